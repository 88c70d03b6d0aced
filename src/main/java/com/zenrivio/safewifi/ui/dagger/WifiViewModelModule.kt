/*
 * Each @Binds method adds one entry to a map multibinding, keyed by the class named in its
 * ViewModelKey, with the concrete ViewModel exposed as the ViewModel supertype.
 */
package com.zenrivio.safewifi.ui.dagger

import androidx.lifecycle.ViewModel
import com.android.mcafee.dagger.ViewModelKey
import com.zenrivio.safewifi.ui.viewmodel.TrustWifiListViewModel
import com.zenrivio.safewifi.ui.viewmodel.WifiNotificationSettingViewModel
import com.zenrivio.safewifi.ui.viewmodel.WifiScanInfoViewModel
import com.zenrivio.safewifi.ui.viewmodel.WifiScanResultViewModel
import com.zenrivio.safewifi.ui.viewmodel.WifiScanStartViewModel
import com.zenrivio.safewifi.ui.viewmodel.WifiScanViewModel
import com.zenrivio.safewifi.ui.viewmodel.WifiSettingsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Puts each safe Wi-Fi ViewModel into the multibound map keyed by its class, for the app's
 * ViewModel factory.
 */
@Module
abstract class WifiViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(TrustWifiListViewModel::class)
    protected abstract fun trustWifiListViewModel(trustWifiListViewModel: TrustWifiListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WifiNotificationSettingViewModel::class)
    protected abstract fun wifiNotificationSettingViewModel(wifiNotificationSettingViewModel: WifiNotificationSettingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WifiScanInfoViewModel::class)
    protected abstract fun wifiScanInfoViewModel(wifiScanInfoViewModel: WifiScanInfoViewModel): ViewModel

    /**
     * A key must not repeat within one component's map; two bindings with the same ViewModelKey
     * class fail at build time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(WifiScanResultViewModel::class)
    protected abstract fun wifiScanResultViewModel(wifiScanResultViewModel: WifiScanResultViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WifiScanStartViewModel::class)
    protected abstract fun wifiScanStartViewModel(wifiScanStartViewModel: WifiScanStartViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WifiScanViewModel::class)
    protected abstract fun wifiScanViewModel(wifiScanViewModel: WifiScanViewModel): ViewModel

    /**
     * A new ViewModel needs another method like these, with the same class as both key and
     * parameter type; a mismatch would file it under the wrong key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(WifiSettingsViewModel::class)
    protected abstract fun wifiSettingsViewModel(wifiSettingsViewModel: WifiSettingsViewModel): ViewModel
}
