/*
 * Contributes the VPN feature's view models to a Dagger multibound map from ViewModel class to
 * ViewModel. Each @Binds @IntoMap method adds one entry: the key comes from @ViewModelKey and the
 * value is the concrete view model typed as ViewModel. A factory that injects the map can then
 * create any of them by class without knowing their constructors. Dagger builds each concrete
 * instance through that class's own binding, typically an @Inject constructor, which must exist
 * for these methods to compile.
 */
package com.zenrivio.vpn.ui.dagger

import androidx.lifecycle.ViewModel

import com.android.mcafee.dagger.ViewModelKey
import com.zenrivio.vpn.ui.home.CountrySelectionViewModel
import com.zenrivio.vpn.ui.home.VpnOverViewViewModel
import com.zenrivio.vpn.ui.notificationsSettings.SecureVpnNotificationViewModel
import com.zenrivio.vpn.ui.setupvpn.LocationPermissionSettingsViewModel
import com.zenrivio.vpn.ui.setupvpn.LocationPermissionViewModel
import com.zenrivio.vpn.ui.setupvpn.VpnSetupViewModel
import com.zenrivio.vpn.ui.unsafewifi.WifiDisconnectViewModel
import com.zenrivio.vpn.ui.viewmodel.AppListViewModel
import com.zenrivio.vpn.ui.viewmodel.VPNProtectionUnavailableViewModel
import com.zenrivio.vpn.ui.viewmodel.VpnInfoViewModel
import com.zenrivio.vpn.ui.viewmodel.VpnLocationInfoViewModel
import com.zenrivio.vpn.ui.viewmodel.VpnNotificationsSettingViewModel
import com.zenrivio.vpn.ui.viewmodel.VpnProtectFeatureViewSheetModel
import com.zenrivio.vpn.ui.viewmodel.VpnProtectMeSettingViewModel
import com.zenrivio.vpn.ui.viewmodel.VpnSettingsBottomSheetViewModel
import com.zenrivio.vpn.ui.viewmodel.VpnSettingsViewModel
import com.zenrivio.vpn.ui.viewmodel.VpnSetupDataDisclosureViewModel
import com.zenrivio.vpn.ui.viewmodel.VpnSetupSuccessScreenViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Dagger reads these methods only when generating the component, so they are abstract and
 * protected and no code calls them. Parameter names have no effect on the binding.
 */
@Module
abstract class VpnViewModelModule {

    /**
     * Every entry uses the same class as its key and as its parameter type. A lookup by class
     * therefore yields an instance of that class, and the consumer's cast to the requested type
     * holds.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AppListViewModel::class)
    protected abstract fun appListViewModel(appListViewModel: AppListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CountrySelectionViewModel::class)
    protected abstract fun countrySelectionViewModel(countrySlectionViewModel: CountrySelectionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LocationPermissionSettingsViewModel::class)
    protected abstract fun locationPermissionSettingsViewModel(locationPermissionDeviceSettingsViewModel: LocationPermissionSettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LocationPermissionViewModel::class)
    protected abstract fun locationPermissionViewModel(locationPermissionViewModel: LocationPermissionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SecureVpnNotificationViewModel::class)
    protected abstract fun secureVpnNotificationViewModel(secureVpnNotificationViewModel: SecureVpnNotificationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VpnSetupViewModel::class)
    protected abstract fun secureVpnSetupViewModel(vpnSetupViewModel: VpnSetupViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VpnInfoViewModel::class)
    protected abstract fun vpnInfoViewModel(dwsInfoViewModel: VpnInfoViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VpnLocationInfoViewModel::class)
    protected abstract fun vpnLocationInfoViewModel(vpnLocationInfoViewModel: VpnLocationInfoViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VpnNotificationsSettingViewModel::class)
    protected abstract fun vpnNotificationsSettingViewModel(vpnNotificationsSettingViewModel: VpnNotificationsSettingViewModel): ViewModel

    /**
     * When the map is injected with Provider values, each get call on a provider goes back to that
     * binding, so an unscoped view model is created anew every time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(VpnOverViewViewModel::class)
    protected abstract fun vpnOverViewViewModel(vpnOverViewViewModel: VpnOverViewViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VpnProtectFeatureViewSheetModel::class)
    protected abstract fun vpnProtectFeatureViewSheetModel(vpnProtectFeatureViewSheetModel: VpnProtectFeatureViewSheetModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VpnProtectMeSettingViewModel::class)
    protected abstract fun vpnProtectMeSettingViewModel(vpnProtectMeSettingViewModel: VpnProtectMeSettingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VPNProtectionUnavailableViewModel::class)
    protected abstract fun vpnProtectionUnavailableViewModel(vpnProtectionUnavailableInfoViewModel: VPNProtectionUnavailableViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VpnSettingsBottomSheetViewModel::class)
    protected abstract fun VpnSettingsBottomSheetViewModel(vpnSettingsBottomSheetViewModel: VpnSettingsBottomSheetViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VpnSettingsViewModel::class)
    protected abstract fun vpnSettingsViewModel(vpnSettingsViewModel: VpnSettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VpnSetupDataDisclosureViewModel::class)
    protected abstract fun vpnSetupDataDisclosureViewModel(vpnSetupDataDisclosureViewModel: VpnSetupDataDisclosureViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(VpnSetupSuccessScreenViewModel::class)
    protected abstract fun vpnSetupSuccessScreenViewModel(vpnSetupSuccessScreenViewModel: VpnSetupSuccessScreenViewModel): ViewModel

    /**
     * Two methods with the same key class would clash in the map and fail at compile time, so each
     * new view model needs one new entry with its own key. A class with no entry here has no value
     * in the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(WifiDisconnectViewModel::class)
    protected abstract fun wifiDisconnectViewModel(wifiDisconnectViewModel: WifiDisconnectViewModel): ViewModel
}
