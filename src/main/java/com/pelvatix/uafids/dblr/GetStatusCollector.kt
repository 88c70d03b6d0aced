/*
 * Turns SDK status results into the app's result type and passes each one on to the wrapped
 * downstream collector, one output for every input. Loading passes straight through. A success is
 * logged with the time since startTime, converted, cached on the manager's shared completed-status
 * field when no scan is running, and then emitted. An error is logged, makes the manager clear its
 * cache and goes out as a mapped failure. The shared field is written before the emit, so code
 * that runs after the emit reads the new value.
 */
package com.pelvatix.uafids.dblr

import com.telteno.sdk.fssdk.PersonalDataCleanupStatus
import com.telteno.sdk.fssdk.PersonalDataCleanupStatusError
import com.telteno.sdk.fssdk.SdkResult
import com.google.android.gms.internal.mlkit_vision_text_common.a_2
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupStatusError
import com.pelvatix.uafids.dblr.error.getUnifiedIdentitySecureError
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupStatus
import com.pelvatix.uafids.dblr.model.convertToUAFPersonalDataCleanupStatus
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * startTime must be a System.nanoTime reading, because it is subtracted from a fresh nanoTime
 * value to get the logged duration.
 */
class GetStatusCollector(
    private val collector: FlowCollector<UnifiedIdentitySecureResult<UAFPersonalDataCleanupStatus, UAFPersonalDataCleanupStatusError>>,
    private val startTime: Long,
    private val manager: UAFPersonalDataCleanUpManagerImpl
) : FlowCollector<SdkResult<PersonalDataCleanupStatus, PersonalDataCleanupStatusError>> {

    override suspend fun emit(result: SdkResult<PersonalDataCleanupStatus, PersonalDataCleanupStatusError>) {
        when (result) {
            is SdkResult.Loading -> {
                collector.emit(UnifiedIdentitySecureResult.loading())
            }

            is SdkResult.Success -> {
                val tree = Timber.tag(UAFPersonalDataCleanUpManagerImpl.TAG)
                val builder = StringBuilder("getStatus() - duration ")
                // The duration text and the prefix go to the helper along with the tagged tree,
                // and the builder it returns has the raw SDK data appended to form the info
                // message.
                val message = StringAndPathUtils.logDebugAndCreateBuilder(
                    tree,
                    a_2.m(TimeUnit.NANOSECONDS, System.nanoTime() - startTime, builder, " ms"),
                    arrayOf<Any>(),
                    "getStatus status "
                )
                    .append(result.data)
                    .toString()
                logInfo("4006", message)

                val status = result.data.convertToUAFPersonalDataCleanupStatus()
                // A status with a scan still running is not stored, so any earlier completed
                // status stays; unlike ObserveScanStatusCollector, this path never resets the
                // field to null.
                if (!status.scanInProgress)
                    UAFPersonalDataCleanUpManagerImpl._personalDataCleanupCompletedStatus = status
                collector.emit(UnifiedIdentitySecureResult.Success(status))
            }

            is SdkResult.Error -> {
                val message = StringAndPathUtils.appendErrorMessage(result, StringBuilder("getStatus "))
                logError("4006", message)
                // The cache is cleared for every kind of SDK error, before the failure reaches
                // downstream.
                manager.clearCache()
                collector.emit(UnifiedIdentitySecureResult.failure(result.error.getUnifiedIdentitySecureError()))
            }
        }
    }
}
