/*
 * Tells page consumers whether the app can show push notifications each time the page is shown.
 * Notifications count as enabled only if the NotificationManager allows them for the app and no
 * channel is set to IMPORTANCE_NONE. A missing or cleared context counts as disabled. Hiding the
 * page does nothing.
 */
package com.cybemex.hss.myverizon.atomic.views.behaviors

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.cybemex.hss.myverizon.atomic.models.behaviors.PageNotificationStatusBehaviorModel
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate
import java.lang.ref.WeakReference

internal class PushNotificationStatusExecutor(
    var model: PageNotificationStatusBehaviorModel? = null,
    context: WeakReference<Context>,
    templateDelegate: WeakReference<TemplateDelegate>,
) : PageVisibilityBehaviorExecutor {
    var context: WeakReference<Context>? = context
    var templateDelegate: WeakReference<TemplateDelegate>? = templateDelegate

    private fun areNotificationsEnabled(context: WeakReference<Context>?): Boolean {
        // A null reference or a collected context yields false.
        return context?.get()?.let { notificationForO(it) } ?: false
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun notificationForO(context: Context): Boolean {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // One blocked channel makes the whole result false, and with no channels the app-level
        // setting decides.
        if (notificationManager.areNotificationsEnabled().not()) return false
        val list = notificationManager.notificationChannels
        for (channel in list) {
            if (channel.importance == NotificationManager.IMPORTANCE_NONE) {
                return false
            }
        }
        return true
    }

    override fun onPageShown(list: List<BehaviorConsumer>) {
        // If the delegate is gone, no consumer is told. The status is worked out again for each
        // consumer, and each one triggers a full redraw, so two consumers mean two redraws.
        templateDelegate?.get()?.let { delegate ->
            list.filterIsInstance<PageGetPushNotificationStatusBehaviorConsumer>().forEach {
                it.consume(areNotificationsEnabled(context))
                delegate.reDrawTemplate()
            }
        }
    }

    override fun onPageHidden(list: List<BehaviorConsumer>) {

    }
}
