/*
 * Room insertion adapter for five tables, chosen by the tableIndex given at construction: 0
 * browser history, 1 bookmarks, 2 downloads, 3 playlist-media links, and any other value playlist
 * names. createQuery picks the INSERT statement and bind fills its placeholders from an entity of
 * the matching type, so both switches must map each index to the same table and the same column
 * order. Every insert uses OR ABORT, so a conflicting row makes the statement fail instead of
 * replacing the existing row.
 */
package unnamed;

import app.playlist.model.PlaylistItem;
import app.playlist.model.PlaylistMediaRef;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.browser.BrowserHistory;
import app.browser.BrowserBookmark;

import entity.DownloadInfo;

public final class MultiEntityInsertionAdapter extends EntityInsertionAdapter {
    /**
     * Fixed for each instance; any value outside 0 to 3 falls to the default branch of both
     * switches and targets the playlist-name table.
     */
    public final int tableIndex;

    public MultiEntityInsertionAdapter(RoomDatabase database, int tableIndex) {
        super(database);
        this.tableIndex = tableIndex;
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        // Placeholder indexes start at 1 and follow the column order in createQuery; the entity
        // must be the type this index expects, or the cast throws ClassCastException.
        switch (tableIndex) {
            case 0:
                BrowserHistory browserHistory = (BrowserHistory) entity;
                supportSQLiteStatement.bindLong(1, browserHistory.getId());
                // Nullable strings get bindNull, because the platform statement rejects a null
                // passed to bindString.
                if (browserHistory.getTitle() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, browserHistory.getTitle());
                }
                if (browserHistory.getUrl() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, browserHistory.getUrl());
                }
                if (browserHistory.getHostUrl() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, browserHistory.getHostUrl());
                }
                // time is bound with bindLong and has no null check, unlike the string columns.
                supportSQLiteStatement.bindLong(5, browserHistory.getTime());
                break;
            case 1:
                // Bookmark binding matches history column for column; only the target table
                // differs.
                BrowserBookmark browserHistory2 = (BrowserBookmark) entity;
                supportSQLiteStatement.bindLong(1, browserHistory2.getId());
                if (browserHistory2.getTitle() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, browserHistory2.getTitle());
                }
                if (browserHistory2.getUrl() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, browserHistory2.getUrl());
                }
                if (browserHistory2.getHostUrl() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, browserHistory2.getHostUrl());
                }
                supportSQLiteStatement.bindLong(5, browserHistory2.getTime());
                break;
            case 2:
                // Nineteen placeholders: string fields are checked for null and bound as text or
                // NULL, while numeric fields are bound directly as longs.
                DownloadInfo download = (DownloadInfo) entity;
                supportSQLiteStatement.bindLong(1, download.getId());
                if (download.getUrlSrc() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, download.getUrlSrc());
                }
                if (download.getUrlDd() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, download.getUrlDd());
                }
                if (download.getUrlThumb() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, download.getUrlThumb());
                }
                if (download.getTitle() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, download.getTitle());
                }
                if (download.getStatus() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, download.getStatus());
                }
                // lengthAll and lengthDd are bound unchecked with bindLong, like the numeric
                // fields that follow.
                supportSQLiteStatement.bindLong(7, download.getLengthAll());
                supportSQLiteStatement.bindLong(8, download.getLengthDd());
                supportSQLiteStatement.bindLong(9, download.getType());
                if (download.getWeb() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, download.getWeb());
                }
                supportSQLiteStatement.bindLong(11, download.getDuration());
                supportSQLiteStatement.bindLong(12, download.getWidth());
                supportSQLiteStatement.bindLong(13, download.getHeight());
                supportSQLiteStatement.bindLong(14, download.getTimestamp());
                // Bound with bindLong, so isExactSize is stored as an integer value.
                supportSQLiteStatement.bindLong(15, download.getIsExactSize());
                if (download.getMimeType() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, download.getMimeType());
                }
                if (download.getQuality() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, download.getQuality());
                }
                if (download.getPath() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, download.getPath());
                }
                // extraInfo is the last column, placeholder 19, matching the end of the download
                // query.
                if (download.getExtraInfo() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, download.getExtraInfo());
                }
                break;
            case 3:
                // Link row with three numeric fields, so none of them needs a null check.
                PlaylistMediaRef vPM = (PlaylistMediaRef) entity;
                supportSQLiteStatement.bindLong(1, vPM.getId());
                supportSQLiteStatement.bindLong(2, vPM.getPlaylistID());
                supportSQLiteStatement.bindLong(3, vPM.getMediaID());
                break;
            default:
                // Reached by any tableIndex other than 0 to 3, which expects a PlaylistItem here.
                PlaylistItem vPI = (PlaylistItem) entity;
                supportSQLiteStatement.bindLong(1, vPI.getId());
                // A null name becomes SQL NULL in the name column.
                if (vPI.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, vPI.getName());
                }
                break;
        }
    }

    @Override
    public final String createQuery() {
        // Must match bind: the same index for each table and the same column order.
        switch (tableIndex) {
            case 0:
                // Example: a history entity with id 0, a null title, url u, host h and time t is
                // inserted as (NULL, NULL, u, h, t), because nullif turns the 0 into NULL.
                return "INSERT OR ABORT INTO `t_browser_history` (`id`,`title`,`url`,`hostUrl`,`time`) VALUES (nullif(?, 0),?,?,?,?)";
            case 1:
                return "INSERT OR ABORT INTO `t_browser_bookmark` (`id`,`title`,`url`,`hostUrl`,`time`) VALUES (nullif(?, 0),?,?,?,?)";
            case 2:
                // The id placeholder plus eighteen data columns give nineteen placeholders,
                // matching the nineteen values bound in case 2.
                return "INSERT OR ABORT INTO `t_download` (`id`,`urlSrc`,`urlDd`,`urlThumb`,`title`,`status`,`lengthAll`,`lengthDd`,`type`,`web`,`duration`,`width`,`height`,`timestamp`,`isExactSize`,`mimeType`,`quality`,`path`,`extraInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                return "INSERT OR ABORT INTO `v_pm` (`id`,`playlistID`,`mediaID`) VALUES (nullif(?, 0),?,?)";
            default:
                return "INSERT OR ABORT INTO `v_pi` (`id`,`name`) VALUES (nullif(?, 0),?)";
        }
    }
}
