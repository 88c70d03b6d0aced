/*
 * Adapts the SDK's setUserInfo result stream into this module's result type and adds side effects.
 * Each SDK value is forwarded in order. Loading passes straight through. Success logs the call
 * duration, clears the manager's cache, fires the usage summary event and then emits success. An
 * error is logged, clears the cache and is emitted as a mapped failure.
 */
package com.pelvatix.uafids.dblr

import com.telteno.sdk.fssdk.PersonalDataCleanupUserInfoError
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupUserInfoError
import com.pelvatix.uafids.dblr.error.getUnifiedIdentitySecureError
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupUserInfo
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * startTime must come from System.nanoTime, because the duration is measured against nanoTime and
 * such values can only be compared with each other.
 */
internal class SetUserInfoCollector(
    private val collector: FlowCollector<UnifiedIdentitySecureResult<Unit, UAFPersonalDataCleanupUserInfoError>>,
    private val startTime: Long,
    private val impl: UAFPersonalDataCleanUpManagerImpl,
    private val userInfo: UAFPersonalDataCleanupUserInfo
) : FlowCollector<SdkResult<Unit, PersonalDataCleanupUserInfoError>> {
    override suspend fun emit(value: SdkResult<Unit, PersonalDataCleanupUserInfoError>) {
        when (value) {
            is SdkResult.Loading -> {
                collector.emit(UnifiedIdentitySecureResult.loading())
            }

            is SdkResult.Success -> {
                // Example: a gap of 250,400,000 ns converts to 250 ms, because the conversion
                // drops any fraction of a millisecond.
                val endTime: Long = System.nanoTime()
                Timber.tag(UAFPersonalDataCleanUpManagerImpl.TAG)
                    .d(
                        "setUserInfo() - duration " + TimeUnit.MILLISECONDS.convert(
                            endTime - startTime,
                            TimeUnit.NANOSECONDS
                        ) + " ms"
                    )
                logInfo(
                    "4001",
                    "setUserInfo success"
                )
                // The cache is cleared on both success and error, so no cached value outlives a
                // set attempt, whatever its outcome.
                impl.clearCache()

                // The event runs on its own coroutine, so success is emitted without waiting for
                // the feed update to finish.
                impl.sendInfraDblrUsageSummaryEvent(userInfo)

                collector.emit(UnifiedIdentitySecureResult.Success(Unit))
            }

            is SdkResult.Error -> {
                logError(
                    "4001",
                    StringAndPathUtils.appendErrorMessage(value, StringBuilder("setUserInfo "))
                )
                impl.clearCache()
                collector.emit(
                    UnifiedIdentitySecureResult.failure(
                        value.error.getUnifiedIdentitySecureError()
                    )
                )
            }
        }
    }
}
