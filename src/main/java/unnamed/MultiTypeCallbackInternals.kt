// Parked out of MultiTypeCallback.kt: Firebase sessions process-details internals (ProcessDetails builder under other names) that the served firebase-sessions does not expose; no caller in the project uses them.
// Kept verbatim; no caller in the project uses these functions.
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.dialog2.BreakCountdownDialog
import app.playlist.model.PlaylistItem
import com.airbnb.lottie.parser.moshi.JsonReader
import java.io.IOException
import java.lang.ref.SoftReference

object MultiTypeCallbackInternals {
        @JvmStatic
        fun getProcessesInSameUid(context: Context): ArrayList<SimpleProcessInfo> {
            val uid = context.applicationInfo.uid
            val packageName = context.applicationInfo.processName
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            // A missing service or a null process list gives an empty result rather than an error.
            val processes = am?.runningAppProcesses.orEmpty().filterNotNull()

            return processes
                .filter { it.uid == uid }
                .mapTo(ArrayList()) { info ->
                    buildProcessInfo(
                        processName = info.processName ?: throw NullPointerException("Null processName"),
                        pid = info.pid,
                        importance = info.importance,
                        isDefaultProcess = info.processName == packageName
                    )
                }
        }

        private fun buildProcessInfo(
            processName: String,
            pid: Int,
            importance: Int = 0,
            isDefaultProcess: Boolean = false
        ): SimpleProcessInfo {
            val builder = ProcessInfoBuilder()
            builder.processName = processName
            builder.pid = pid
            builder.importance = importance
            builder.defaultProcess = isDefaultProcess
            // Mark pid, importance and defaultProcess as set
            builder.setFlags = (builder.setFlags.toInt() or 1 or 2 or 4).toByte()
            return builder.build()
        }
}

    /**
     * If this pid is not in the list, a fallback is built; its name is empty below API 28.
     */
    fun currentProcess(context: Context): ProcessInfo {
        val myPid = android.os.Process.myPid()
        return getProcessesInSameUid(context).firstOrNull { it.pid == myPid }
            ?: buildProcessInfo(
                processName = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> android.os.Process.myProcessName()
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
                    else -> ""
                },
                pid = myPid
            )
    }
