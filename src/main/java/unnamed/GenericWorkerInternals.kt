// Parked out of GenericWorker.kt: library-internal roles of the many-role GenericWorker (Firebase installations persistence, Crashlytics settings caching, remote-config rollouts, datatransport runners, RxJava single-map observer, device-info providers) under scrambled or other names that the served libraries do not expose; no caller in the project uses them.
// Kept verbatim; no caller in the project uses these functions.
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import io.reactivex.rxjava3.disposables.Disposable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.util.ArrayList
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONException
import org.json.JSONObject

    /**
     * Builds a new TaskRunner2 on each call from ModeHandlers of kinds 24 and 21,
     * Defaults.DEFAULT, the ConfigProvider that owner's get() returns, and payload as a Provider.
     * owner must be a Supplier and payload a Provider, or the casts throw ClassCastException.
     */
    fun GenericWorker.get(): Any? {
        val first = ModeHandler(24)
        val second = ModeHandler(21)
        val defaults = Defaults.DEFAULT
        val config = (owner as Supplier<*>).get()
        return TaskRunner2(first, second, defaults, config as ConfigProvider, payload as Provider)
    }

    /**
     * Reads length bytes into the owner ByteArray at the offset held in payload[0], then moves the
     * offset on: an offset of 100 and a length of 50 fill bytes 100 to 149 and leave the offset at
     * 150. If read throws, the offset stays put. The source is closed either way, so each
     * ChunkSource serves one read.
     */
    @Throws(IOException::class)
    fun GenericWorker.readChunk(source: ChunkSource, length: Int) {
        val offset = payload as IntArray
        try {
            source.read(owner as ByteArray, offset[0], length)
            offset[0] += length
        } finally {
            source.close()
        }
    }

    /**
     * Reaches the Context through owner's target, which must be a ContextHolder, and builds a new
     * DeviceInfo from it and the source that payload provides.
     */
    fun GenericWorker.provide(): Any? {
        val context: Context = ((owner as MultiModeAdapter).target as ContextHolder).context
        val source = (payload as ValueSupplier<*>).provide()
        return DeviceInfo(context, source as DeviceInfoSource)
    }

    fun GenericWorker.onSubscribe(d: Disposable) = (owner as Observer).onSubscribe(d)

    /**
     * Maps the value with the payload ResponseMapper before passing it on. A null result fails
     * requireNonNull. That error, like one thrown by the mapper, goes through
     * ErrorUtils.throwIfFatal and then to onError.
     */
    fun GenericWorker.onSuccess(t: Any?) {
        val mapped = try {
            val result = (payload as ResponseMapper).apply(t)
            Objects.requireNonNull(result, "The mapper function returned a null value.")
            result
        } catch (error: Throwable) {
            ErrorUtils.throwIfFatal(error)
            onError(error)
            // Returning here keeps owner from receiving onSuccess after onError, so it gets only
            // one of the two.
            return
        }
        (owner as Observer).onSuccess(mapped)
    }

    fun GenericWorker.onError(e: Throwable) = (owner as Observer).onError(e)

    /**
     * Loads Crashlytics app settings and, when they arrive, parses, caches and publishes them.
     * With null JSON nothing is stored. Either way, the returned Task is already complete with a
     * null result.
     */
    fun GenericWorker.then(o: Any?): Task<Any?> {
        o as Void?
        val taskRunner = owner as com.google.firebase.crashlytics.internal.concurrency.d000O0000jc0o0
        // The JSON comes from a SettingsCallable of kind 3 run on the task runner's executor. The
        // get() call holds this thread until its result is ready.
        val appSettingsData =
            taskRunner.V000O0b000GO0o.Yu00O0000ouo0.submit(SettingsCallable(this, 3)).get() as JSONObject?
        var writer: FileWriter? = null
        if (appSettingsData != null) {
            // settings_version must be present, because getInt throws JSONException when it is
            // missing. A value of 3 picks ModeHandler(13) over KindHandler(23).
            val task = payload as com.google.firebase.crashlytics.internal.settings.d000O0000jc0o0
            val parser = task.V000O0b000GO0o
            // Version 3 settings use a different parser.
            val settingsData = (if (appSettingsData.getInt("settings_version") != 3) KindHandler(23) else ModeHandler(13))
                .parseSettings(parser.target as ModeHandler, appSettingsData)
            val expiresAt = settingsData.expiresAtMillis
            val settingsCache = task.a00O00k00Ooon
            Log.isLoggable("FirebaseCrashlytics", 2)
            try {
                // Putting expires_at into the JSON before writing makes the cached file carry the
                // parsed expiry. Any exception while writing is dropped, and the steps after the
                // finally block still run.
                appSettingsData.put("expires_at", expiresAt)
                writer = FileWriter(settingsCache.owner as File)
                writer.write(appSettingsData.toString())
                writer.flush()
            } catch (e: Exception) {
            } finally {
                closeQuietly(writer)
            }
            appSettingsData.toString()
            Log.isLoggable("FirebaseCrashlytics", 3)
            val instanceId = task.Q000O00dr000oO.V00Or0000bo as String?
            val editor: SharedPreferences.Editor =
                task.d000O0000jc0o0.getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", instanceId)
            editor.apply()
            task.y00uO0000HoO0.set(settingsData)
            val source = task.R00O00k00oOOo.get() as TaskCompletionSource<Any?>
            // trySetResult returns false instead of throwing when the source already has a result,
            // so a later load does not fail here.
            source.trySetResult(settingsData)
        }

        return Tasks.forResult(null)
    }

    /**
     * Removes source from tracker.pending while holding tracker.lock. The task's outcome is not
     * read, so success, failure and cancellation all remove it.
     */
    fun GenericWorker.onComplete(task: Task<Any?>) {
        val tracker = owner as TaskTracker
        val source = payload as TaskCompletionSource<Void>
        synchronized(tracker.lock) {
            tracker.pending.remove(source)
        }
    }

    /**
     * Works out the installation file once and keeps it in owner:
     * PersistedInstallation.<persistence key>.json in the app's files directory. The second null
     * check inside synchronized(this) keeps threads that raced past the first check from each
     * assigning a File.
     */
    fun GenericWorker.installationFile(): File {
        if (owner as File? == null) {
            synchronized(this) {
                if (owner as File? == null) {
                    val app = payload as FirebaseApp
                    app.checkNotDeleted()
                    val filesDir = app.applicationContext.filesDir
                    val name = "PersistedInstallation." + (payload as FirebaseApp).getPersistenceKey() + ".json"
                    owner = File(filesDir, name)
                }
            }
        }
        return owner as File
    }

    /**
     * Reads the whole installation file in 16 KiB chunks and parses it as JSON. A missing or
     * unreadable file, or text that is not JSON, gives an empty object, so every field takes its
     * default: null strings, status index 0 and zero times.
     */
    fun GenericWorker.readInstallation(): InstallationEntry {
        val contents = ByteArrayOutputStream()
        val buffer = ByteArray(1024 * 16)
        var installation: JSONObject
        try {
            FileInputStream(installationFile()).use { inputStream ->
                while (true) {
                    val read = inputStream.read(buffer, 0, buffer.size)
                    if (read < 0) break
                    contents.write(buffer, 0, read)
                }
                installation = JSONObject(contents.toString())
            }
        } catch (ignored: IOException) {
            installation = JSONObject()
        } catch (ignored: JSONException) {
            installation = JSONObject()
        }

        // optString with a null fallback returns null for an absent key. This pairs with
        // writeInstallation, where putting a null value leaves the key out.
        val fid = installation.optString("Fid", null)
        val statusIndex = installation.optInt("Status", 0)
        val authToken = installation.optString("AuthToken", null)
        val refreshToken = installation.optString("RefreshToken", null)
        val tokenCreationEpochInSecs = installation.optLong("TokenCreationEpochInSecs", 0L)
        val expiresInSecs = installation.optLong("ExpiresInSecs", 0L)
        val fisError = installation.optString("FisError", null)
        // Status is stored as the enum ordinal; an index outside RegistrationStatus.values()
        // throws ArrayIndexOutOfBoundsException.
        val status = RegistrationStatus.values()[statusIndex]
        if (status == null) {
            throw NullPointerException("Null registrationStatus")
        }
        // expiresInSecs is passed before tokenCreationEpochInSecs, the reverse of the order in
        // which they are read above.
        return InstallationEntry(
            fid,
            status,
            authToken,
            refreshToken,
            expiresInSecs,
            tokenCreationEpochInSecs,
            fisError
        )
    }

    /**
     * Saves entry as JSON to a temp file in the files directory, then renames it onto
     * installationFile(), so the real path never holds a half-written file. JSON and I/O errors
     * are swallowed, so the caller cannot tell whether the save happened.
     */
    fun GenericWorker.writeInstallation(entry: InstallationEntry) {
        try {
            val contents = JSONObject()
            contents.put("Fid", entry.fid)
            // readInstallation maps this ordinal back to a status, so reordering
            // RegistrationStatus changes the meaning of saved files.
            contents.put("Status", entry.status.ordinal)
            // JSONObject.put with a null value removes the key, so null tokens and ids are simply
            // absent from the file.
            contents.put("AuthToken", entry.authToken)
            contents.put("RefreshToken", entry.refreshToken)
            contents.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs)
            contents.put("ExpiresInSecs", entry.expiresInSecs)
            contents.put("FisError", entry.fisError)
            val app = payload as FirebaseApp
            app.checkNotDeleted()
            val tempFile =
                File.createTempFile(
                    "PersistedInstallation",
                    "tmp",
                    app.applicationContext.filesDir
                )
            val output = FileOutputStream(tempFile)
            output.write(contents.toString().toByteArray(Charsets.UTF_8))
            output.close()
            if (!tempFile.renameTo(installationFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (ignored: JSONException) {
        } catch (ignored: IOException) {
        }
    }

    /**
     * Builds a RolloutsState with one assignment per entry of rolloutsArray, all sharing the
     * response's timestamp as the template version. Only the first affected parameter key is used,
     * or "" for an empty array. Example: with keys ["a", "b"], where owner's active configs lack
     * "a" and payload's hold "a": "x", the assignment gets key "a" and value "x".
     */
    @Throws(FirebaseRemoteConfigClientException::class)
    fun GenericWorker.parseRollouts(rolloutsMetadata: DownloadRolloutsResponse): RolloutsState {
        val rolloutAssignments = rolloutsMetadata.rolloutsArray
        val templateVersion = rolloutsMetadata.timestamp
        val rolloutAssignmentSet = HashSet<RolloutAssignment>()
        try {
            for (i in 0 until rolloutAssignments.length()) {
                val rolloutAssignment = rolloutAssignments.getJSONObject(i)
                // getString throws JSONException for a missing rolloutId or variantId; the catch
                // below turns it into a FirebaseRemoteConfigClientException.
                val rolloutId = rolloutAssignment.getString("rolloutId")
                val affectedParamsJsonArray =
                    rolloutAssignment.getJSONArray("affectedParameterKeys")
                if (affectedParamsJsonArray.length() > 1) {
                    String.format(
                        "Rollout has multiple affected parameter keys." +
                                "Only the first key will be included in RolloutsState. " +
                                "rolloutId: %s, affectedParameterKeys: %s",
                        rolloutId,
                        affectedParamsJsonArray
                    )
                }
                val affectedParam = affectedParamsJsonArray.optString(0, "")
                // The active value wins; the default value is the fallback, then "".
                val activeContainer = (owner as CacheHolder).getActive()
                // A missing key makes getString throw JSONException, which is caught as null and
                // sends the look-up on to the defaults in payload.
                var defaultAppCacheValue: String? = if (activeContainer != null) {
                    try {
                        activeContainer.configs.getString(affectedParam)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    null
                }
                if (defaultAppCacheValue == null) {
                    val defaultsContainer = (payload as CacheHolder).getActive()
                    var defaultValue: String? = null
                    if (defaultsContainer != null) {
                        try {
                            defaultValue = defaultsContainer.configs.getString(affectedParam)
                        } catch (e: JSONException) {
                        }
                    }
                    // When neither container holds the key, the value becomes an empty string
                    // rather than null.
                    defaultAppCacheValue = defaultValue ?: ""
                }
                val assignmentVersion = RolloutAssignment.VERSION
                val builder = RolloutAssignmentBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = rolloutId
                val variantId = rolloutAssignment.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId
                if (affectedParam == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = affectedParam
                builder.parameterValue = defaultAppCacheValue
                builder.templateVersion = templateVersion
                builder.setBits = builder.setBits or 1
                rolloutAssignmentSet.add(builder.build())
            }
        } catch (e: JSONException) {
            // A JSON error in any entry fails the whole parse, so no partial RolloutsState is
            // returned.
            throw FirebaseRemoteConfigClientException("Exception parsing rollouts metadata to create RolloutsState.", e)
        }
        return RolloutsState(rolloutAssignmentSet)
    }

// The GenericWorker constructor for the Crashlytics settings task:
/*
    constructor(
        task: com.google.firebase.crashlytics.internal.settings.d000O0000jc0o0,
        taskRunner: com.google.firebase.crashlytics.internal.concurrency.d000O0000jc0o0
    ) : this(12, taskRunner, task)
*/

// The GenericWorker constructor for a Guava multimap source:
/*
    constructor(source: MapSource) : this(4, source, null) {
        payload = MapFactory.create()
    }
*/
