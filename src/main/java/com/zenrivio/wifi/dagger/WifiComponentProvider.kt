package com.zenrivio.wifi.dagger

/** Implemented by the application, which holds the Wi-Fi component. */
interface WifiComponentProvider {
    fun provideWifiComponent(): WifiComponent
}
