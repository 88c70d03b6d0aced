/*
 * Streams device logcat output line by line into the subclass's process method while a shared
 * state flag stays STARTED. Calling start sets the flag and then runs the read loop inside the
 * caller's coroutine, so the call does not return until reading ends. Calling stop clears the
 * flag. Errors are logged, and a CancellationException also marks the reader stopped.
 */
package com.lanrinor.sdk.vpnservice.log

import android.util.Log
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

abstract class LogcatReader(
    private val scope: CoroutineScope,
    val onError: (errorType: ErrorType) -> Unit
) {
  enum class State {
    STARTED,
    STOPPED
  }

  enum class ErrorType {
    HANDSHAKE_RETRY_LIMIT_REACHED,
    ERROR
  }

  private var state: State = State.STOPPED

  // Clears the log buffers, then passes each new logcat line to callback until stopped.
  private inline fun readLogs(callback: (msg: String) -> Unit) {
    try {
      Runtime.getRuntime().exec("logcat -b all -c")
      val process = Runtime.getRuntime().exec("logcat -v time")
      BufferedReader(InputStreamReader(process.inputStream, Charsets.UTF_8)).use { bufferedReader ->
        var line: String?
        while (bufferedReader.readLine().also { line = it } != null &&
            state != State.STOPPED) {
          // The loop condition has just checked that line is non-null, so the assertion holds.
          callback(line!!)
        }
      }
    } catch (e: Exception) {
      Log.e("LogcatReader", "Error reading logcat", e)
      if (e is CancellationException) {
        state = State.STOPPED
      }
    }
  }

  /**
   * The call returns only when the stream ends, the state turns STOPPED or an exception is caught.
   */
  open suspend fun start() {
    state = State.STARTED
    readLogs { process(it) }
  }

  open fun stop() {
    // The loop checks this only after its next readLine returns, so one more line is read and then
    // dropped.
    state = State.STOPPED
  }

  fun getState(): State {
    return state
  }

  abstract suspend fun process(msg: String)
}
