package unnamed;

/**
 * Holds four ConfigValue fields and a handler. The two keys are built once, when the class loads,
 * from fixed option names.
 */
public final class ConfigHolder {
   public static final com.airbnb.lottie.parser.moshi.JsonReader.Options firstKey = com.airbnb.lottie.parser.moshi.JsonReader.Options.of("ef");
   public static final com.airbnb.lottie.parser.moshi.JsonReader.Options secondKey = com.airbnb.lottie.parser.moshi.JsonReader.Options.of("nm", "v");
   public ConfigValue stateA;
   public ConfigValue stateB;
   public ConfigValue stateC;
   public EventHandler handler;
   public ConfigValue stateD;
}
