package com.instabug.crash

import android.content.Context
import com.instabug.commons.IUncaughtExceptionHandlingDelegate
import com.instabug.commons.logging.logDebug
import com.instabug.commons.logging.logError
import com.instabug.commons.logging.logVerbose
import com.instabug.commons.threading.CrashDetailsParser
import com.instabug.crash.di.CrashesServiceLocator
import com.instabug.crash.models.Crash
import com.instabug.crash.network.CrashMetadataImmediateUploader
import com.instabug.crash.utils.addReproScreenshotsAttachmentIfApplicable
import com.instabug.crash.utils.updateReproInteractionsIfApplicable
import com.instabug.library.diagnostics.IBGDiagnostics
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

/**
 * This class is responsible for handling crashing time activities as described in [IUncaughtExceptionHandlingDelegate],
 * and performing an immediate metadata sync with a timeout as well.
 *
 * @param uploader An instance of [CrashMetadataImmediateUploader] that performs the actual upload.
 * @param uploadTimeOutSeconds The duration in seconds to wait for the upload operation to complete.
 */
class ImmediateSyncUncaughtExceptionHandlerDelegate(
    private val uploader: CrashMetadataImmediateUploader?,
    private val uploadTimeOutSeconds: Long
) : IUncaughtExceptionHandlingDelegate {

    override fun invoke(
        parser: CrashDetailsParser,
        ctx: Context?
    ) {
        // Without a context no report can be built or cached, so nothing is recorded.
        if (ctx == null) return

        val state = ReportCreationHelper.prepareMetadataState(ctx)
        val report = ReportCreationHelper.getReport()
        ReportCreationHelper.modifyReportMetadataStateWithUserInputs(state, report)

        // The non-null assertion throws inside the crash handler if the factory returns null.
        val c = Crash.Factory().create(
            state,
            ctx,
            false,
            false
        )!!
        val crash = ReportCreationHelper.updateCrash(c, parser)

        // The upload is started before the state logs and attachments are built, so the metadata
        // sync runs alongside the rest of report creation; a null uploader skips syncing.
        val uploadFuture = uploader?.invoke(crash)

        ReportCreationHelper.performPreReportActivities()
        ReportCreationHelper.rebuildStateWithStateLogs(state, ctx)
        ReportCreationHelper.modifyReportStateLogsAndAttachmentsWithUserInputs(state, report)
        updateReproInteractionsIfApplicable(crash)
        addReproScreenshotsAttachmentIfApplicable(
            crash, ctx,
        )
        ReportCreationHelper.handleReportAttachments(crash, ctx)
        InstabugUncaughtExceptionHandler.cacheCrash(ctx, crash)
        ReportCreationHelper.performPostReportActivities(crash)

        logDebug("Crash report created")
        // The blocking wait comes only after the crash is cached, so a timeout or failed upload
        // never loses the local report.
        runCatching {
            // Waits at most uploadTimeOutSeconds (3 seconds from the factory) for the upload; the
            // returned runnable runs only on success.
            uploadFuture
                ?.get(
                    uploadTimeOutSeconds,
                    TimeUnit.SECONDS
                )?.let { runnable ->
                    runnable.run()
                    logVerbose("Crash metadata synced")
                }
        }.onFailure {
            // An ExecutionException means the upload task itself threw and is reported as a
            // non-fatal; a timeout or interrupt is only logged.
            when (it) {
                is ExecutionException -> IBGDiagnostics.reportNonFatalAndLog(
                    it,
                    "Error while performing immediate crash upload",
                    "IBG-CR"
                )
                else -> logError(
                    "Error while performing immediate crash upload",
                    it
                )
            }
        }
    }

    /**
     * Factory class for creating instances of [ImmediateSyncUncaughtExceptionHandlerDelegate].
     */
    class Factory {
        /**
         * Creates an instance of [ImmediateSyncUncaughtExceptionHandlerDelegate].
         * The uploader is fetched from [CrashesServiceLocator] when the delegate is created,
         * and may be null if the service is not available.
         */
        fun create(): IUncaughtExceptionHandlingDelegate {
            return ImmediateSyncUncaughtExceptionHandlerDelegate(
                uploader = CrashesServiceLocator.getImmediateCrashMetadataUploader(),
                uploadTimeOutSeconds = 3L
            )
        }
    }
}
