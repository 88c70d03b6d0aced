/*
 * Turns pending deep-link state, kept in companion-object fields that other code fills in, into an
 * executed cached action on NeonMainActivity. execute runs on a GlobalScope coroutine and shows
 * the spinner. It then either opens the QR quiz, or resolves deepLinkPath through the smart-links
 * constants map and/or runs deepLinkActionID directly, clearing each field it consumes so it fires
 * once. Action execution is posted to the UI thread. Afterwards, if NeonUser reports a failed
 * background silent SB or VPN run, a network-bound BackgroundMcafeeWorker is enqueued as unique
 * work.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.models.actions.ActionFromActionCacheModel
import com.pelvatix.neon.services.BackgroundMcafeeWorker
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.ForegroundUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionId
import com.pelvatix.neon.utils.injectAdditionalClientParams

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import timber.log.Timber

class DeepLinkActionActionCommand : Command {

    val TAG = "DeepLinkActionActionCommand"

    /**
     * The context must be a NeonMainActivity, because it is cast before the try block.
     * GlobalScope.launch with no dispatcher runs this body off the main thread.
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        GlobalScope.launch {
            val activity = (context as NeonMainActivity)
            try {
                activity.showMainSpinner()
                Timber.tag(TAG).d("execute >>>  deepLinkPath $deepLinkPath deepLinkActionID $deepLinkActionID ")
                // The QR quiz case wins over everything else. In this branch deepLinkPath and
                // deepLinkActionID are left as they are, not cleared.
                if (linkExtraParams?.isFromQrSmartLink() == true && linkExtraParams?.type == LinkType.QUIZ_QR)
                    activity.executeActionId("open_qr_quiz")
                else {
                    // The path block and the ID block below are independent, so one call can run
                    // two actions: the mapped one first, then the direct one.
                    deepLinkPath?.let { path ->
                        val templateViewModel = ViewModelProvider(
                            (context as AppCompatActivity),
                            AtomicBaseActivity.ftAtomicViewModelFactory
                        ).get(TemplateViewModel::class.java)
                        val deepLinksMap: MutableMap<String, Any?>? = templateViewModel.getSmartLinksConstantsMap()
                        // The path is used as a key, and its value is turned into an action ID
                        // with toString. If the map is null or has no such key, nothing runs and
                        // deepLinkPath stays set for a later call.
                        val deeplinkActionIdFromMap = deepLinksMap?.get(path)?.toString()
                        deeplinkActionIdFromMap?.let { actionId ->
                            val deeplinkAction = ActionFromActionCacheModel().apply {
                                this.actionType = "actionFromActionCache"
                                this.actionID = deeplinkActionIdFromMap
                            }
                            // The flag makes the click event go out at most once each time other
                            // code arms it. The event falls back to the source "NotAvailable" when
                            // deepLinkSource is null.
                            if(needToSendSmartLinkEvent){
                                NeonApplication.localytics.sendSmartLinkClickEvent(context,actionId,deepLinkSource?:"NotAvailable",deepLinkPath)
                                needToSendSmartLinkEvent = false
                            }
                            // The page ID is attached as a client parameter to the first action
                            // built in this call and is then cleared. If the path block consumes
                            // it, an action from deepLinkActionID in the same call will not get
                            // it.
                            if (securityCenterPageId != null) {
                                deeplinkAction.injectAdditionalClientParams(
                                    mutableMapOf("securityCenterPageId" to securityCenterPageId.toString())
                                )
                                Timber.tag(TAG).d("execute >>> 1  securityCenterPageId $securityCenterPageId ")
                                securityCenterPageId = null
                            }
                            Timber.tag(TAG).d("execute >>>  deepLinkPath $deepLinkPath , deeplinkActionIdFromMap $actionId , deeplinkAction $deeplinkAction securityCenterPageId $securityCenterPageId")
                            // executeAction and the bottom-nav highlight are posted to the UI
                            // thread because this coroutine is not on it.
                            activity.runOnUiThread {
                                runDeepLinkAction(activity, deeplinkAction, actionId, this@DeepLinkActionActionCommand)
                            }
                            // These fields are cleared right after the action is posted, before it
                            // has necessarily run on the UI thread.
                            deepLinkPath = null
                            deepLinkSource = null
                        }
                    }
                    deepLinkActionID?.let {
                        val deeplinkAction = ActionFromActionCacheModel().apply {
                            this.actionType = "actionFromActionCache"
                            this.actionID = deepLinkActionID
                        }

                        if (securityCenterPageId != null) {
                            deeplinkAction.injectAdditionalClientParams(
                                mutableMapOf("securityCenterPageId" to securityCenterPageId.toString())
                            )
                            Timber.tag(TAG).d("execute >>> 2  securityCenterPageId $securityCenterPageId ")
                            securityCenterPageId = null
                        }
                        Timber.tag(TAG).d("execute >>>  deepLinkActionID $deepLinkActionID  deeplinkAction $deeplinkAction")
                        // This path only executes the action. Unlike runDeepLinkAction, it never
                        // moves the bottom-nav highlight.
                        activity.runOnUiThread { activity.executeAction(ActionWrapper(deeplinkAction)) }
                        deepLinkActionID = null
                    }
                }
                // The spinner is hidden once the actions are posted, not when they finish.
                activity.hideMainSpinner()

                /******
                 *  To trigger McAfee workers for silentSB and silentVPN
                 */
                with(NeonUser) {
                    if (isBackgroundSilentSBFailed || isBackgroundSilentVPNFailed) {
                        Timber.tag(TAG).d("execute >>>  $deepLinkActionID   isBackgroundSilentSBFailed = $isBackgroundSilentSBFailed isBackgroundSilentVPNFailed = $isBackgroundSilentVPNFailed")
                        if (ForegroundUtils.isForegroundAvailableForProtectFeature()) {
                            val shieldProtectRestartRequest =
                                OneTimeWorkRequestBuilder<BackgroundMcafeeWorker>().setConstraints(
                                    Constraints.Builder()
                                        .setRequiredNetworkType(NetworkType.CONNECTED).build()
                                ).build()
                            // A fixed unique name with REPLACE keeps at most one pending restart
                            // request. Repeated deep links swap the queued request instead of
                            // stacking new ones.
                            WorkManager.getInstance(context).enqueueUniqueWork(
                                "MCAFEE-FEATURE-RESTART",
                                ExistingWorkPolicy.REPLACE,
                                shieldProtectRestartRequest
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // On any exception the error is logged with code 1019. The path, ID and source are
                // then cleared so a bad link is not retried. securityCenterPageId, linkExtraParams
                // and needToSendSmartLinkEvent keep their values.
                LoggerUtils.logNeonError(
                    errorType = "ERROR",
                    errorCode = "1019",
                    errorMessage = e.message ?: e.toString(),
                    location = LoggerUtils.getLocation(
                        className = TAG,
                        methodName = "execution",
                        error = e
                    ),
                    context = context
                )
                Timber.tag(TAG).e(e)
                (context as NeonMainActivity).hideMainSpinner()
                deepLinkPath = null
                deepLinkActionID = null
                deepLinkSource = null
            }
        }
    }

    companion object {
        /** Runs the deep link's cached action; the services action also moves the bottom-nav highlight. Must run on the UI thread. */
        @JvmStatic
        fun runDeepLinkAction(activity: NeonMainActivity, deeplinkAction: ActionFromActionCacheModel, actionId: String, command: DeepLinkActionActionCommand) {
            activity.executeAction(ActionWrapper(deeplinkAction))
            // Only "ps_android_services" moves the highlight, and it goes to the SERVICES ordinal.
            // Every other action ID just executes.
            if(actionId in listOf("ps_android_services"))
                activity.highlightBottomNavigationItemByIndex(command.getBottomNavMenuItemIndexForActionId(actionId))

        }

        /**
         * These fields are shared by all instances. They must be set before execute is called, and
         * execute resets them once it has used them.
         */
        var deepLinkPath: String? = null
        var deepLinkActionID: String? = null
        var deepLinkSource: String? = null
        var securityCenterPageId: String? = null
        /**
         * This field is only read here, never cleared, so a quiz QR link keeps taking precedence
         * until other code resets it.
         */
        var linkExtraParams: LinkExtraParams? = null
        var needToSendSmartLinkEvent: Boolean = false
    }

    /**
     * The enum ordinal is passed as the nav item index, so reordering BottomNavBarIndex changes
     * which item is highlighted. Any other ID, including null, maps to HOME_PAGE.
     */
    fun getBottomNavMenuItemIndexForActionId(actionId: String?) = when (actionId) {
        "ps_android_services" -> {
            BottomNavBarIndex.SERVICES.ordinal
        }

        else -> {
            BottomNavBarIndex.HOME_PAGE.ordinal
        }
    }
}
