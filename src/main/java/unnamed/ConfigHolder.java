package unnamed;

/**
 * Holds four ConfigValue fields and a handler. The two keys are built once, when the class loads,
 * from fixed option names.
 */
public final class ConfigHolder {
   public static final TaskHolder firstKey = TaskHolder.jsonEscapedOptions("ef");
   public static final TaskHolder secondKey = TaskHolder.jsonEscapedOptions("nm", "v");
   public ConfigValue stateA;
   public ConfigValue stateB;
   public ConfigValue stateC;
   public EventHandler handler;
   public ConfigValue stateD;
}
