/*
 * Player contract: load takes a nullable string, and canPlayAd may return null.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface AdPlayerApi {

  void load(@Nullable String str);

  @Nullable
  Boolean canPlayAd();
}
