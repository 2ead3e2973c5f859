package unnamed;

/**
 * Where a media URL of MediaUrlInfo was found. Nothing reads it beyond keeping it with the URL,
 * so it declares no members.
 */
public interface UrlSource {
}
