/*
 * Logs the outcome of one device-license release at debug level under the manager's tag: the
 * returned String on Success, or text built by appendErrorMessage on Error. Loading is ignored and
 * nothing is passed back to a caller, so a failed release shows up only in the log.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.DevicesError
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ReleaseLicenseResultCollector(val manager : UnifiedIdentitySecureSdkManagerImpl): FlowCollector<SdkResult<String, DevicesError>> {
    override suspend fun emit(value: SdkResult<String, DevicesError>) {
        when (value) {
            is SdkResult.Loading -> {
            }
            is SdkResult.Success -> {
                Timber.tag(manager.TAG).d("-->> releaseActivatedDeviceLicense Success ${value.data}")
            }
            is SdkResult.Error -> {
                Timber.tag(manager.TAG).d(StringAndPathUtils.appendErrorMessage(value, StringBuilder("-->> releaseActivatedDeviceLicense Error ")))
            }
        }
    }
}
