package com.instabug.crash

import android.content.Context
import com.instabug.commons.di.CommonsLocator
import com.instabug.commons.diagnostics.di.DiagnosticsLocator
import com.instabug.commons.diagnostics.event.CalibrationDiagnosticEvent
import com.instabug.commons.logging.logVerbose
import com.instabug.commons.threading.CrashDetailsParser
import com.instabug.crash.di.CrashesServiceLocator
import com.instabug.crash.diagnostics.CrashIncidentType
import com.instabug.crash.models.Crash
import com.instabug.crash.screenrecording.ExternalAutoScreenRecordHelper
import com.instabug.crash.utils.updateStateEmailIfNeeded
import com.instabug.library.core.InstabugCore
import com.instabug.library.core.eventbus.AutoScreenRecordingEventBus
import com.instabug.library.internal.storage.AttachmentsUtility
import com.instabug.library.internal.video.ScreenRecordingServiceAction
import com.instabug.library.model.Report
import com.instabug.library.model.State
import com.instabug.library.model.StateBuilder
import com.instabug.library.settings.SettingsManager
import com.instabug.library.util.ReportHelper
import com.instabug.library.util.updateStateLogsAndAttachmentsFromReport
import com.instabug.library.util.updateStateMetadataFromReport
import org.apache.html.dom.ToStringHelper
import unnamed.StringConcat

object ReportCreationHelper {

    private fun deleteAutoScreenRecording() {
        // Stop auto screen recording on crash
        AutoScreenRecordingEventBus.getInstance().post(ScreenRecordingServiceAction.CustomeActions.STOP_DELETE)
    }

    /**
     * Get a Report instance.
     * @return Instance of Report. A new empty Report if an exception occurs.
     */
    @JvmStatic
    fun getReport(): Report = runCatching {
        // The default Report() is built on every call, even on success. If the listener throws,
        // its edits are dropped and a fresh, empty Report is returned instead.
        val report = Report()
        val onReportCreatedListener = SettingsManager.getInstance().onReportCreatedListener
        if (onReportCreatedListener != null) {
            // The listener runs on the calling thread (the crashing one) and may change the report
            // before any state is updated from it.
            onReportCreatedListener.onReportCreated(report)
        }
        report
    }.getOrDefault(Report())

    /**
     * Handles the attachments of the crash report.
     * This function processes any extra attachments associated with the crash report and encrypts all attachments.
     * It retrieves extra attachment files, copies them to new attachment URIs, and adds them to the crash report.
     * The function then encrypts the attachments of the crash report.
     *
     * @param crash The [Crash] object representing the crash report.
     * @param context The [Context] used for file operations.
     */
    @JvmStatic
    fun handleReportAttachments(crash: Crash, context: Context) {
        // If any copy throws, the remaining extra attachments are skipped and encryption does not
        // run. The failure is only reported as a non-fatal.
        runCatching{
            // If Extra Attachments Exists then copy them and add the attachment to Crash Report
            InstabugCore.getExtraAttachmentFiles()
                ?.forEach {
                    // A null URI means that entry is skipped, and the crash gets no attachment for
                    // it.
                    AttachmentsUtility.getNewFileAttachmentUri(context, it.key, it.value)
                        ?.let(crash::addAttachment)
                }
            // Encrypt all attachments found in the report
            AttachmentsUtility.encryptAttachments(crash.attachments)
        }.onFailure {
            reportNonFatal(it, "Error while handling fatal crash report attachments")
        }
    }

    /**
     * If the given [state] is not null, update the state with the user input
     * held by [report] using [updateStateMetadataFromReport]
     *  @param state The current [State] object.
     *  @param report The [Report] object containing the latest report details.
     */
    @JvmStatic
    fun modifyReportMetadataStateWithUserInputs(state: State?, report: Report) {
        runCatching {
            // A null state makes this a no-op. No error is reported.
            state?.updateStateMetadataFromReport(report)
        }.onFailure {
            reportNonFatal(it, "Error while modifying fatal crash report metadata state with user input")
        }
    }

    /**
     * If the given state is not null, update its logs and attachments with the user input held by
     * report. A null state is a no-op.
     */
    @JvmStatic
    fun modifyReportStateLogsAndAttachmentsWithUserInputs(state: State?, report: Report) {
        runCatching{
            state?.updateStateLogsAndAttachmentsFromReport(report)
        }.onFailure {
            reportNonFatal(it,"Error while modifying fatal crash report state logs and attachments with user input")
        }
    }

    /**
     * If the given [state] is not null, update the state with user input
     * by passing [getReport] output to the state using [ReportHelper.update]
     */
    @JvmStatic
    fun modifyReportStateWithUserInput(state: State?) {
        runCatching {
            state?.let {
                // getReport() is called again here, so the report-created listener fires once per
                // call to this method.
                ReportHelper.update(it, getReport())
            }
        }.onFailure {
            reportNonFatal(it, "Error while modifying fatal crash report state with user input")
        }
    }

    /**
     * Parses the crash details from the given thread and throwable.
     * This function wraps the parsing logic in a [runCatching] block to catch and report any failures.
     *
     * @param thread The [Thread] where the crash occurred.
     * @param throwable The [Throwable] representing the crash.
     * @return A [CrashDetailsParser] instance containing the parsed crash details, or `null` if parsing fails.
     */
    @JvmStatic
    fun parseCrashDetails(thread: Thread, throwable: Throwable): CrashDetailsParser? = runCatching{
        // Callers get null on failure and must skip updateCrash, which needs a non-null parser.
        CrashDetailsParser(
            CrashDetailsParser.ThreadParsingStrategy.Crashing(thread),
            CrashDetailsParser.ErrorParsingStrategy.Crashing(throwable),
            thread
        )
    }.onFailure {
        reportNonFatal(it, "Error while parsing fatal crash details")
    }.getOrNull()

    /**
     * Performs post-report activities.
     * This function wraps the work in a [runCatching] block to safely handle any exceptions.
     * Specifically, it retrieves the SessionLinker from CommonsLocator and links the given [crash] to the session.
     * @param crash The [Crash] object representing the crash report.
     */
    @JvmStatic
    fun performPostReportActivities(crash: Crash) {
        runCatching {
            // purpose is passed through unchanged as 1.
            CommonsLocator.sessionLinker.link(
                sessionAware = crash,
                purpose = 1
            )
        }.onFailure {
            reportNonFatal(it, "Error while performing post fatal crash report activities")
        }
    }

    /**
     * Updates the [Crash] object with parsed crash details.
     * The function sets the crash message and threads details, marks the crash as ready to be sent,
     * and logs the update.
     *
     * @param crash The [Crash] object representing the crash to be updated.
     * @param parser A [CrashDetailsParser] containing the parsed details of the crash.
     * @return The updated [Crash] object.
     */
    @JvmStatic
    fun updateCrash(crash: Crash, parser: CrashDetailsParser): Crash {
        // threadsDetails may be null. Null is then stored as the threads details rather than the
        // text "null".
        return crash.setCrashMessage(parser.crashDetails.toString())
            .setThreadsDetails(parser.threadsDetails?.toString())
            .setCrashState(Crash.CrashState.READY_TO_BE_SENT)
            .setHandled(false)
            .also { "Updating crash before persisting to disk".logVerbose() }
    }

    /**
     * Pre-Crash Report Activities
     *     1. Report a "captured" [CalibrationDiagnosticEvent] for the crash incident type
     *     2. Callback the [CrashesServiceLocator.getCrashDetectorListener]
     *     3. set the latest session with Crashed status to true
     *     4. In case of the auto-screen recording is enabled, use [deleteAutoScreenRecording]
     * Additionally wrap the above activities in [runCatching] (failures are reported as non-fatals)
     */
    @JvmStatic
    fun performPreReportActivities() {
        // The steps run in order inside one runCatching. If one throws, all later steps are
        // skipped. For example, a throwing detector listener leaves the session unmarked as
        // crashed.
        runCatching {
            val diagnosticEvent = CalibrationDiagnosticEvent(
                CrashIncidentType(),
                "captured"
            )
            DiagnosticsLocator.getReporter().report(diagnosticEvent)
            CrashesServiceLocator.getCrashDetectorListener().onDetection("Crash")
            SettingsManager.getInstance().setCrashedSession(true)
            // The recording is stopped and deleted only when both the helper and the settings flag
            // are enabled.
            if (ExternalAutoScreenRecordHelper.getInstance().isEnabled &&
                SettingsManager.getInstance().isAutoScreenRecordingEnabled
            ) {
                // Stop auto screen recording on crash
                deleteAutoScreenRecording()
            }
        }.onFailure {
            reportNonFatal(it,"Error while performing pre fatal crash report activities")
        }
    }

    /**
     * Prepare the metadata state for Crash report.
     * @return State that contains the metadata for the Crash Report null otherwise
     */
    @JvmStatic
    fun prepareMetadataState(context: Context): State? = runCatching {
        // State logs are left out here. rebuildStateWithStateLogs adds them later from this same
        // state.
        StateBuilder(context)
            .withStateLogs(false)
            .build().run {
                // Update the session ID in the state
                updateSessionIdFromLatestSession()
                //set the User Email if not null
                updateStateEmailIfNeeded()
            }
    }.onFailure {
        reportNonFatal(it, "Error while preparing fatal crash report metadata state")
    }.getOrNull()

    /**
     * Prepares the report state by retrieving the current state from the provided context.
     * The function attempts to retrieve the state using [State.getState] and updates it via [updateStateEmailIfNeeded]
     * If an exception occurs during this process, it is caught, and the [reportNonFatal] function is invoked with an error message.
     *
     * @param context The [Context] used to retrieve and update the state.
     * @return The prepared [State] object, or `null` if an exception occurs.
     */
    @JvmStatic
    fun prepareReportState(context: Context): State? = runCatching {
        // As in prepareMetadataState, the returned value is the result of
        // updateStateEmailIfNeeded. On any failure the caller gets null.
        State.getState(context)
            .run {
                // Update the session ID in the state
                updateSessionIdFromLatestSession()
                //set the User Email if not null
                updateStateEmailIfNeeded()
            }
    }.onFailure {
        reportNonFatal(it, "Error while preparing fatal crash report state")
    }.getOrNull()

    /**
     * If the given [state] is not null,
     * rebuild the same state but with stateLogs
     */
    @JvmStatic
    fun rebuildStateWithStateLogs(state: State?, context: Context) = runCatching {
        // Returns null both for a null state and when rebuilding fails, so callers cannot tell the
        // two apart.
        state?.let {
            // Build a new state builder that includes state logs
            StateBuilder(context)
                .withStateLogs(true)
                .rebuildStateLogs(state) // Rebuild the state logs based on the provided state object
        }
    }.onFailure {
        reportNonFatal(it,"Error while rebuilding fatal crash report state with state logs")

    }.getOrNull()

    /**
     * Reports a non-fatal issue with the provided [throwable] and a custom [message].
     * The [message] is concatenated with ": " to form a detailed report message.
     *
     * @param throwable The [Throwable] that caused the non-fatal issue.
     * @param message The custom message describing the issue.
     */
    private fun reportNonFatal(throwable: Throwable, message: String) {
        // The throwable is passed as both the first and last argument. The message is joined with
        // ": " before it is passed on.
        ToStringHelper.report(throwable, StringConcat.buildTwoStrings(message, ": "), throwable)
    }

}
