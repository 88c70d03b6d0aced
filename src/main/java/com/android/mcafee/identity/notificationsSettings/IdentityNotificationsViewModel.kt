/*
 * Supplies the rows for the identity notification settings screen, stores the SMS flag and reports
 * a screen-view analytics event. getList builds an email row whose subtitle includes the stored
 * email address and a push row with no subtitle, both with icon id 0; it builds no SMS row.
 */
package com.android.mcafee.identity.notificationsSettings

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.identity.R
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import javax.inject.Inject

class IdentityNotificationsViewModel @Inject constructor(
    application: Application, val mStateManager: AppStateManager
) : AndroidViewModel(application) {

    companion object {
        /**
         * These ids link each row to its toggle flag in the adapter and to its storage branch in
         * the fragment.
         */
        const val BY_EMAIL_ITEM_ID = 1
        const val BY_PUSH_ITEM_ID = 2
        const val BY_SMS_ITEM_ID = 3
    }

    fun getList(context: Context): ArrayList<NotificationItemData> {
        val list = ArrayList<NotificationItemData>()
        // The stored email is put into the subtitle string resource through String.format.
        val emailSubText =
            String.format(context.resources.getString(R.string.monitoring_email_subtitle_text),mStateManager.email)
        val email = context.resources.getString(R.string.by_email)
        list.add(NotificationItemData(BY_EMAIL_ITEM_ID, email, emailSubText, 0))
        val push = context.resources.getString(R.string.by_push_on_this_device)
        // The empty subtitle makes the adapter hide the subtitle view for this row.
        list.add(NotificationItemData(BY_PUSH_ITEM_ID, push, "", 0))
        return list
    }

    fun saveSMSEnabled(value: Boolean) {
        mStateManager.setSMSEnabled(value)
    }

    fun sendScreenAnalytics() {
        val eventHashMap: HashMap<String, Any> = HashMap()
        eventHashMap.put("screen", "identity_settings_notifications")
        eventHashMap.put("hit_category_0", "notifications")
        eventHashMap.put("hit_feature", "id_protection")
        eventHashMap.put("hit_trigger", "manual")
        eventHashMap.put("hit_screen", "identity_settings_notifications")
        eventHashMap.put("hit_label_3", "settings")
        eventHashMap.put("hit_label_5", "screen")
        eventHashMap.put("hit_label_8", "id_protection")

        // Sent by publishing a SendAnalyticsEvent with this map on the Command bus.
        Command.publish(SendAnalyticsEvent(eventHashMap))
    }

}
