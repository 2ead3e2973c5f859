// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): no server; values come from the defaults and from the local JSON file named by the system property "remoteconfig.file".
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONObject;

/**
 * fetch reads the JSON object in the file named by the system property "remoteconfig.file" (each
 * key a parameter, each value its text); activate makes the fetched values current. Getters answer
 * from the active values, then the defaults, then the static defaults ("", false, 0).
 */
public class FirebaseRemoteConfig {
    public static final String FILE_PROPERTY = "remoteconfig.file";
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0d;

    private static FirebaseRemoteConfig instance;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> fetched;
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public synchronized FirebaseRemoteConfigSettings getConfigSettings() { return settings; }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings s) {
        synchronized (this) { settings = s; }
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (this) {
            defaults.clear();
            for (Map.Entry<String, Object> e : values.entrySet()) defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    /**
     * Reads the file each call, ignoring the settings' interval and timeout; the SDK serves a
     * cached fetch younger than the interval.
     */
    public Task<Void> fetch() {
        return Tasks.call(EXECUTOR, () -> {
            Map<String, String> values = readFile();
            synchronized (this) { fetched = values; }
            return null;
        });
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(activateFetched());
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(EXECUTOR, () -> {
            Map<String, String> values = readFile();
            synchronized (this) { fetched = values; }
            return activateFetched();
        });
    }

    private synchronized boolean activateFetched() {
        if (fetched == null) return false;
        boolean changed = !fetched.equals(active);
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return changed;
    }

    private static Map<String, String> readFile() throws Exception {
        String path = System.getProperty(FILE_PROPERTY);
        Map<String, String> values = new HashMap<>();
        if (path == null || path.isEmpty()) throw new FirebaseRemoteConfigClientException("No config file is set (" + FILE_PROPERTY + ")");
        File file = new File(path);
        if (!file.isFile()) throw new FirebaseRemoteConfigClientException("Config file not found: " + path);
        JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object v = json.get(key);
            values.put(key, v instanceof JSONObject || v instanceof org.json.JSONArray ? v.toString() : String.valueOf(v));
        }
        return values;
    }

    private synchronized String raw(String key) {
        String v = active.get(key);
        return v != null ? v : defaults.get(key);
    }

    public String getString(String key) {
        String v = raw(key);
        return v != null ? v : DEFAULT_VALUE_FOR_STRING;
    }

    public boolean getBoolean(String key) {
        String v = raw(key);
        // Only true, in any case, and 1 give true; the SDK also accepts t, yes, y and on, and
        // falls back to the default for unrecognised values.
        return v != null ? (v.equalsIgnoreCase("true") || v.equals("1")) : DEFAULT_VALUE_FOR_BOOLEAN;
    }

    /**
     * Here and in getDouble, an unparsable active value gives 0 at once, where the SDK tries the
     * default next.
     */
    public long getLong(String key) {
        try { String v = raw(key); return v != null ? Long.parseLong(v.trim()) : DEFAULT_VALUE_FOR_LONG; }
        catch (NumberFormatException e) { return DEFAULT_VALUE_FOR_LONG; }
    }

    public double getDouble(String key) {
        try { String v = raw(key); return v != null ? Double.parseDouble(v.trim()) : DEFAULT_VALUE_FOR_DOUBLE; }
        catch (NumberFormatException e) { return DEFAULT_VALUE_FOR_DOUBLE; }
    }

    /**
     * The SDK's getAll maps keys to FirebaseRemoteConfigValue, not to strings.
     */
    public synchronized Map<String, String> getAll() {
        Map<String, String> all = new HashMap<>(defaults);
        all.putAll(active);
        return all;
    }
}
