/*
 * Writes browser history, bookmarks, download rows and two playlist tables through Room's
 * delete-or-update adapter. The kind chosen at construction fixes both the SQL text returned by
 * createQuery and the way bind fills that statement's placeholders from an entity. Room compiles
 * the query, then calls bind for each entity, so for every kind the bound positions must line up
 * with the question marks in the matching query. Kinds 0, 2, 7, 15 and 17 delete by id, and every
 * other kind runs an UPDATE OR ABORT that rewrites some columns of the row with that id.
 */
package unnamed;

import app.browser.BrowserBookmark;
import app.browser.BrowserHistory;
import app.download.model.DownloadFile;
import app.download.model.DownloadLocation;
import app.download.model.DownloadProgress;
import app.download.model.DownloadRecord;
import app.download.model.DownloadSizeInfo;
import app.download.model.DownloadState;
import app.download.model.DownloadStatus;
import app.download.model.DownloadTitle;
import app.download.model.DownloadUrlInfo;
import app.playlist.model.PlaylistItem;
import app.playlist.model.PlaylistMediaRef;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.DownloadInfo;

/**
 * One class serves nineteen statement shapes, and because kind is final an instance keeps the same
 * shape for its whole life.
 */
public final class EntityWriteAdapter extends EntityDeletionOrUpdateAdapter {
   /**
    * Both switches send any value outside 0 through 17, negatives included, to their default
    * branch. So bind and createQuery agree on the v_pi name update for such values.
    */
   public final int kind;

   /**
    * The database goes to Room's base class, which compiles the statement text from createQuery.
    */
   public EntityWriteAdapter(RoomDatabase database, int kind) {
      super(database);
      this.kind = kind;
   }

   /**
    * Fills the compiled statement for one entity. The entity is cast to the class its kind
    * expects, so any other type throws ClassCastException. A nullable text value is bound with
    * bindNull, which stores SQL NULL instead of passing null to bindString.
    */
   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      switch(this.kind) {
         case 0:
            // A delete has one placeholder, the WHERE key.
            statement.bindLong(1, ((BrowserHistory)entity).getId());
            return;
         case 1:
            // Binds the five SET columns in query order with id first. The same id is bound again
            // at position 6 for the WHERE clause, and since both come from getId the key itself is
            // never changed.
            BrowserHistory history = (BrowserHistory)entity;
            statement.bindLong(1, history.getId());
            if (history.getTitle() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, history.getTitle());
            }

            if (history.getUrl() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, history.getUrl());
            }

            if (history.getHostUrl() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, history.getHostUrl());
            }

            statement.bindLong(5, history.getTime());
            statement.bindLong(6, history.getId());
            return;
         case 2:
            statement.bindLong(1, ((BrowserBookmark)entity).getId());
            return;
         case 3:
            BrowserBookmark bookmark = (BrowserBookmark)entity;
            statement.bindLong(1, bookmark.getId());
            if (bookmark.getTitle() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, bookmark.getTitle());
            }

            if (bookmark.getUrl() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, bookmark.getUrl());
            }

            if (bookmark.getHostUrl() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, bookmark.getHostUrl());
            }

            statement.bindLong(5, bookmark.getTime());
            statement.bindLong(6, bookmark.getId());
            return;
         case 4:
            // DownloadState updates only status and path of t_download, and position 4 is the
            // WHERE key.
            DownloadState record = (DownloadState)entity;
            statement.bindLong(1, record.getId());
            if (record.getStatus() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, record.getStatus());
            }

            if (record.getPath() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, record.getPath());
            }

            statement.bindLong(4, record.getId());
            return;
         case 5:
            // DownloadFile updates only title and path, with the key at 1 and 4.
            DownloadFile file = (DownloadFile)entity;
            statement.bindLong(1, file.getId());
            if (file.getTitle() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, file.getTitle());
            }

            if (file.getPath() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, file.getPath());
            }

            statement.bindLong(4, file.getId());
            return;
         case 6:
            // DownloadRecord fills status and path, then duration, width and height at 4 to 6, and
            // puts the WHERE key at 7.
            DownloadRecord status = (DownloadRecord)entity;
            statement.bindLong(1, status.getId());
            if (status.getStatus() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, status.getStatus());
            }

            if (status.getPath() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, status.getPath());
            }

            statement.bindLong(4, status.getDuration());
            statement.bindLong(5, status.getWidth());
            statement.bindLong(6, status.getHeight());
            statement.bindLong(7, status.getId());
            return;
         case 7:
            statement.bindLong(1, ((DownloadInfo)entity).getId());
            return;
         case 8:
            // Full t_download update: 19 SET columns plus the WHERE key make 20 placeholders. The
            // positions follow the query's column order, so lengthAll is 7 and lengthDd is 8, the
            // reverse of kind 12.
            DownloadInfo info = (DownloadInfo)entity;
            statement.bindLong(1, info.getId());
            if (info.getUrlSrc() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, info.getUrlSrc());
            }

            if (info.getUrlDd() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, info.getUrlDd());
            }

            if (info.getUrlThumb() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, info.getUrlThumb());
            }

            if (info.getTitle() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, info.getTitle());
            }

            if (info.getStatus() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, info.getStatus());
            }

            // Numeric columns are bound with bindLong and have no null branch, so they always
            // receive a value.
            statement.bindLong(7, info.getLengthAll());
            statement.bindLong(8, info.getLengthDd());
            statement.bindLong(9, info.getType());
            if (info.getWeb() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, info.getWeb());
            }

            statement.bindLong(11, info.getDuration());
            statement.bindLong(12, info.getWidth());
            statement.bindLong(13, info.getHeight());
            statement.bindLong(14, info.getTimestamp());
            statement.bindLong(15, info.getIsExactSize());
            if (info.getMimeType() == null) {
               statement.bindNull(16);
            } else {
               statement.bindString(16, info.getMimeType());
            }

            if (info.getQuality() == null) {
               statement.bindNull(17);
            } else {
               statement.bindString(17, info.getQuality());
            }

            if (info.getPath() == null) {
               statement.bindNull(18);
            } else {
               statement.bindString(18, info.getPath());
            }

            if (info.getExtraInfo() == null) {
               statement.bindNull(19);
            } else {
               statement.bindString(19, info.getExtraInfo());
            }

            // Position 20 is the WHERE key, taken from the same getId as position 1.
            statement.bindLong(20, info.getId());
            return;
         case 9:
            // Kinds 9, 10 and 11 each update a single text column (title, path or status), with
            // the key at 1 and 3.
            DownloadTitle title = (DownloadTitle)entity;
            statement.bindLong(1, title.getId());
            if (title.getTitle() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, title.getTitle());
            }

            statement.bindLong(3, title.getId());
            return;
         case 10:
            DownloadLocation location = (DownloadLocation)entity;
            statement.bindLong(1, location.getId());
            if (location.getPath() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, location.getPath());
            }

            statement.bindLong(3, location.getId());
            return;
         case 11:
            DownloadStatus state = (DownloadStatus)entity;
            statement.bindLong(1, state.getId());
            if (state.getStatus() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, state.getStatus());
            }

            statement.bindLong(3, state.getId());
            return;
         case 12:
            // Here lengthDd is bound before lengthAll to match the SET order of kind 12's query.
            // If the two lines were swapped, each value would land in the other column.
            DownloadSizeInfo sizeInfo = (DownloadSizeInfo)entity;
            statement.bindLong(1, sizeInfo.getId());
            statement.bindLong(2, sizeInfo.getLengthDd());
            statement.bindLong(3, sizeInfo.getLengthAll());
            statement.bindLong(4, sizeInfo.getId());
            return;
         case 13:
            // Updates only the downloaded length and leaves lengthAll as stored.
            DownloadProgress progress = (DownloadProgress)entity;
            statement.bindLong(1, progress.getId());
            statement.bindLong(2, progress.getLengthDd());
            statement.bindLong(3, progress.getId());
            return;
         case 14:
            // Only urlDd changes; urlSrc and urlThumb are not part of this kind's query.
            DownloadUrlInfo urlInfo = (DownloadUrlInfo)entity;
            statement.bindLong(1, urlInfo.getId());
            if (urlInfo.getUrlDd() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, urlInfo.getUrlDd());
            }

            statement.bindLong(3, urlInfo.getId());
            return;
         case 15:
            statement.bindLong(1, ((PlaylistMediaRef)entity).getId());
            return;
         case 16:
            // playlistID and mediaID sit at 2 and 3, between the two copies of the key.
            PlaylistMediaRef mediaRef = (PlaylistMediaRef)entity;
            statement.bindLong(1, mediaRef.getId());
            statement.bindLong(2, mediaRef.getPlaylistID());
            statement.bindLong(3, mediaRef.getMediaID());
            statement.bindLong(4, mediaRef.getId());
            return;
         case 17:
            statement.bindLong(1, ((PlaylistItem)entity).getId());
            return;
         // Reached for any kind outside 0 through 17. The entity must be a PlaylistItem, and its
         // name is the only SET column besides id.
         default:
            PlaylistItem item = (PlaylistItem)entity;
            statement.bindLong(1, item.getId());
            if (item.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, item.getName());
            }

            statement.bindLong(3, item.getId());
      }
   }

   /**
    * Returns the SQL for this instance's kind, which Room compiles before bind fills it. OR ABORT
    * makes SQLite abort the statement and undo its changes if an update breaks a constraint.
    * Setting id cannot clash with another row, because bind gives SET id the same value as the
    * WHERE id.
    */
   @Override
   public final String createQuery() {
      switch(this.kind) {
         case 0:
            return "DELETE FROM `t_browser_history` WHERE `id` = ?";
         case 1:
            return "UPDATE OR ABORT `t_browser_history` SET `id` = ?,`title` = ?,`url` = ?,`hostUrl` = ?,`time` = ? WHERE `id` = ?";
         case 2:
            return "DELETE FROM `t_browser_bookmark` WHERE `id` = ?";
         case 3:
            return "UPDATE OR ABORT `t_browser_bookmark` SET `id` = ?,`title` = ?,`url` = ?,`hostUrl` = ?,`time` = ? WHERE `id` = ?";
         case 4:
            // Kinds 4 through 14 all target t_download, but each lists only its own columns, so an
            // update leaves the rest of the row untouched.
            return "UPDATE OR ABORT `t_download` SET `id` = ?,`status` = ?,`path` = ? WHERE `id` = ?";
         case 5:
            return "UPDATE OR ABORT `t_download` SET `id` = ?,`title` = ?,`path` = ? WHERE `id` = ?";
         case 6:
            return "UPDATE OR ABORT `t_download` SET `id` = ?,`status` = ?,`path` = ?,`duration` = ?,`width` = ?,`height` = ? WHERE `id` = ?";
         case 7:
            return "DELETE FROM `t_download` WHERE `id` = ?";
         case 8:
            return "UPDATE OR ABORT `t_download` SET `id` = ?,`urlSrc` = ?,`urlDd` = ?,`urlThumb` = ?,`title` = ?,`status` = ?,`lengthAll` = ?,`lengthDd` = ?,`type` = ?,`web` = ?,`duration` = ?,`width` = ?,`height` = ?,`timestamp` = ?,`isExactSize` = ?,`mimeType` = ?,`quality` = ?,`path` = ?,`extraInfo` = ? WHERE `id` = ?";
         case 9:
            return "UPDATE OR ABORT `t_download` SET `id` = ?,`title` = ? WHERE `id` = ?";
         case 10:
            return "UPDATE OR ABORT `t_download` SET `id` = ?,`path` = ? WHERE `id` = ?";
         case 11:
            return "UPDATE OR ABORT `t_download` SET `id` = ?,`status` = ? WHERE `id` = ?";
         case 12:
            return "UPDATE OR ABORT `t_download` SET `id` = ?,`lengthDd` = ?,`lengthAll` = ? WHERE `id` = ?";
         case 13:
            return "UPDATE OR ABORT `t_download` SET `id` = ?,`lengthDd` = ? WHERE `id` = ?";
         case 14:
            return "UPDATE OR ABORT `t_download` SET `id` = ?,`urlDd` = ? WHERE `id` = ?";
         case 15:
            return "DELETE FROM `v_pm` WHERE `id` = ?";
         case 16:
            return "UPDATE OR ABORT `v_pm` SET `id` = ?,`playlistID` = ?,`mediaID` = ? WHERE `id` = ?";
         case 17:
            return "DELETE FROM `v_pi` WHERE `id` = ?";
         default:
            return "UPDATE OR ABORT `v_pi` SET `id` = ?,`name` = ? WHERE `id` = ?";
      }
   }
}
