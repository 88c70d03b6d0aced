/*
 * Builds the notification settings list from string resources for the fragment's adapter.
 */
package com.zenrivio.vpn.ui.notificationsSettings

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel

import com.zenrivio.vpn.ui.R

import javax.inject.Inject

class SecureVpnNotificationViewModel @Inject constructor(application: Application) :
    AndroidViewModel(application) {
    companion object {
        const val BY_PUSH_ITEM_ID = 1
    }

    /**
     * Returns one item with id BY_PUSH_ITEM_ID and icon id 0; the strings come from the passed
     * context, not from the application.
     */
    fun getNotificationsList(context : Context) : java.util.ArrayList<NotificationItemData> {
        val notificationItems : ArrayList<NotificationItemData> = ArrayList()

        val title = context.resources.getString(R.string.by_push_on_this_device)
        val subTitle = context.resources.getString(R.string.secure_vpn_sub_title)
        notificationItems.add(NotificationItemData(BY_PUSH_ITEM_ID, title, subTitle, 0))

        return notificationItems
    }
}
