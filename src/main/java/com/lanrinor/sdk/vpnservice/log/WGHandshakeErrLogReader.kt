/*
 * Watches WireGuard handshake logs and reports HANDSHAKE_RETRY_LIMIT_REACHED through onError when
 * three retries arrive without a handshake response or an unreachable-network line in between.
 * WireguardLogMsg.get sorts each line into one of three kinds by substring, or returns null. The
 * process method then raises or resets retryCount to match.
 */
package com.lanrinor.sdk.vpnservice.log

import com.zenrivio.android.debug.McLog
import kotlinx.coroutines.CoroutineScope

class WGHandshakeErrLogReader(
    scope: CoroutineScope,
    onError: (errorType: ErrorType) -> Unit,
) : LogcatReader(scope, onError) {

  private var retryLimit: Int = 3
  var retryCount: Int = 0
    private set

  private fun onResponse() {
    retryCount = 0
  }

  private suspend fun onRetry() {
    retryCount++
    if (retryCount >= retryLimit) {
      McLog.d("PolarBearSDK", "WGHandshakeErrLogReader :limit reached, calling error()")
      // For example, three retries take the count through 1, 2 and 3. At 3 the limit is met, so
      // the error is reported and the count goes back to 0.
      onError(ErrorType.HANDSHAKE_RETRY_LIMIT_REACHED)
      retryCount = 0
    }
  }

  override suspend fun process(msg: String) {
    // A null result falls to the else branch and leaves the count unchanged.
    when (WireguardLogMsg.get(msg)) {
      is WireguardLogMsg.HandshakeRetry -> onRetry()
      is WireguardLogMsg.HandshakeResponse -> onResponse()
      is WireguardLogMsg.NetworkUnreachable -> retryCount = 0
      else -> {}
    }
  }

  override suspend fun start() {
    // This guard stops a second read loop from starting. A start after stop begins again from zero
    // retries.
    if (getState() == State.STARTED) return
    retryCount = 0
    super.start()
  }

  sealed class WireguardLogMsg {
    companion object {
      private const val HANDSHAKE_RESPONSE: String = "Received handshake response"
      private const val HANDSHAKE_RETRY_INIT: String =
          "Retrying handshake because we stopped hearing back after"
      private const val HANDSHAKE_RETRY: String = "Handshake did not complete after"
      private const val NETWORK_UNREACHABLE: String = "network is unreachable"

      fun get(msg: String): WireguardLogMsg? {
        return when {
          // The retry checks come first, so a line that contains both a retry phrase and the
          // response phrase counts as a retry.
          msg.contains(HANDSHAKE_RETRY_INIT) || msg.contains(HANDSHAKE_RETRY) ->
              HandshakeRetry(msg)
          msg.contains(HANDSHAKE_RESPONSE) -> HandshakeResponse(msg)
          msg.contains(NETWORK_UNREACHABLE) -> NetworkUnreachable(msg)
          else -> null
        }
      }
    }

    data class HandshakeResponse(val msg: String) : WireguardLogMsg()

    data class HandshakeRetry(val msg: String) : WireguardLogMsg()

    data class NetworkUnreachable(val msg: String) : WireguardLogMsg()
  }
}
