package com.google.firebase.sessions

import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import java.util.concurrent.LinkedBlockingDeque
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Client that sends lifecycle messages through a [Messenger].
 */
internal class SessionLifecycleClient(private val backgroundDispatcher: CoroutineContext) {

  /**
   * Holds at most 20 unsent messages; offer returns false and drops the message once the buffer is
   * full.
   */
  private val V000O0b000GO0o = LinkedBlockingDeque<Message>(20)

  private val o00h0Os0000OoO = V00Or0000bo(this)

  /**
   * [Messenger] used to deliver messages. Can be null.
   */
  @JvmField
  var Q000O00dr000oO: Messenger? = null

  companion object {

    /** Returns the newest message with the given code, or null if there is none. */
    private fun SessionLifecycleClient.d000O0000jc0o0(
      messages: ArrayList<Message>,
      messageCode: Int,
    ): Message? {
      val messagesWithCode = ArrayList<Message>()
      messages.forEach {
        if (it.what == messageCode) {
          messagesWithCode += it
        }
      }
      var latestMessage = messagesWithCode.getOrNull(0)
      var maxTimestamp = latestMessage?.`when`
      for (message in messagesWithCode) {
        val messageTimestamp = message.`when`
        // Strict comparison, so among equal timestamps the earliest message in list order is kept.
        if (maxTimestamp == null || maxTimestamp < messageTimestamp) {
          latestMessage = message
          maxTimestamp = messageTimestamp
        }
      }
      return latestMessage
    }
  }

  /**
   * Sends an event, together with any messages buffered so far.
   */
  fun Q000O00dr000oO(
    messageCode: Int,
  ) {
    val messages = ArrayList<Message>()
    // Empties the buffer, so earlier undelivered messages are retried together with the new one.
    V000O0b000GO0o.drainTo(messages)
    val newMessage = Message.obtain(null, messageCode, 0, 0)
    messages += newMessage
    CoroutineScope(backgroundDispatcher).launch {
      // Only the newest message of each kind is sent, oldest first.
      val latestMessages =
        messages.map { it.what }.distinct().mapNotNull { d000O0000jc0o0(messages, it) }.sortedBy { it.`when` }
      for (message in latestMessages) {
        // Read again for every message, since it can change while this coroutine runs.
        val messenger = Q000O00dr000oO
        try {
          if (messenger != null) messenger.send(message) else V000O0b000GO0o.offer(message)
        } catch (e: RemoteException) {
          // A failed send goes back into the buffer for the next call, subject to the 20-message
          // limit.
          V000O0b000GO0o.offer(message)
        }
      }
    }
  }
}
