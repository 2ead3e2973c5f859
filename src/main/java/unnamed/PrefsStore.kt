/*
 * Every get falls back to the caller's default when no file can be opened, and every put then does
 * nothing. Writes use apply, so they are queued and may not be on disk yet when a put returns.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import java.util.Collections

/**
 * The app's one SharedPreferences helper: every key lives in the same file, so a value written
 * under one call is read back by any other. A null context falls back to ContextHolder's.
 * hasFlag/setFlag keep flags for the running process only (nothing is stored).
 */
object PrefsStore {
    const val FILE_NAME = "app_prefs"

    /**
     * A synchronized set, so flags can be set and checked from any thread; a flag stays set until
     * the process ends.
     */
    private val flags: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /**
     * Null only when both the given context and ContextHolder's are null.
     */
    private fun file(context: Context?): SharedPreferences? =
        (context ?: ContextHolder.getAppContext())?.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(context: Context?, key: String, defaultValue: String?): String? =
        file(context)?.getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun putString(context: Context?, key: String, value: String?) {
        file(context)?.edit()?.putString(key, value)?.apply()
    }

    @JvmStatic
    fun put(context: Context?, key: String, value: String?) = putString(context, key, value)

    @JvmStatic
    fun getBoolean(context: Context?, key: String, defaultValue: Boolean): Boolean =
        file(context)?.getBoolean(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun putBoolean(context: Context?, key: String, value: Boolean) {
        file(context)?.edit()?.putBoolean(key, value)?.apply()
    }

    /**
     * Here and in putInt the default comes before the key, unlike in getString and getBoolean.
     */
    @JvmStatic
    fun getInt(context: Context?, defaultValue: Int, key: String): Int =
        file(context)?.getInt(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun putInt(context: Context?, value: Int, key: String) {
        file(context)?.edit()?.putInt(key, value)?.apply()
    }

    /** The preference file, opened by initPrefs. */
    @JvmStatic
    lateinit var prefs: SharedPreferences

    @JvmStatic
    fun initPrefs(context: Context?) {
        // Unlike the other calls, a missing context throws here; reading prefs before this call
        // throws because it is lateinit.
        prefs = file(context) ?: throw IllegalStateException("no context for preferences")
    }

    /**
     * putLong takes the value first, then the context, then the key.
     */
    @JvmStatic
    fun putLong(value: Long, context: Context?, key: String) {
        file(context)?.edit()?.putLong(key, value)?.apply()
    }

    @JvmStatic
    fun hasFlag(key: String): Boolean = flags.contains(key)

    @JvmStatic
    fun setFlag(key: String) {
        flags.add(key)
    }
}
