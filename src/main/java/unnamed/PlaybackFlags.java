/*
 * Mutable holder of playback state: title, url, quality and boolean flags, read and written
 * directly with no checks.
 */
package unnamed;

public final class PlaybackFlags {
    public String title;
    public boolean isVisible;
    public boolean isCasting;
    public boolean isAutoPlay;
    public boolean isPaused;
    public boolean isShuffle;
    public boolean isMuted;
    public boolean isLooping;
    public boolean isLoaded;
    public String url;
    public boolean isSubtitled;
    public CacheDirs quality;
    public boolean isFullscreen;
}
