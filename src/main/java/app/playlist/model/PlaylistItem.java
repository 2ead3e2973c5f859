/*
 * Room entity for a local playlist whose table stores only the generated id and the name; the
 * @Ignore fields hold display state filled in by other code. Getters turn null strings into empty
 * ones, and getUiGlide lazily builds a FileModel2 from the thumbnail text. refresh pushes the
 * current thumbnail into that FileModel2 and calls its refresh, while update copies another item's
 * fields into this one.
 */
package app.playlist.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import unnamed.FileModel2;

/**
 * local playlist item
 */

@Entity(tableName = "v_pi")
public final class PlaylistItem {
    /**
     * Room assigns the id on insert when it is 0, which is the default for a new item.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "name", typeAffinity = ColumnInfo.TEXT)
    private String name;

    @Ignore
    private int type = 0;

    @Ignore
    private int count = 0;

    @Ignore
    private String uiDesCount = "";

    @Ignore
    private String uiDesThumbnail = "";

    @Ignore
    private FileModel2 uiGlide = null;

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        // A null name, for example one loaded as NULL, is returned as an empty string and also
        // stored back into the field.
        if (null == name) {
            name = "";
        }
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUiDesCount() {
        if (null == uiDesCount) {
            uiDesCount = "";
        }
        return uiDesCount;
    }

    public String getUiDesThumbnail() {
        if (null == uiDesThumbnail) {
            uiDesThumbnail = "";
        }
        return uiDesThumbnail;
    }

    public FileModel2 getUiGlide() {
        if (null == uiGlide) {
            // Built only on first access, from the thumbnail at that moment; later changes to
            // uiDesThumbnail reach it only through refresh.
            uiGlide = new FileModel2(getUiDesThumbnail());
        }
        return uiGlide;
    }

    public void refresh(){
        getUiGlide().path = getUiDesThumbnail();
        getUiGlide().refresh();
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUiDesCount(String uiDesCount) {
        this.uiDesCount = uiDesCount;
    }

    public void setUiDesThumbnail(String uiDesThumbnail) {
        this.uiDesThumbnail = uiDesThumbnail;
    }

    public void setUiGlide(FileModel2 uiGlide) {
        this.uiGlide = uiGlide;
    }

    @NonNull
    @Override
    public String toString() {
        return "VS{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", count=" + count +
                ", uiDesCount='" + uiDesCount + '\'' +
                ", uiDesThumbnail='" + uiDesThumbnail + '\'' +
                '}';
    }

    /**
     * count is not copied. uiGlide becomes the same FileModel2 instance that model holds, and
     * model creates one first if it had none.
     */
    public void update(PlaylistItem model){
        id = model.getId();
        name = model.getName();
        type = model.getType();
        uiDesCount = model.getUiDesCount();
        uiDesThumbnail = model.getUiDesThumbnail();
        uiGlide = model.getUiGlide();
    }
}
