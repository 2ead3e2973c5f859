package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

/**
 * Holds four AnimatableFloatValue fields and a handler. The two keys are built once, when the class loads,
 * from fixed option names.
 */
public final class ConfigHolder {
   public static final com.airbnb.lottie.parser.moshi.JsonReader.Options firstKey = com.airbnb.lottie.parser.moshi.JsonReader.Options.of("ef");
   public static final com.airbnb.lottie.parser.moshi.JsonReader.Options secondKey = com.airbnb.lottie.parser.moshi.JsonReader.Options.of("nm", "v");
   public AnimatableFloatValue stateA;
   public AnimatableFloatValue stateB;
   public AnimatableFloatValue stateC;
   public AnimatableColorValue handler;
   public AnimatableFloatValue stateD;
}
