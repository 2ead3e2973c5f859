/*
 * Factory that builds an ad instance from a tag string.
 */
package unnamed;

import com.vungle.ads.internal.task.UnknownTagException;

import org.jetbrains.annotations.NotNull;

public interface AdTagCreator {
    @NotNull
    AdInstance create(@NotNull String str) throws UnknownTagException;
}
