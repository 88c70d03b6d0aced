/*
 * Turns SDK scan-status results from an observed stream into the app's result type and forwards
 * each one downstream. Loading passes straight through. Each success is logged with the time since
 * startTime and the raw data, converted, and used to update the manager's shared completed-status
 * field before it is emitted. An error is logged, clears the manager's cache and goes out as a
 * mapped failure. Because every success rewrites the shared field, the field tracks the latest
 * status in the stream.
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

class ObserveScanStatusCollector(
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
                val builder = StringBuilder("observeScanStatus() - duration ")
                // The helper gets the tagged tree, the duration text and the prefix, and the raw
                // SDK data is appended to the builder it returns.
                val message = StringAndPathUtils.logDebugAndCreateBuilder(
                    tree,
                    a_2.m(TimeUnit.NANOSECONDS, System.nanoTime() - startTime, builder, " ms"),
                    arrayOf<Any>(),
                    "observeScanStatus "
                )
                    .append(result.data)
                    .toString()
                logInfo("4007", message)

                val status = result.data.convertToUAFPersonalDataCleanupStatus()

                // While a scan runs, the stored completed status is reset to null, so it never
                // holds a status from before the current scan. For example, statuses of in
                // progress, in progress, then done leave the field as null, null, then the done
                // status.
                if (status.scanInProgress)
                    UAFPersonalDataCleanUpManagerImpl._personalDataCleanupCompletedStatus = null
                else
                    UAFPersonalDataCleanUpManagerImpl._personalDataCleanupCompletedStatus = status

                collector.emit(UnifiedIdentitySecureResult.Success(status))
            }

            is SdkResult.Error -> {
                val message = StringAndPathUtils.appendErrorMessage(result, StringBuilder("observeScanStatus "))
                logError("4007", message)
                // The cache is cleared for every error before the failure is emitted, so the
                // downstream sees the failure only after that clear has returned.
                manager.clearCache()
                collector.emit(UnifiedIdentitySecureResult.failure(result.error.getUnifiedIdentitySecureError()))
            }
        }
    }
}
