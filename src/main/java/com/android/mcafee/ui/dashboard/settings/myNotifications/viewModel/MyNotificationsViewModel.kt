/*
 * Turns feature visibility and string resources into the rows the notification settings screen
 * shows. Both public methods share one builder and differ only in the enabled flag, which picks
 * between each row's own subtitle and one shared disabled subtitle. Titles, icons and ids are the
 * same either way. The list is rebuilt from the injected feature manager on every call, so a
 * feature that becomes visible or hidden shows up the next time the list is asked for.
 */
package com.android.mcafee.ui.dashboard.settings.myNotifications.viewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.dashboard.settings.myNotifications.MyNotificationsData
import com.android.mcafee.ui.framework.R

import javax.inject.Inject

/**
 * Builds the rows of the notification settings screen. Account is always listed; VPN, identity
 * and Wi-Fi only when the feature is visible to the user. With notifications off every row says
 * so instead of describing its alerts.
 */
class MyNotificationsViewModel @Inject constructor(
    application: Application,
    private val featureManager: FeatureManager,
    private val mAppStateManager: AppStateManager
) : AndroidViewModel(application) {

    fun getNotificationsList(context: Context): List<MyNotificationsData> = buildList(context, true)

    fun getNotificationsDisableList(context: Context): List<MyNotificationsData> =
        buildList(context, false)

    /**
     * Rows are added in a fixed order: account, VPN, identity, Wi-Fi. With no optional feature
     * visible the list holds only the account row (id 1). With all three visible it holds four
     * rows, ids 1 to 4.
     */
    private fun buildList(context: Context, enabled: Boolean): List<MyNotificationsData> {
        // Read once before the rows so every disabled row gets the same string. It is read even
        // when enabled is true, and then it goes unused.
        val disabledText = context.getString(R.string.my_notifications_disabled_subtitle)
        fun sub(resId: Int) = if (enabled) context.getString(resId) else disabledText
        val list = ArrayList<MyNotificationsData>()
        list.add(
            MyNotificationsData(
                ID_ACCOUNT, context.getString(R.string.my_notifications_account_title),
                sub(R.string.my_notifications_account_subtitle), R.drawable.ic_personal_info
            )
        )
        if (featureManager.isFeatureVisible(Feature.VPN)) {
            list.add(
                MyNotificationsData(
                    ID_VPN, context.getString(R.string.my_notifications_vpn_title),
                    sub(R.string.my_notifications_vpn_subtitle), R.drawable.ic_vpn
                )
            )
        }
        // The identity row depends on the EMAIL_MONITORING feature, not on a feature of its own
        // name.
        if (featureManager.isFeatureVisible(Feature.EMAIL_MONITORING)) {
            list.add(
                MyNotificationsData(
                    ID_IDENTITY, context.getString(R.string.my_notifications_identity_title),
                    sub(R.string.my_notifications_identity_subtitle),
                    R.drawable.ic_identity_setting_item_icon
                )
            )
        }
        if (featureManager.isFeatureVisible(Feature.WIFI_SCAN)) {
            list.add(
                MyNotificationsData(
                    ID_WIFI, context.getString(R.string.my_notifications_wifi_title),
                    sub(R.string.my_notifications_wifi_subtitle),
                    R.drawable.ic_secure_wifi_setting_icon
                )
            )
        }
        return list
    }

    companion object {
        const val ID_ACCOUNT = 1
        const val ID_VPN = 2
        const val ID_IDENTITY = 3
        const val ID_WIFI = 4
    }
}
