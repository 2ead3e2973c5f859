/*
 * A plain mutable holder; both arrays stay null until assigned.
 */
package unnamed;

/**
 * A blob as sent: its clear bytes and its encrypted bytes, either of which may be null.
 */
public final class BlobPayload extends BlobSource {
    public byte[] clearBlob;
    public byte[] encryptedBlob;
}
