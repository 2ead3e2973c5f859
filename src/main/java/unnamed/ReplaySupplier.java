/*
 * Defers building a replaying Observable. Every get call invokes replay on the stored source with
 * the stored int and boolean, so each call yields a new replay rather than a cached one.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Supplier;

public final class ReplaySupplier implements Supplier<Object> {
  public final Observable source;
  public final int index;
  public final boolean forceReplay;

  public ReplaySupplier(Observable replaySource, int index, boolean forceReplay) {
    this.source = replaySource;
    this.index = index;
    this.forceReplay = forceReplay;
  }

  @Override
  public final Object get() {
    return this.source.replay(this.index, this.forceReplay);
  }
}
