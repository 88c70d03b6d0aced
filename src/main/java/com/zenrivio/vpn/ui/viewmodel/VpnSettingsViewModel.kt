/*
 * Builds the VPN settings rows and exposes the installed-app list and the kill switch state. At
 * construction it reads the app-level protection product setting, a JSON string, and the stored
 * kill switch state; the JSON decides whether a third row is added. fetchAppList registers an
 * app-private receiver before it publishes the fetch event, and the receiver posts the "app_list"
 * string to appsListLiveData. unregisterAppListroadcast clears that value and removes the
 * receiver. Kill switch changes are saved to the state manager and reported as a user attribute.
 */
package com.zenrivio.vpn.ui.viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.events.FetchInstalledApplicationsEvent
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class VpnSettingsViewModel @Inject constructor(
    application: Application,
    mStateManager: AppStateManager,
    productSettings: ProductSettings
) : AndroidViewModel(application) {

    companion object {
        /**
         * Row ids, used to tell settings rows apart.
         */
        const val WHEN_TO_PROTECT_ME_ID = 1
        const val NOTIFICATION_ID = 2
        const val APP_LEVEL_PROTECTION = 3
        const val KILL_SWITCH = 4
    }

    var mStateManager = mStateManager
    var productSettings = productSettings
    var mAppListItemsBroadcastReceiver: BroadcastReceiver = AppListItemsBroadcastReceiver()
    private val appsList = MutableLiveData<String>()
    val appsListLiveData: LiveData<String>
        get() = appsList
    /**
     * The raw JSON is read once in init, so this instance does not see later changes to the
     * product setting.
     */
    var mVpnNotAvaliableList = ""
    /**
     * A local selection flag, separate from the stored killSwitchState;
     * resetKillSwitchSelectedState toggles it without touching storage.
     */
    var mKillSwitchSelectedState = false
    var killSwitchVpnRestartCount = 0

    init {
        mVpnNotAvaliableList = productSettings.getStringProductSetting(ProductConfig.VPN_APP_LEVEL_PROTECTION)
        mKillSwitchSelectedState = mStateManager.killSwitchState
    }

    private fun registerAppListBroadcast() {
        val analyticsServiceIntentFilter = IntentFilter("com.zenrivio.pps.vpn.app_list_item")
        ContextCompat.registerReceiver(
            getApplication<Application>(),
            mAppListItemsBroadcastReceiver,
            analyticsServiceIntentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    fun fetchAppList() {
        // The receiver is registered first so the reply broadcast is not missed.
        registerAppListBroadcast()
        FetchInstalledApplicationsEvent().publish()
    }

    fun getKillSwitchState(): Boolean {
        return mStateManager.killSwitchState
    }

    /**
     * The order is fixed: when-to-protect, then notification, then app-level protection only when
     * the product flag is true, so the list holds two or three rows.
     */
    fun getVpnSettingsData(): ArrayList<VpnSettingsModel> {
        var vpnSettingsData = arrayListOf<VpnSettingsModel>()
        val drawable: Drawable? = getApplication<Application>().applicationContext.theme.let {
            getApplication<Application>().resources?.getDrawable(
                R.drawable.ic_timer_rounded,
                it
            )
        }
        val textOne = getApplication<Application>().resources.getString(R.string.vpn_setting_when_to_protect_text)
        val vpnSettingModel = VpnSettingsModel(WHEN_TO_PROTECT_ME_ID, drawable, textOne)

        val drawableOne: Drawable? = getApplication<Application>().applicationContext.theme.let {
            getApplication<Application>().resources?.getDrawable(
                R.drawable.ic_notifications_active_outline,
                it
            )
        }
        val textTwo = getApplication<Application>().resources.getString(R.string.vpn_setting_notification_text)
        val vpnNotificationModel = VpnSettingsModel(NOTIFICATION_ID, drawableOne, textTwo)

        vpnSettingsData.add(vpnSettingModel)
        vpnSettingsData.add(vpnNotificationModel)

        if (isVPNAppLevelProtectionAvailable()) {

            val drawableTwo: Drawable? = getApplication<Application>().applicationContext.theme.let {
                getApplication<Application>().resources?.getDrawable(
                    R.drawable.ic_app_level_protection_rounded,
                    it
                )
            }
            val textTwo = getApplication<Application>().resources.getString(R.string.vpn_app_level_protection)

            val vpnAppLevelProtectionModel = VpnSettingsModel(APP_LEVEL_PROTECTION, drawableTwo, textTwo)

            vpnSettingsData.add(vpnAppLevelProtectionModel)

        }

            return vpnSettingsData
    }

    fun isVPNAppLevelProtectionAvailable() : Boolean {
        try {
            // For example {"vpn_app_level_protection_feature":"true"} gives true; a missing key or
            // non-JSON text throws JSONException and gives false, and any value other than "true"
            // in any case gives false.
            val jsonObject = JSONObject(mVpnNotAvaliableList)
            val vpnAppLevelProtectionProdFlag = jsonObject.getString("vpn_app_level_protection_feature").toString()
            return vpnAppLevelProtectionProdFlag.toBoolean()

        } catch (e: JSONException) {
            return false
        }
    }

    fun resetKillSwitchSelectedState() {
        // This flips the value instead of reloading it from storage, so two calls bring it back to
        // where it started.
        mKillSwitchSelectedState = !mKillSwitchSelectedState
    }

    fun unregisterAppListroadcast() {
        try {
            // The value is cleared first, so observers drop the old list even if unregistering
            // then throws; the exception is swallowed.
            appsList.postValue("")
            getApplication<Application>().unregisterReceiver(mAppListItemsBroadcastReceiver)
        } catch (ex: Exception) {
        }
    }

    fun updateKillSwitchState(state: Boolean) {
        // The new state is saved first, then reported as "on" or "off".
        mStateManager.killSwitchState = state
        val parameters = java.util.HashMap<String, Any>()
        parameters["userAttribute"] = "userAttribute"
        parameters["product_vpn_kill_switch"] = if (state) "on" else "off"
        SendAnalyticsEvent(parameters).publish()
    }

    inner class AppListItemsBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or missing extra posts null to observers.
            val appList = intent?.getStringExtra("app_list")
            appsList.postValue(appList)
        }
    }
}
