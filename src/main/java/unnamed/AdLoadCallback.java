/*
 * Callback receiving either a load error or the loaded ad payload.
 */
package unnamed;

import com.vungle.ads.VungleError;

import org.jetbrains.annotations.NotNull;

public interface AdLoadCallback {
    void onFailure(@NotNull VungleError vungleError);

    void onSuccess(@NotNull AdPayload adPayload);
}
