/*
 * Turns a broadcast carrying push-message extras into an in-page notification. The push type is
 * mapped to a style and a default auto-dismiss setting. The actionID is looked up in the action
 * constants map from templateViewModel. If an action is found, it becomes the tap action of an
 * ftNotification molecule, which is wrapped in a showPageNotification action with a
 * hidePageNotification close action. The result goes through the injected executeAction callback
 * on the UI thread. If the lookup fails, only an error is logged.
 */
package com.pelvatix.neon.broadcastrecievers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenrivio.stp.concurrent.UiThreadHandler
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.models.actions.FTNotificationActionModel
import com.pelvatix.fintech.atomic.models.molecules.FTNotificationMoleculeModel
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import java.util.Locale
import kotlin.collections.mutableMapOf
import timber.log.Timber

class FirebasePushBroadcastReceiver(
    private val templateViewModel: TemplateViewModel,
    private val executeAction: (ActionWrapper) -> Unit,
) : BroadcastReceiver() {
    private val TAG = "FirebasePushBroadcastReceiver"

    override fun onReceive(context: Context?, intent: Intent?) {
        if(intent != null && intent.action == "com.pelvatix.neon.notifications.firebase.action") {

            val actionID = intent.getStringExtra("actionID")
            val priority = intent.getStringExtra("priority")
            val type = intent.getStringExtra("type")
            val service = intent.getStringExtra("service")
            // This value is null when the extra is absent, so the type-based default below
            // decides. When the extra is present, the sent value always wins for known types.
            val autoDismissFromPush = if(intent.hasExtra("autoDismiss")) intent.getBooleanExtra("autoDismiss", false) else null
            val swipeToDismissFromPush = if(intent.hasExtra("swipeToDismiss")) intent.getBooleanExtra("swipeToDismiss", true) else true
            // If the extra is absent, this is 5 seconds, which becomes 5000 ms where the molecule
            // is built.
            val autoDismissTimeFromPush = if(intent.hasExtra("autoDismissTime")) intent.getIntExtra("autoDismissTime", 5) else 5
            val title = intent.getStringExtra("title")
            val body = intent.getStringExtra("body")
            val onReceiveLogMessage = "NotificationFlow onReceive actionID $actionID, title $title, body $body , priority ,$priority , type $type , autoDismissFromPush $autoDismissFromPush , swipeToDismissFromPush $swipeToDismissFromPush autoDismissTimeFromPush , $autoDismissTimeFromPush"
            Timber.tag(TAG).d("$onReceiveLogMessage")
            var autoDismiss = true
            var style = "info"
            // Lowercasing lets "ERROR" match "error". Success and info default to auto-dismiss,
            // while error and warning default to staying visible. A null or unknown type keeps the
            // info style with autoDismiss true, ignoring any autoDismiss extra.
            when( type?.lowercase(Locale.getDefault()))
            {
                "success" -> {
                    style = "success"
                    autoDismiss = autoDismissFromPush ?: true
                }
                "info" ->{
                    style = "info"
                    autoDismiss = autoDismissFromPush ?: true
                }
                "error" ->{
                    style = "error"
                    autoDismiss = autoDismissFromPush ?: false
                }
                "warning" -> {
                    style = "warning"
                    autoDismiss = autoDismissFromPush ?: false
                }
            }
            val logMessage = "Notification broadcast actionID $actionID, title $title, body $body, priority $priority, type $type"
            LoggerUtils.log("INFO","1191",logMessage,
                LoggerUtils.getLocation(TAG,"onReceive"),context
            )
            // The result is null if the map is null or has no entry for actionID. An entry that is
            // not an ActionModel makes the cast throw.
            val notificationActionModel = templateViewModel.getActionsConstantsMap()?.get(actionID) as ActionModel?
            if(service != null && notificationActionModel != null)
            {
                // This replaces extraParameters on the looked-up model only when the push names a
                // service. Without one, the model's existing parameters are left as they are.
                notificationActionModel.extraParameters = mutableMapOf("pushService" to service, "needSendFeedEvent" to UpdateFeedType.EVENT_PUSH_NOTIFICATION_CLICK.value)
            }
            if(notificationActionModel!= null) {
                Timber.tag(TAG).d("NotificationFlow onReceive notificationActionModelLocal $notificationActionModel")
                val actionModel = FTNotificationActionModel()
                actionModel.actionType = FTMolecules.ACTION.showPageNotification.toString()
                val notificationMoleculeModel = FTNotificationMoleculeModel()
                notificationMoleculeModel.moleculeName = "ftNotification"
                notificationMoleculeModel.title = title
                notificationMoleculeModel.subTitle = body
                notificationMoleculeModel.style = style
                notificationMoleculeModel.autoDismiss = autoDismiss
                notificationMoleculeModel.notificationAction = notificationActionModel
                notificationMoleculeModel.swipeToDismiss = swipeToDismissFromPush
                // Converts seconds to milliseconds, so 5 becomes 5000L.
                notificationMoleculeModel.autoDismissTime = autoDismissTimeFromPush * 1000L
                val closeAction = ActionModel()
                closeAction.actionType = "hidePageNotification"
                notificationMoleculeModel.closeAction = closeAction
                actionModel.notification = notificationMoleculeModel
                // The callback is always invoked through the UI thread handler, whatever thread
                // delivered the broadcast.
                UiThreadHandler.runOnUiThread {
                    executeAction(ActionWrapper(actionModel))
                }
            }
            else{
                // No notification is shown when actionID has no matching entry.
                Timber.tag(TAG).e("NotificationFlow onReceive notificationActionModelLocal is missing in notification actions constants")
            }

        }
    }

}
