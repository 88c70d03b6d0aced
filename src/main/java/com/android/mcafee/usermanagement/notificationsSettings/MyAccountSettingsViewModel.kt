package com.android.mcafee.usermanagement.notificationsSettings

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel

import com.android.mcafee.usermanagement.R

import javax.inject.Inject

/**
 * ViewModel class used for the My Account fragment
 */
class MyAccountSettingsViewModel @Inject constructor(application: Application) :
    AndroidViewModel(application) {
    /**
     * Build the list of notification setting items for the My Account screen
     * @param context needed to access the app resources
     * @return list of all the notification items - to be updated in the recyclerview adapter of My Account screen
     */
    fun getNotificationsList(context: Context): ArrayList<NotificationItemData> {
        // Insertion order is the display order: email first, then push.
        val notificationList = ArrayList<NotificationItemData>()

        // By email
        val titleByEmail = context.resources.getString(R.string.by_email)
        // The subtitle is read from R.string.push_notification. The adapter shows only titles, so
        // subtitles and the 0 icon id are not displayed.
        val subTitleByEmail = context.resources.getString(R.string.push_notification)
        notificationList.add(
            NotificationItemData(
                BY_EMAIL_ITEM_ID, titleByEmail, subTitleByEmail, 0
            )
        )

        // By push on this device
        val titleByPush = context.resources.getString(R.string.by_push_on_this_device)
        val subTitleByPush = context.resources.getString(R.string.secure_vpn_sub_title)
        notificationList.add(
            NotificationItemData(
                BY_PUSH_ITEM_ID, titleByPush, subTitleByPush, 0
            )
        )

        return notificationList
    }

    companion object {
        /**
         * The adapter matches these ids to pick which toggle state flips, so they must stay
         * distinct.
         */
        const val BY_EMAIL_ITEM_ID = 1
        const val BY_PUSH_ITEM_ID = 2
    }
}
