package unnamed;

/**
 * Delays the replay until get(). Each get() replays again with the same index and flag.
 */
public final class ReplaySupplier implements CallableSupplier {
  public final ReplaySource source;
  public final int index;
  public final boolean forceReplay;

  public ReplaySupplier(ReplaySource replaySource, int index, boolean forceReplay) {
    this.source = replaySource;
    this.index = index;
    this.forceReplay = forceReplay;
  }

  @Override
  public final Object get() {
    return this.source.replay(this.index, this.forceReplay);
  }
}
