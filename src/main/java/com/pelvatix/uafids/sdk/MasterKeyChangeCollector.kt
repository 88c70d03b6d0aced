/*
 * Turns the vault's master key change result into the caller's result type. Each emission measures
 * elapsed time against the start stamp passed in. For success and error it posts a matching event
 * to the infrastructure feed on a separate IO coroutine and then invokes completion. Loading
 * emissions are only logged.
 */
package com.pelvatix.uafids.sdk

import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafinfra.error.UnifiedInfraError
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.events.EventActivityPWMKeyphraseChangeFailure
import com.pelvatix.uafinfra.tpdApis.model.events.EventActivityPWMKeyphraseChangeSuccess
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import timber.log.Timber

// Collects the vault's master key change result, reports it to the activity feed and passes it to the caller.
internal class MasterKeyChangeCollector(
    private val manager: UnifiedIdentitySecureSdkManagerImpl,
    private val startTime: Long,
    private val completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
) : FlowCollector<com.telteno.sdk.fssdk.SdkResult<String, com.telteno.sdk.fssdk.ChangeMasterKeyError>> {
    override suspend fun emit(result: com.telteno.sdk.fssdk.SdkResult<String, com.telteno.sdk.fssdk.ChangeMasterKeyError>) {
        // Taken per emission, so the logged duration runs from the nanoTime stamp in
        // changeMasterKeyCoroutine to this result. For example, 250,000,000 ns logs 250 ms.
        val endTime = System.nanoTime()
        when (result) {
            is com.telteno.sdk.fssdk.SdkResult.Success -> {
                Timber.tag(manager.TAG).d("-->> changeMasterKey Success ${result.data}")
                logInfo("2022", "changeMasterKey success")
                Timber.tag(manager.TAG).d("changeMasterKey - duration ${TimeUnit.NANOSECONDS.toMillis(endTime - startTime)} ms")
                // The feed update runs in a new IO scope that is not awaited, so completion fires
                // without waiting for it, and the empty callback discards its outcome.
                CoroutineScope(Dispatchers.IO).launch {
                    UnifiedInfraServicesImpl.getInstance().updateFeeds(
                        UnifiedIdentitySecureImpl.DEVICE_ID,
                        UpdateFeedType.EVENT_PWM_KEYPHRASE_SUCCESS_SUMMARY,
                        EventActivityPWMKeyphraseChangeSuccess(),
                        { }
                    )
                }
                // The success value from the vault is passed to the caller unchanged.
                completion(UnifiedIdentitySecureResult.success(result.data))
            }
            is com.telteno.sdk.fssdk.SdkResult.Error<*> -> {
                Timber.tag(manager.TAG).d("-->> changeMasterKey Error  ${result.error}")
                logError("2022", "changeMasterKey ${result.error}")
                Timber.tag(manager.TAG).d("changeMasterKey - duration ${TimeUnit.NANOSECONDS.toMillis(endTime - startTime)} ms")
                CoroutineScope(Dispatchers.IO).launch {
                    UnifiedInfraServicesImpl.getInstance().updateFeeds(
                        UnifiedIdentitySecureImpl.DEVICE_ID,
                        UpdateFeedType.EVENT_PWM_KEYPHRASE_FAILURE_SUMMARY,
                        EventActivityPWMKeyphraseChangeFailure(),
                        { }
                    )
                }
                // The SDK error is flattened to its string form under code "1".
                completion(UnifiedIdentitySecureResult.failure(UnifiedInfraError("1", "${result.error}")))
            }
            is com.telteno.sdk.fssdk.SdkResult.Loading<*> -> {
                // No completion call here, so the caller is notified only once a success or an
                // error arrives.
                Timber.tag(manager.TAG).d("-->> changeMasterKey Loading")
            }
        }
    }
}
