/*
 * Room entity for table v_pm, where each row links one playlist id to one media id, so a
 * playlist's contents are stored as separate rows.
 */
package app.playlist.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "v_pm")
public final class PlaylistMediaRef {
    /**
     * With autoGenerate, Room assigns the id on insert when it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * Holds a PlaylistItem id, which is also an int.
     */
    @ColumnInfo(name = "playlistID", typeAffinity = ColumnInfo.INTEGER)
    private int playlistID;

    /**
     * Stored as a long, unlike the int ids of both playlist tables.
     */
    @ColumnInfo(name = "mediaID", typeAffinity = ColumnInfo.INTEGER)
    private long mediaID;

    public int getId() {
        return id;
    }

    public long getMediaID() {
        return mediaID;
    }

    public int getPlaylistID() {
        return playlistID;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMediaID(long mediaID) {
        this.mediaID = mediaID;
    }

    public void setPlaylistID(int playlistID) {
        this.playlistID = playlistID;
    }

    @NonNull
    @Override
    public String toString() {
        return "VR{" +
                "id=" + id +
                ", playlistID=" + playlistID +
                ", mediaID=" + mediaID +
                '}';
    }
}
