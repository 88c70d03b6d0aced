package com.zenrivio.vpn.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.vpn.ui.R
import javax.inject.Inject

/** The VPN notification settings: one row that turns the VPN notifications on or off. */
class VpnNotificationsSettingViewModel @Inject constructor(
    application: Application,
    private val mAppStateManager: AppStateManager
) : AndroidViewModel(application) {

    /** Built on each read, so the row shows the stored setting. */
    val vpnNotificationsData: List<VpnNotificationModel>
        get() {
            val app = getApplication<Application>()
            return listOf(
                VpnNotificationModel(
                    app.getString(R.string.vpn_notification_title),
                    app.getString(R.string.vpn_notifications_toolbar_text),
                    app.getString(R.string.vpn_notification_content),
                    null,
                    mAppStateManager.isVpnNotificationSettingPermissionEnabled()
                )
            )
        }

    fun setVpnNotificationSettingPermission(enabled: Boolean) {
        mAppStateManager.setVpnNotificationSettingPermissionEnabled(enabled)
    }
}
