package com.zenrivio.safewifi.ui.dagger

/** Implemented by the application, which holds the safe Wi-Fi UI component. */
interface WiFiUiComponentProvider {
    fun getWifiUIComponent(): WifiUiComponent
}
