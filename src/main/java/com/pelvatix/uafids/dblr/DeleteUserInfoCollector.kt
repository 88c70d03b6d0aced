/*
 * Converts the SDK's delete-user-info result stream into the UAF result type, passing each SDK
 * value on to the wrapped collector as it arrives. Loading is forwarded as loading. Success logs
 * the time elapsed since startTime, clears the manager's cache, sends a usage summary event and
 * then emits a Unit success. An error is logged, the cache is cleared and the mapped UAF error is
 * emitted. The cache is therefore cleared on both outcomes, and startTime must be a
 * System.nanoTime() reading for the logged duration to mean anything.
 */
package com.pelvatix.uafids.dblr

import com.telteno.sdk.fssdk.PersonalDataCleanupUserInfoError
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupUserInfoError
import com.pelvatix.uafids.dblr.error.getUnifiedIdentitySecureError
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class DeleteUserInfoCollector(
    private val flowCollector: FlowCollector<UnifiedIdentitySecureResult<Unit, UAFPersonalDataCleanupUserInfoError>>,
    private val startTime: Long,
    private val manager: UAFPersonalDataCleanUpManagerImpl,
) : FlowCollector<SdkResult<Unit, PersonalDataCleanupUserInfoError>> {
    override suspend fun emit(value: SdkResult<Unit, PersonalDataCleanupUserInfoError>) {
        when (value) {
            is SdkResult.Loading -> {
                flowCollector.emit(UnifiedIdentitySecureResult.loading())
            }

            is SdkResult.Success -> {
                // Elapsed nanoseconds are truncated to whole milliseconds; with startTime
                // 1_000_000_000 and a current reading of 1_250_900_000, the log shows 250 ms.
                Timber.tag(UAFPersonalDataCleanUpManagerImpl.TAG)
                    .d(
                        "deleteUserInfo() - duration ${
                            TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime)
                        } ms"
                    )

                logInfo("4003", "deleteUserInfo success")

                // clear cached records
                manager.clearCache()
                manager.sendInfraDblrUsageSummaryEvent(null)
                // The success is emitted only after the cache clear and the event, so a collector
                // that reacts to it finds the cache already cleared.
                flowCollector.emit(UnifiedIdentitySecureResult.Success(Unit))
            }

            is SdkResult.Error -> {
                logError("4003", "deleteUserInfo ${value.error}")

                // The cache is cleared on failure as well, before the failure is emitted.
                manager.clearCache()
                flowCollector.emit(
                    UnifiedIdentitySecureResult.failure(
                        value.error.getUnifiedIdentitySecureError()
                    )
                )
            }
        }
    }
}
