/*
 * Handles frustrating-experience events off the caller's thread and dispatches them by type. A
 * Detected event, if the feature is enabled and the modal gap has elapsed, schedules a delayed
 * dialog over the current activity. A Synced event's external id goes onto the in-memory live bug
 * when that bug owns the experience; otherwise it is written to the stored report. If that
 * database update returns false, the id waits in a map until a BugReportSaved event with the same
 * internal id arrives, and then it is written and the uploader job started.
 */
package com.instabug.bug.proactivereporting

import android.content.Intent
import com.instabug.bug.LiveBugManager
import com.instabug.bug.di.ServiceLocator
import com.instabug.bug.network.ProactiveReportsBugsUploaderJob
import com.instabug.bug.proactivereporting.configs.ProactiveReportingConfigProvider
import com.instabug.bug.proactivereporting.ui.ProactiveReportingDialogActivity
import com.instabug.library.PresentationManager
import com.instabug.library.frustratingexperience.FrustratingExperienceEvent
import com.instabug.library.tracking.InstabugInternalTrackingDelegate
import com.instabug.library.util.TimeUtils
import com.instabug.library.util.threading.PoolProvider
import java.util.concurrent.TimeUnit

internal class FrustratingExperienceEventsHandlerImpl(
    private val configsProvider: ProactiveReportingConfigProvider,
) :
    FrustratingExperienceEventsHandler {
    /**
     * Maps an internal experience id to the external id waiting for its report to be saved;
     * entries are added on a failed update and removed once written.
     */
    private val pendingFrustratingExperienceReportsIds = mutableMapOf<Long, String>()

    override fun handle(event: FrustratingExperienceEvent) {
        // Every event is handled on an IO task, so none of the handling below runs on the caller's
        // thread.
        PoolProvider.postIOTask { dispatchEvent(event) }
    }

    private fun dispatchEvent(event: FrustratingExperienceEvent) {
        when (event) {
            is FrustratingExperienceEvent.Detected -> handleFrustratingExperienceDetected(event)
            is FrustratingExperienceEvent.Synced -> handleFrustratingExperienceSynced(event)
            is FrustratingExperienceEvent.BugReportSaved -> handleFrustratingExperienceSaved(event)
        }
    }

    private fun handleFrustratingExperienceDetected(event: FrustratingExperienceEvent.Detected) {
        if (shouldShow()) {
            // The eligibility check runs at detection time, not when the dialog appears; with the
            // default detectionGap of 2 seconds, the dialog is posted 2000 ms later.
            PoolProvider.postDelayedTask({ presentDetectedEvent(event) }, TimeUnit.SECONDS.toMillis(configsProvider.detectionGap))
        }
    }

    /**
     * The dialog is queued through PresentationManager rather than launched straight away.
     */
    private fun presentDetectedEvent(event: FrustratingExperienceEvent.Detected) = PresentationManager.getInstance().show(
        Runnable {
            launchProactiveReportingDialog(event)
        }
    )

    private fun launchProactiveReportingDialog(event: FrustratingExperienceEvent.Detected) {
        val context = InstabugInternalTrackingDelegate.getInstance().currentActivity
        // With no current activity the event is dropped and not retried.
        if (context != null) {
            val intent: Intent = ProactiveReportingDialogActivity.getIntent(
                context,
                event.type,
                event.internalId,
            )
            context.startActivity(intent)
        }
    }

    private fun handleFrustratingExperienceSaved(event: FrustratingExperienceEvent.BugReportSaved) {
        // A saved report matters only if a Synced event for it previously failed to update the
        // database.
        if (!pendingFrustratingExperienceReportsIds.containsKey(event.internalId)) {
            return
        }
        pendingFrustratingExperienceReportsIds[event.internalId]?.let { externalId ->
            ServiceLocator.getBugReportsDbHelper().updateFrustratingExperienceExternalId(event.internalId, externalId)
            // The entry is removed after the write, so a repeated save event for the same id does
            // nothing.
            pendingFrustratingExperienceReportsIds.remove(event.internalId)
            ProactiveReportsBugsUploaderJob.getInstance().start()
        }
    }

    private fun handleFrustratingExperienceSynced(event: FrustratingExperienceEvent.Synced) {
        // A sync without an external id has nothing to record.
        if (event.externalId == null) {
            return
        }
        // The live bug's id is set on the in-memory object instead of the database.
        if (isFrustratingExperienceSentFromCurrentReport(event.internalId)) {
            LiveBugManager.getInstance().bug?.let {
                it.frustratingExperienceExternalId = event.externalId
            }
        } else {
            updateBugReportFrustratingExperienceId(event.internalId, event.externalId)
        }
    }

    private fun updateBugReportFrustratingExperienceId(internalId: Long, externalId: String) {
        val updated = ServiceLocator.getBugReportsDbHelper().updateFrustratingExperienceExternalId(internalId, externalId)
        if (updated) {
            ProactiveReportsBugsUploaderJob.getInstance().start()
        } else {
            // A later failed Synced event for the same internal id overwrites the pending external
            // id.
            pendingFrustratingExperienceReportsIds.put(internalId, externalId)
        }
    }

    private fun isFrustratingExperienceSentFromCurrentReport(internalId: Long): Boolean {
        return LiveBugManager.getInstance().bug?.frustratingExperienceInternalId == internalId
    }

    /**
     * modalsGap is in seconds; the default of 86,400 s becomes 86,400,000 ms, measured from the
     * stored lastModalTime.
     */
    private fun shouldShow(): Boolean =
        configsProvider.isEnabled && TimeUtils.hasXHoursPassed(
            configsProvider.lastModalTime,
            TimeUnit.SECONDS.toMillis(configsProvider.modalsGap)
        )
}
