/*
 * Lists the action classes and the worker that get their dependencies by members injection:
 * whoever holds a WifiUiComponent instance hands an already-constructed object to the matching
 * inject overload, which sets its @Inject fields and methods in place.
 */
package com.zenrivio.safewifi.ui.dagger

import com.zenrivio.safewifi.ui.action.ActionAddTrustedWifi
import com.zenrivio.safewifi.ui.action.ActionDeleteTrustedWifi
import com.zenrivio.safewifi.ui.action.ActionLaunchDisconnectWifiSuccess
import com.zenrivio.safewifi.ui.action.ActionLogout
import com.zenrivio.safewifi.ui.action.ActionSaveWifiState
import com.zenrivio.safewifi.ui.action.ActionSecureWifiConnect
import com.zenrivio.safewifi.ui.action.ActionShowOpenWifiNotification
import com.zenrivio.safewifi.ui.action.ActionTrustedWifiRename
import com.zenrivio.safewifi.ui.action.ActionWifiScanSkippedOnboarding
import com.zenrivio.safewifi.ui.action.OpenWifiNotificationCAAction
import com.zenrivio.safewifi.ui.action.unsafe.AttackNotificationWorker
import com.zenrivio.safewifi.ui.action.unsafe.UnsafeWifiDetectedAction

import dagger.Subcomponent

/**
 * Members injection for the safe Wi-Fi UI actions; the application holds it (see WiFiUiComponentProvider).
 */
@Subcomponent
interface WifiUiComponent {
    fun inject(actionSaveWifiState: ActionSaveWifiState)

    fun inject(actionSecureWifiConnect: ActionSecureWifiConnect)

    fun inject(actionShowOpenWifiNotification: ActionShowOpenWifiNotification)

    fun inject(actionLogout: ActionLogout)

    fun inject(actionWifiScanSkippedOnboarding: ActionWifiScanSkippedOnboarding)

    fun inject(actionLaunchDisconnectWifiSuccess: ActionLaunchDisconnectWifiSuccess)

    fun inject(actionDeleteTrustedWifi: ActionDeleteTrustedWifi)

    fun inject(actionTrustedWifiRename: ActionTrustedWifiRename)

    fun inject(actionAddTrustedWifi: ActionAddTrustedWifi)

    fun inject(openWifiNotificationCAAction: OpenWifiNotificationCAAction)

    fun inject(unsafeWifiDetectedAction: UnsafeWifiDetectedAction)

    /**
     * The worker takes its dependencies from the same bindings as the actions above.
     */
    fun inject(attackNotificationWorker: AttackNotificationWorker)
}
