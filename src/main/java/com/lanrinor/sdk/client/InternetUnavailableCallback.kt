/*
 * Suspend wrapper that always reports false to a Boolean availability callback.
 */
package com.lanrinor.sdk.client

internal class InternetUnavailableCallback(
    private val callback: (Boolean) -> Unit,
) {
    suspend operator fun invoke() {
        callback.invoke(false)
    }
}
