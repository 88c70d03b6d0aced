/*
 * Shows a local notification described by a ShowLocalNotificationActionModel. execute casts the
 * context to the main activity, gets the TemplateViewModel through the activity's factory, passes
 * both to placeNotification, and then hides the main spinner. If the action has any other type,
 * execute returns early and leaves the spinner untouched. placeNotification checks the required
 * fields synchronously. It then picks a notification category from the service name on a
 * background coroutine and calls handelNotification with the application context.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.models.actions.ShowLocalNotificationActionModel
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.NotificationActions
import com.pelvatix.neon.utils.NotificationCategory
import com.pelvatix.neon.utils.handelNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Creates local notification against the activities
 */
class ShowLocalNotificationActionCommand : Command {

    private val TAG = ShowLocalNotificationActionCommand::class.java.name

    /**
     * Executes the local notification action
     * @param actionWrapper the model that drives the action
     * @param context caller
     * @return Unit
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val activity: AtomicMainActivity = context as AtomicMainActivity
        val action = actionWrapper.action
        if (action is ShowLocalNotificationActionModel) {
            // Scoped to the activity, so this gives the same TemplateViewModel instance as other
            // lookups with this activity and factory.
            val templateViewModel = ViewModelProvider(
                context as AppCompatActivity,
                AtomicBaseActivity.ftAtomicViewModelFactory
            )[TemplateViewModel::class.java]
            placeNotification(context, action, templateViewModel)
        } else {
            return
        }
        // Runs as soon as placeNotification returns, which can be before its coroutine has posted
        // the notification.
        activity.hideMainSpinner()
    }

    /**
     * Handles local notification
     * @param context caller
     * @param action model containing payload
     * @param templateViewModel view model to access the actionConstantsMap
     * @return Unit
     */
    fun placeNotification(
        context: Context,
        action: ShowLocalNotificationActionModel,
        templateViewModel: TemplateViewModel
    ) {
        // Only the field checks and the launch are inside this try; an exception thrown inside the
        // coroutine is not caught here.
        try {

            // actionId, title and service are required: if one is null, the catch below logs the
            // error and no notification is posted. A null body becomes an empty string.
            val actionId = action.actionId ?: throw Exception("actionId not available")
            val title = action.title ?: throw Exception("title not available")
            val service = action.service ?: throw Exception("service not available")
            val body = action.body ?: ""

            Timber.tag(TAG).d(">> execute")
            CoroutineScope(Dispatchers.Default).launch() {

                // Looks up actionId in the view model's action-constants map; the result is null
                // if the map or the entry is missing.
                val pushNotificationActionModel = templateViewModel.getActionsConstantsMap()?.get(actionId)//Get the local notification model from actionConstantsMap
                Timber.tag(TAG)
                    .d("NotificationFlow execute pushNotificationActionModel ${pushNotificationActionModel}")
                Timber.tag(TAG)
                    .d("NotificationFlow execute pushNotificationActionModel title ${title} , body ${body}, actionId ${actionId}")
                var notType: NotificationCategory? = null
                // "WIFI_SCAN" and "MALWARE_SCAN" get their own categories. Any other service, for
                // example "VPN", falls back to the generic local-notification category.
                if (service == "WIFI_SCAN") {
                    notType =
                        NotificationCategory.OPEN_TEMPLATE_WIFI_SCAN
                } else if (service == "MALWARE_SCAN") {
                    notType =
                        NotificationCategory.OPEN_TEMPLATE_MALWARE_SCAN
                } else {
                    notType =
                        NotificationCategory.OPEN_TEMPLATE_LOCAL_NOTIFICATION
                }

                if (notType != null) {
                    // Uses the application context, so the call made from this background
                    // coroutine does not hold the activity.
                    handelNotification(
                        context.applicationContext,
                        NotificationActions.OPEN_TEMPLATE,
                        notType,
                        title, 0, 0, actionId, body, false
                    )
                }

            }
        } catch (e: Exception) {
            // Every exception thrown above is created with a message, and the !! here relies on
            // that.
            LoggerUtils.logNeonError(
                "ERROR",
                "1086",
                e.message!!,
                LoggerUtils.getLocation(TAG, "execution", e),
                context
            )
            Timber.e(e.message)
        }
    }
}
