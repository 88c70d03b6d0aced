/*
 * Suspend wrapper that hands the stored availability flag to a Boolean callback.
 */
package com.lanrinor.sdk.client

internal class InternetAvailableCallback(
    private val callback: (Boolean) -> Unit,
    private val isAvailable: Boolean,
) {
    suspend operator fun invoke() {
        callback.invoke(isAvailable)
    }
}
