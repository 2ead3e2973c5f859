/*
 * Metadata output that forwards each Metadata to a static handler picked by kind: 0 goes to
 * DefaultRendererCapabilitiesList.Factory, anything else to DownloadHelper.
 */
package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.exoplayer.DefaultRendererCapabilitiesList;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.offline.DownloadHelper;

public final class MetadataForwarder implements MetadataOutput {
    public final int kind;

    /**
     * Kind is fixed per instance; every value other than 0, such as 1 or -1, takes the
     * DownloadHelper path.
     */
    public MetadataForwarder(int i) {
        this.kind = i;
    }

    @Override // androidx.media3.exoplayer.metadata.MetadataOutput
    public final void onMetadata(Metadata metadata) {
        switch (this.kind) {
            case 0:
                DefaultRendererCapabilitiesList.Factory.d000O0000jc0o0(metadata);
                return;
            default:
                DownloadHelper.N0aS0O0000o0o(metadata);
                return;
        }
    }
}
