/*
 * Outcome of a proxy start: the resolved server IP, or a failure code.
 */
package com.lanrinor.sdk.api.ssocks

sealed class SSocksState {
    data class Success(val ip: String): SSocksState()
    data class Failure(val code: Int): SSocksState()
}
