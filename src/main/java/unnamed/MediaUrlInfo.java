/*
 * Immutable triple pairing a URL with the UrlSource it came from and its content type string.
 */
package unnamed;

import java.net.URL;

public final class MediaUrlInfo {
    public final URL url;
    public final UrlSource source;
    public final String contentType;

    public MediaUrlInfo(URL url, UrlSource source, String contentType) {
        super();
        this.url = url;
        this.source = source;
        this.contentType = contentType;
    }
}
