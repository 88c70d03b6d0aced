/*
 * Builds the three Protect Me option rows from string resources and keeps the chosen option id in
 * AppStateManager. Assigning the selected option stores the id and then publishes a
 * SaveVpnSettingsEvent with a mapped value, while each read goes back to the store.
 * getScreenDetails maps the same stored id to a screen name.
 */
package com.zenrivio.vpn.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.events.SaveVpnSettingsEvent
import javax.inject.Inject

class VpnProtectMeSettingViewModel @Inject constructor(
    application: Application,
    var mStateManager: AppStateManager,
) : AndroidViewModel(application) {

    /**
     * Not cached: each read calls the store, so the ids used in the list must match the strings
     * tested in the when blocks below.
     */
    var vpnProtectSettingSelectedOption: String
        get() = mStateManager.getVpnProtectSettingSelectedOption()
        set(vpnProtectOptionSetting) {
            mStateManager.setVpnProtectSettingSelectedOption(vpnProtectOptionSetting)
            // Runs after the store write; an id outside the three known ones is still stored but
            // is published as an empty value.
            publishSaveEvent(mapOptionToValue(vpnProtectOptionSetting))
        }

    /**
     * The ids in this list are the values callers assign to vpnProtectSettingSelectedOption; only
     * the weak Wi-Fi row gets recommended and description text, the other two pass empty strings.
     */
    fun getProtectMeSettingsListData(): List<VpnProtectMeSettingModel> {
        val listItems = ArrayList<VpnProtectMeSettingModel>()
        var weakWiFiTxt = getApplication<Application>().resources.getString(
            R.string.vpn_setting_protect_weak_wi_fi_text
        )
        var weakWiFiRecommendedTxt = getApplication<Application>().resources.getString(
            R.string.vpn_setting_protect_weak_wi_fi_recommended_text
        )
        var weakWiFiDesc = getApplication<Application>().resources.getString(
            R.string.vpn_setting_protect_weak_wi_fi_desc
        )
        listItems.add(
            VpnProtectMeSettingModel(
                "Weak_Wifi_Security",
                weakWiFiTxt,
                weakWiFiRecommendedTxt,
                weakWiFiDesc
            )
        )

        var allTheTimeTxt = getApplication<Application>().resources.getString(
            R.string.vpn_setting_protect_all_the_time_text
        )
        listItems.add(VpnProtectMeSettingModel("All_The_Time_VPN", allTheTimeTxt, "", ""))

        var whenToNeedTxt = getApplication<Application>().resources.getString(
            R.string.vpn_setting_protect_when_to_need_text
        )
        listItems.add(VpnProtectMeSettingModel("Turn_On_When_Vpn_Need", whenToNeedTxt, "", ""))

        return listItems
    }

    fun getScreenDetails()  : String{
        // An unknown or unset option yields the literal string "null", not a Kotlin null.
        var screenValue = when (vpnProtectSettingSelectedOption) {
            "Weak_Wifi_Security" -> "connection_settings_weak_wifi"
            "All_The_Time_VPN" -> "connection_settings_always"
            "Turn_On_When_Vpn_Need" -> "connection_settings_manual"
            else -> "null"
        }
        return screenValue
    }

    private fun publishSaveEvent(optionValue : String) {
        Command.publish(SaveVpnSettingsEvent(optionValue))
    }

    /**
     * For example, "All_The_Time_VPN" becomes "always_on" in the published event.
     */
    private fun mapOptionToValue(vpnProtectOptionSetting : String) : String{
        return when (vpnProtectOptionSetting) {
            "Weak_Wifi_Security" -> "unsecured_wifi"
            "All_The_Time_VPN" -> "always_on"
            "Turn_On_When_Vpn_Need" -> "manually"
            else -> ""
        }
    }
}
