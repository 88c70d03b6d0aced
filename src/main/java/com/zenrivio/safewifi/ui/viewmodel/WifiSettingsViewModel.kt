package com.zenrivio.safewifi.ui.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.PermissionUtils
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class WifiSettingsViewModel @Inject constructor(
    application: Application,
    var mStateManager: AppStateManager,
    var mTrustedWifiDBManager: TrustedWifiDBManager,
    private val mPermissionUtils: PermissionUtils
) : AndroidViewModel(application) {

    val context: Context get() = getApplication<Application>()

    /**
     * These IDs are the wifiSettingId values of the items built in getWifiSettingData. They must
     * stay distinct, because a setting is identified by its ID.
     */
    companion object {
        /**
         * Used to fetch the auto scan setting ID from the settings list
         */
        const val AUTO_SCAN_ID: Int = 1

        /**
         * Used to fetch notification setting ID from the settings list
         */
        const val NOTIFICATION_ID: Int = 2

        /**
         * Used to fetch trusted wifi setting ID from the settings list
         */
        const val TRUSTED_WIFI_ID: Int = 3
    }

    /**
     * Counts by loading every trusted entry and taking the list size. An empty table gives 0.
     */
    suspend fun getTrustedWifiListCount(): Int = viewModelScope.async {
        withContext(Dispatchers.IO) {
            mTrustedWifiDBManager.getAllItems().size
        }
    }.await()

    /**
     * This will fetch all the data for the WiFi screen settings
     * from the various values stored across params of the APP
     */
    fun getWifiSettingData(): ArrayList<WifiSettingModel> {
        // Drawables are resolved against the application theme, so themed attributes follow the
        // app theme, not an activity theme.
        val theme = getApplication<Application>().applicationContext.theme
        // The list order is the display order: auto scan, then trusted WiFi, then notifications.
        // Items are matched by their ID, not their position, so NOTIFICATION_ID (2) sits after
        // TRUSTED_WIFI_ID (3).
        val list: ArrayList<WifiSettingModel> = ArrayList()

        // Auto Wifi scan
        list.add(
            WifiSettingModel(
                AUTO_SCAN_ID,
                context.resources?.getDrawable(R.drawable.ic_timer_icon, theme),
                getApplication<Application>().resources.getString(R.string.setting_list_auto_scan),
                getApplication<Application>().resources.getString(R.string.setting_list_auto_subtest),
                context.resources.getDrawable(R.drawable.ic_timer_icon, theme)
            )
        )


        /*
        * Trusted WiFi info
        */
        list.add(
            WifiSettingModel(
                TRUSTED_WIFI_ID,
                context.resources?.getDrawable(R.drawable.ic_trusted_wifi_setting, theme),
                getApplication<Application>().resources.getString(R.string.setting_list_trusted_wifi),
                "",
                context.resources.getDrawable(R.drawable.ic_arrow_right, theme)
            )
        )

        /*
        * Notification Settings
        */
        list.add(
            WifiSettingModel(
                NOTIFICATION_ID,
                context.resources?.getDrawable(R.drawable.ic_notifications_active, theme),
                getApplication<Application>().resources.getString(R.string.setting_list_notification),
                "",
                context.resources.getDrawable(R.drawable.ic_arrow_right, theme)
            )
        )

        // A new list is built on every call, so callers may change it without affecting later
        // calls.
        return list
    }

    /**
     * This is used to check whether the first wifi scan has been done
     * @return boolean
     */
    fun isAutoWifiScanEnabled(): Boolean {
        // Answers from the first-scan-done flag, not from the auto scan on/off state. Use
        // isAutoWifiScanOn for the current toggle value.
        return mStateManager.isFirstTimeWifiScanDone()
    }

    /**
     * This will get current auto wifi scan status of the APP
     * @return true if now wifi scan is enabled in APP
     */
    fun isAutoWifiScanOn(): Boolean = mStateManager.getAutoWifiScanStatus()

    /**
     * This will set the latest auto wifi scan status in the Application
     */
    fun setAutoWifiScanStatus(status: Boolean) = mStateManager.setAutoWifiScanStatus(status)

    /**
     * This will be returned true if the notification is enabled
     * @return: boolean
     */
    fun isNotificationsEnabled(): Boolean = mPermissionUtils.isNotificationsEnabled()

    /**
     * This will be used to check whether we have shown trusted wifi
     * info screen to user or not for first time
     * @return: boolean
     */
    fun isTrustedWifiInfoScreenShown(): Boolean = mStateManager.isTrustedWifiInfoShown()
}
