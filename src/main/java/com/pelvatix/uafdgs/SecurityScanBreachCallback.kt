/*
 * Forwards the result of a security scan breach count request to completion, wrapping the Int as a
 * success or the Error as an error, and logs each outcome at debug level.
 */
package com.pelvatix.uafdgs

import com.zenrivio.sdk.Callback
import com.zenrivio.stp.exception.Error
import com.pelvatix.uafdgs.completion.GenericCompletion
import timber.log.Timber

class SecurityScanBreachCallback(
    private val completion: (GenericCompletion) -> Unit,
) : Callback<Int> {
    override fun onSuccess(result: Int) {
        Timber.d("getSecurityScanBreachCount result $result")
        completion.invoke(GenericCompletion.success(result))
    }

    override fun onFailure(error: Error) {
        Timber.d("getSecurityScanBreachCount failure $error")
        completion.invoke(GenericCompletion.error(error))
    }
}
