/*
 * Converts the SDK's single-record result stream into the UAF result type and forwards each value
 * to the wrapped collector. Loading passes through unchanged. Success logs the elapsed time and
 * the record's status, then emits the record after converting it to the UAF model. An error is
 * logged with the record ID and emitted as the mapped UAF error. Unlike the delete and list
 * collectors, it holds no manager, so no cache is read or cleared on either outcome.
 */
package com.pelvatix.uafids.dblr

import com.telteno.sdk.fssdk.PersonalDataCleanupRecord
import com.telteno.sdk.fssdk.PersonalDataCleanupRecordError
import com.telteno.sdk.fssdk.PersonalDataCleanupRecordId
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupRecordError
import com.pelvatix.uafids.dblr.error.getUnifiedIdentitySecureError
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupRecord
import com.pelvatix.uafids.dblr.model.convertToUAFPersonalDataCleanupRecord
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * recordId is used only in log lines, so failures can be traced to the record that was requested.
 */
internal class GetRecordCollector(
    private val flowCollector: FlowCollector<UnifiedIdentitySecureResult<UAFPersonalDataCleanupRecord, UAFPersonalDataCleanupRecordError>>,
    private val startTime: Long,
    private val recordId: PersonalDataCleanupRecordId,
) :
    FlowCollector<SdkResult<PersonalDataCleanupRecord, PersonalDataCleanupRecordError>> {
    override suspend fun emit(value: SdkResult<PersonalDataCleanupRecord, PersonalDataCleanupRecordError>) {
        when (value) {
            is SdkResult.Loading -> {
                flowCollector.emit(UnifiedIdentitySecureResult.loading())
            }

            is SdkResult.Success -> {

                // Duration is measured from the nanoTime reading taken before the ID was
                // deserialized, truncated to whole milliseconds.
                Timber.tag(UAFPersonalDataCleanUpManagerImpl.TAG)
                    .d(
                        "getRecord() - duration ${
                            TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime)
                        } ms"
                    )

                // Logs the SDK-side status before conversion, so the log reflects what the SDK
                // returned rather than the UAF model.
                logInfo("4005", "getRecord $recordId ${value.data.status}")

                flowCollector.emit(
                    UnifiedIdentitySecureResult.Success(value.data.convertToUAFPersonalDataCleanupRecord())
                )
            }

            is SdkResult.Error -> {
                // The error branch emits no duration log; only the success path records timing.
                logError("4005", "getRecord $recordId ${value.error}")
                flowCollector.emit(
                    UnifiedIdentitySecureResult.failure(
                        value.error.getUnifiedIdentitySecureError()
                    )
                )
            }
        }
    }
}
