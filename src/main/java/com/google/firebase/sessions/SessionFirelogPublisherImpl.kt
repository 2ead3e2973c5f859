package com.google.firebase.sessions

import com.google.firebase.sessions.settings.Q000O00dr000oO
import kotlin.coroutines.CoroutineContext
import unnamed.CrashReportingTask
import unnamed.FirelogPublisher
import unnamed.o0zOOQ0V0o
import unnamed.os0OOh0OoWo

internal class SessionFirelogPublisherImpl(
  private val firebaseApp: o0zOOQ0V0o,
  private val firebaseInstallations: os0OOh0OoWo,
  private val sessionSettings: Q000O00dr000oO,
  private val eventGDTLogger: CrashReportingTask,
  private val backgroundDispatcher: CoroutineContext,
) : FirelogPublisher {

  companion object {

    /**
     * Drawn once per process in [0, 1), so every check in the process shares one sampling
     * decision. With a rate of 0.25, a sample of 0.2 is logged and 0.3 is not.
     */
    @JvmField val N0aS0O0000o0o = Math.random()
    const val V00Or0000bo = 0

    private suspend fun SessionFirelogPublisherImpl.shouldLogSession(): Boolean {
      sessionSettings.Q000O00dr000oO()
      // A local override wins over the remote value; sessions are enabled by default.
      val fixTypeMySession =
        sessionSettings.d000O0000jc0o0.d000O0000jc0o0()
          ?: sessionSettings.Q000O00dr000oO.d000O0000jc0o0()
          ?: true
      // A disabled flag returns before the sampling rate is read.
      if (!fixTypeMySession) {
        return false
      }
      val check = sessionSettings.d000O0000jc0o0()
      // The per-process random sample decides whether this session falls within the sampling rate.
      return N0aS0O0000o0o <= check
    }
  }
}
