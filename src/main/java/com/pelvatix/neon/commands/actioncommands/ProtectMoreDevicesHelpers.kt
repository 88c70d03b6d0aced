/*
 * Turns the key card URL result into what the user sees. On success it hides the spinner, starts a
 * protect-devices event feed update in the background, and opens the share sheet with a message
 * and the URL. On error it logs the error and shows an error page notification. Share text comes
 * from the TemplateViewModel string constants under "ser_protectDevices", with bundled string
 * resources as the fallback. View work goes through runOnUiThread because the command calls in
 * from an IO coroutine.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.models.actions.FTNotificationActionModel
import com.pelvatix.fintech.atomic.models.actions.OpenShareSheetActionModel
import com.pelvatix.fintech.atomic.models.molecules.FTNotificationMoleculeModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.neon.R
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.events.EventProtectMoreDevices
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Helper functions for ProtectMoreDevicesActionCommand.
 */
object ProtectMoreDevicesHelpers {
    
    /**
     * Hide spinner on activity, on the UI thread.
     */
    fun hideSpinner(activity: AtomicMainActivity) {
        activity.runOnUiThread { activity.hideMainSpinner() }
    }
    
    /**
     * Handle the key card URL completion: share on success, show an error notification on failure.
     */
    fun handleDarkWebCompletion(
        activity: AtomicMainActivity,
        completion: DarkWebMonitoringCompletion,
        context: Context,
        command: ProtectMoreDevicesActionCommand
    ) {
        Log.d("exe", "ProtectMoreDevicesActionCommand $completion")
        // Only Success and Error are acted on; any other completion subtype is only logged, and
        // the spinner is not hidden here.
        when (completion) {
            is DarkWebMonitoringCompletion.Success<*> -> {
                hideSpinner(activity)
                // The feed update is launched in its own coroutine, so sharing does not wait for
                // it.
                updateProtectDevicesEventFeed()
                // completion.data is passed untyped and becomes the second line of the shared
                // text.
                shareManageDashboardPage(activity, completion.data, context)
            }

            is DarkWebMonitoringCompletion.Error<*> -> {
                // Error code "1072" and a location built from the command's TAG and
                // "getKeyCardURL" identify this failure in the Neon error log.
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1072",
                    completion.error.toString(),
                    LoggerUtils.getLocation(command.TAG, "getKeyCardURL"),
                    context
                )
                // showShareFailure touches views and hides the spinner itself, so it is posted to
                // the UI thread.
                activity.runOnUiThread { showShareFailure(activity) }
            }

            else -> {
                Log.d("exe", "ProtectMoreDevicesActionCommand else block api hit")
            }

        }
    }
    
    /**
     * Hide the spinner and show the share failure notification.
     * Must be called on the UI thread.
     */
    fun showShareFailure(activity: AtomicMainActivity) {
        activity.hideMainSpinner()
        // Builds a showPageNotification action holding an error-styled ftNotification with a
        // hidePageNotification close action and scroll-to-top, then hands it to the activity's
        // action pipeline.
        val notificationAction = FTNotificationActionModel()
        notificationAction.actionType = FTMolecules.ACTION.showPageNotification.toString()
        val notificationModel = FTNotificationMoleculeModel()
        notificationModel.moleculeName = "ftNotification"
        notificationModel.title = "Unable to share app. Try again."
        notificationModel.style = "error"
        notificationModel.surface = "light"
        val closeAction = ActionModel()
        closeAction.actionType = "hidePageNotification"
        notificationModel.closeAction = closeAction
        notificationAction.notification = notificationModel
        notificationAction.scrollToTop = true
        activity.executeAction(ActionWrapper(notificationAction))
    }
    
    /**
     * Share message from string constants, falling back to the bundled string.
     */
    private fun buildShareMessage(activity: AtomicMainActivity, viewModel: TemplateViewModel?): Any {
        // A null view model, a missing "ser_protectDevices" group or a missing "shareMessage" key
        // all fall back to R.string.protect_is_here. The result is typed Any because the map value
        // is not narrowed to String.
        return viewModel?.getStringConstantsMap()?.get("ser_protectDevices")?.get("shareMessage")
            ?: activity.resources.getString(R.string.protect_is_here)
    }
    
    /**
     * Open the share sheet with the share message and the key card URL.
     */
    private fun shareManageDashboardPage(
        activity: AtomicMainActivity,
        keyCardUrl: Any?,
        context: Context
    ) {
        // Gets the TemplateViewModel scoped to the context's ViewModelStore with the shared
        // factory, so it is the same instance other callers on that owner receive. The cast fails
        // if the context is not a ViewModelStoreOwner.
        val atomicViewModel = ViewModelProvider(
            context as ViewModelStoreOwner,
            AtomicBaseActivity.ftAtomicViewModelFactory
        )[TemplateViewModel::class.java]
        
        val shareMessage = buildShareMessage(activity, atomicViewModel)
        // The subject uses the same lookup and falls back to
        // R.string.digital_secure_share_subject.
        val shareSubjectFinal = atomicViewModel.getStringConstantsMap()?.get("ser_protectDevices")
            ?.get("shareSubject") ?: activity.resources.getString(R.string.digital_secure_share_subject)
        val openShareSheetActionModel = OpenShareSheetActionModel()
        openShareSheetActionModel.actionType = FTMolecules.ACTION.OPENSHARESHEET.toString()
        // For example, message M and URL U give the text "M", a newline, then "U"; a null URL is
        // written as the text null.
        openShareSheetActionModel.sharedText = "$shareMessage\n$keyCardUrl"
        // toString is needed because the constant lookup yields Any.
        openShareSheetActionModel.sharedSubject = shareSubjectFinal.toString()
        // Runs on the UI thread because the share sheet is started from activity code.
        activity.runOnUiThread {
            executeShareAction(activity, openShareSheetActionModel)
        }
    }
    
    /**
     * Update protect devices event feed.
     */
    private fun updateProtectDevicesEventFeed() {
        // Uses a new IO scope that is not tied to the activity lifecycle. The event carries the
        // device id and Utils.currentTimestamp, and its result goes to the no-op
        // ProtectMoreDevicesFeedCompletion.ignoreCompletion.
        CoroutineScope(Dispatchers.IO).launch {
            val unifiedInfraServices = UnifiedInfraServicesImpl.getInstance()
            unifiedInfraServices.updateFeeds(
                UnifiedIdentitySecureImpl.DEVICE_ID,
                UpdateFeedType.EVENT_PROTECT_DEVICES,
                EventProtectMoreDevices(Utils.currentTimestamp),
                ProtectMoreDevicesFeedCompletion.ignoreCompletion
            )
        }
    }
    
    /**
     * Execute a share action.
     */
    fun executeShareAction(
        activity: AtomicMainActivity,
        actionModel: OpenShareSheetActionModel
    ) {
        // Wraps the share model so the activity dispatches it like any other action; callers
        // should be on the UI thread, as shareManageDashboardPage ensures.
        activity.executeAction(ActionWrapper(actionModel))
    }
}
