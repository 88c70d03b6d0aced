/*
 * Turns each user info result from a flow into a RequestResult on the shared DBLRFunctions, so the
 * latest failure or success overwrites requestResult. Failures are logged and wrapped in an
 * AtomicError with GET_USER_INFO_ERROR_CODE, successes are converted by DBLRFunctions, and loading
 * leaves the previous result in place.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupUserInfoError
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupUserInfo
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class UserInfoResultCollector(
    private val dblrFunctions: DBLRFunctions,
    private val neonClientParameterModel: NeonClientParameterModel
) : FlowCollector<UnifiedIdentitySecureResult<UAFPersonalDataCleanupUserInfo, UAFPersonalDataCleanupUserInfoError>> {
    override suspend fun emit(value: UnifiedIdentitySecureResult<UAFPersonalDataCleanupUserInfo, UAFPersonalDataCleanupUserInfoError>) {
        when (value) {
            is UnifiedIdentitySecureResult.Failure -> {
                Timber.tag(dblrFunctions.TAG).e(value.toString())
                // Unlike the status collector, no stored flag is checked, so every failure becomes
                // an error.
                dblrFunctions.requestResult = RequestResult.failure(
                    AtomicError("GET_USER_INFO_ERROR_CODE", value.error, neonClientParameterModel)
                )

            }

            UnifiedIdentitySecureResult.Loading -> {
                // Nothing to do while loading
            }

            is UnifiedIdentitySecureResult.Success -> {
                // convertToNeonDblrUserInfo is an extension declared inside DBLRFunctions, so with
                // supplies that instance as its receiver.
                dblrFunctions.requestResult =
                    RequestResult.success(with(dblrFunctions) { value.data.convertToNeonDblrUserInfo() })
            }
        }
    }
}
