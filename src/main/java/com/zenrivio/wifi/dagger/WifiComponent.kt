/*
 * Subcomponent in WifiScope that injects dependencies into the wifi service handler and into the
 * start and stop actions.
 */
package com.zenrivio.wifi.dagger

import com.zenrivio.wifi.ActionInitWifi
import com.zenrivio.wifi.ActionStopWifi
import com.zenrivio.wifi.WifiServiceHandler

import dagger.Subcomponent

@Subcomponent
@WifiScope
interface WifiComponent {

    fun inject(wifiServiceHandler: WifiServiceHandler)

    fun inject(actionInitWifi: ActionInitWifi)

    fun inject(actionInitWifi: ActionStopWifi)
}
