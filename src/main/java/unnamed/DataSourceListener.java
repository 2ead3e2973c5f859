/*
 * Callback contract for a source of VideoInfo3 items. It reports lists that were loaded, added,
 * changed, updated or removed, single received events and key/value changes. Each failing
 * operation has its own error callback.
 */
package unnamed;

import java.util.List;

public interface DataSourceListener extends BaseListener {
    void onAddError(Throwable error);

    void onDeleteError(Throwable error);

    void onDownloadError(Throwable error);

    void onEventReceived(VideoInfo3 videoInfo);

    void onItemsAdded(List<VideoInfo3> items);

    void onItemsChanged(List<VideoInfo3> items);

    void onItemsLoaded(List<VideoInfo3> items);

    void onItemsUpdated(List<VideoInfo3> items);

    void onKeyValueChanged(String key, String value);

    void onLoadError(Throwable error);

    void onRefreshError(Throwable error);

    void onSaveError(Throwable error);

    void onUploadError(Throwable error);

    void onItemsRemoved(List<VideoInfo3> items);
}
