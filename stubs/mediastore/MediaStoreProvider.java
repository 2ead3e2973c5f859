package mediastore;

// Stand-in for Android's media store provider (authority "media"), which Robolectric lacks.
// It lists the audio and video files under one folder (the external storage directory unless
// setRoot names another) as MediaStore rows: _id, _data, _display_name, title, _size, mime_type,
// duration, width, height, date_added, date_modified (seconds), bucket_id, bucket_display_name,
// artist, album, album_id (duration, size and tags read with Debian's ffprobe). Queries run
// through SQLite over a fresh scan, so projection, selection and sort order behave as on a device;
// delete removes the file, update of _data renames it, and update of _display_name keeps the type's
// extension.
// The write and delete requests (MediaStore.createWriteRequest / createDeleteRequest) answer with a
// PendingIntent for the confirmation page, action ACTION_CONFIRM with the asked uris as clip data.
// Tests register it with Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.Intent;
import android.os.Bundle;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    /** The action of the confirmation page that a write or delete request opens. */
    public static final String ACTION_CONFIRM = "mediastore.action.CONFIRM_REQUEST";
    private static volatile File root;
    private static final HashMap<String, Long> ids = new HashMap<>();

    /** Points the stand-in at the folder whose files become media rows. */
    public static void setRoot(File folder) {
        root = folder;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private static File root() {
        return root != null ? root : Environment.getExternalStorageDirectory();
    }

    /** "video", "audio" or null for the files table, from .../video/media, .../audio/media, .../file. */
    private static String kind(Uri uri) {
        // Other kind segments, such as images, also give null, so an images or files query lists
        // the audio and video files, unlike a device.
        List<String> seg = uri.getPathSegments();
        if (seg.size() >= 2 && (seg.get(1).equals("video") || seg.get(1).equals("audio"))) return seg.get(1);
        return null;
    }

    private static String mimeOf(File f) {
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) return null;
        String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime == null) {
            switch (ext) {
                case "mp4": case "m4v": return "video/mp4";
                case "mkv": return "video/x-matroska";
                case "webm": return "video/webm";
                case "3gp": return "video/3gpp";
                case "mov": return "video/quicktime";
                case "avi": return "video/x-msvideo";
                case "mp3": return "audio/mpeg";
                case "m4a": return "audio/mp4";
                case "aac": return "audio/aac";
                case "wav": return "audio/x-wav";
                case "flac": return "audio/flac";
                case "ogg": case "opus": return "audio/ogg";
                default: return null;
            }
        }
        return mime;
    }

    private static void scan(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) scan(f, out);
            else out.add(f);
        }
    }

    private static synchronized long idOf(String path) {
        Long id = ids.get(path);
        if (id == null) {
            id = (long) ids.size() + 1;
            ids.put(path, id);
        }
        return id;
    }

    /** A scratch database holding one row per media file of the wanted kind. */
    private static SQLiteDatabase snapshot(String kind) {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT, _size INTEGER,"
                + " mime_type TEXT, media_type INTEGER, duration INTEGER, width INTEGER, height INTEGER, date_added INTEGER,"
                + " date_modified INTEGER, bucket_id INTEGER, bucket_display_name TEXT, artist TEXT, album TEXT, album_id INTEGER)");
        List<File> files = new ArrayList<>();
        scan(root(), files);
        for (File f : files) {
            String mime = mimeOf(f);
            if (mime == null) continue;
            String type = mime.startsWith("video/") ? "video" : mime.startsWith("audio/") ? "audio" : null;
            if (type == null || (kind != null && !kind.equals(type))) continue;
            String name = f.getName();
            int dot = name.lastIndexOf('.');
            File parent = f.getParentFile();
            ContentValues v = new ContentValues();
            v.put("_id", idOf(f.getAbsolutePath()));
            v.put("_data", f.getAbsolutePath());
            v.put("_display_name", name);
            // title drops the extension from the file name even when a title tag exists, which a
            // device's scanner would use.
            v.put("title", dot > 0 ? name.substring(0, dot) : name);
            v.put("_size", f.length());
            v.put("mime_type", mime);
            v.put("media_type", type.equals("video") ? 3 : 2);
            // date_added copies the modification time; a device records when the file entered the
            // store.
            v.put("date_added", f.lastModified() / 1000L);
            v.put("date_modified", f.lastModified() / 1000L);
            v.put("bucket_id", parent == null ? 0 : parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
            v.put("bucket_display_name", parent == null ? "" : parent.getName());
            readMetadata(f, v);
            db.insert("files", null, v);
        }
        return db;
    }

    /** Reads duration (ms), the first video stream's size and the artist and album tags with Debian's ffprobe. */
    private static void readMetadata(File f, ContentValues v) {
        HashMap<String, String> found = new HashMap<>();
        try {
            // If ffprobe cannot start, duration, width and height stay 0 and the tags null; a
            // device reads these itself.
            Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                    "format=duration:format_tags=artist,album:stream=width,height", "-of", "default=noprint_wrappers=1",
                    f.getAbsolutePath()).redirectErrorStream(true).start();
            probe.getOutputStream().close();
            try (BufferedReader out = new BufferedReader(new InputStreamReader(probe.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = out.readLine()) != null) {
                    int eq = line.indexOf('=');
                    if (eq > 0) found.putIfAbsent(line.substring(0, eq).toLowerCase(Locale.ROOT), line.substring(eq + 1));
                }
            }
            if (probe.waitFor() != 0) found.clear();
        } catch (IOException | InterruptedException unreadable) {
            // a file ffprobe can't read keeps zero duration and size
            found.clear();
        }
        double seconds;
        try {
            seconds = Double.parseDouble(found.getOrDefault("duration", "0"));
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        String album = found.get("tag:album");
        v.put("duration", Math.round(seconds * 1000));
        v.put("width", (int) parse(found.get("width")));
        v.put("height", (int) parse(found.get("height")));
        v.put("artist", found.get("tag:artist"));
        v.put("album", album);
        v.put("album_id", album == null ? 0 : album.hashCode());
    }

    private static long parse(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String withId(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        if (last == null || !last.matches("\\d+")) return selection;
        String byId = "_id = " + last;
        return selection == null || selection.isEmpty() ? byId : byId + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Each query rescans, so files added or removed elsewhere show at once; a device waits for
        // its scanner.
        final SQLiteDatabase db = snapshot(kind(uri));
        // The scratch database lives as long as the cursor read from it.
        return new CursorWrapper(db.query("files", projection, withId(uri, selection), selectionArgs, null, null, sortOrder)) {
            @Override
            public void close() {
                super.close();
                db.close();
            }
        };
    }

    /**
     * The user's consent to a write or delete request: a PendingIntent under "result", as the device's media store answers;
     * each request replaces (cancels) the one before, so the page always asks about this request's uris.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Only write and delete requests are answered; a device also answers trash and favorite
        // requests.
        if (!"create_write_request".equals(method) && !"create_delete_request".equals(method)) return null;
        Intent confirm = new Intent(ACTION_CONFIRM).putExtra("method", method);
        ClipData uris = extras == null ? null : extras.getParcelable("clip_data");
        if (uris != null) confirm.setClipData(uris);
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, confirm,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT));
        return result;
    }

    @Override
    public String getType(Uri uri) {
        // Always null; a device's provider names a type for its media uris.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is stored and a uri returns only for an existing _data file; a device adds a new
        // row from the values given.
        String path = values == null ? null : values.getAsString("_data");
        if (path == null || !new File(path).exists()) return null;
        return Uri.withAppendedPath(uri, String.valueOf(idOf(new File(path).getAbsolutePath())));
    }

    private List<String> paths(Uri uri, String selection, String[] selectionArgs) {
        List<String> paths = new ArrayList<>();
        Cursor c = query(uri, new String[]{"_data"}, selection, selectionArgs, null);
        try {
            while (c.moveToNext()) paths.add(c.getString(0));
        } finally {
            c.close();
        }
        return paths;
    }

    /** Deleting a media row deletes its file, as the device's media store does. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (String path : paths(uri, selection, selectionArgs)) {
            // Files go without any consent check; a device asks the user before deleting other
            // apps' files.
            if (new File(path).delete()) count++;
        }
        return count;
    }

    /** A display name not of the file's type gets the file's extension, as a device's media store keeps it. */
    private static String withExtension(String name, File from) {
        String mime = mimeOf(from);
        if (mime == null || mime.equals(mimeOf(new File(name)))) return name;
        String old = from.getName();
        return name + old.substring(old.lastIndexOf('.'));
    }

    /** A new _data (or _display_name) moves the file; the row keeps its id. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        for (String path : paths(uri, selection, selectionArgs)) {
            File from = new File(path);
            File to = null;
            if (values.containsKey("_data")) to = new File(values.getAsString("_data"));
            else if (values.containsKey("_display_name")) to = new File(from.getParentFile(), withExtension(values.getAsString("_display_name"), from));
            // Other values, such as title or RELATIVE_PATH, which a device would act on, change
            // nothing yet count as updated.
            if (to == null) {
                count++;
            } else if (from.renameTo(to)) {
                synchronized (MediaStoreProvider.class) {
                    ids.put(to.getAbsolutePath(), idOf(from.getAbsolutePath()));
                }
                count++;
            }
        }
        return count;
    }
}
