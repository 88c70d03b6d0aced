/*
 * Registers the VPN feature's fragments and bottom sheets with dagger.android so that each of them
 * can receive member injection. For each abstract method with @ContributesAndroidInjector, the
 * annotation processor generates a subcomponent for the returned type and binds its injector
 * factory into a map keyed by that class. At runtime a fragment asks the injector for its class,
 * and the matching factory builds the subcomponent. That subcomponent then fills the fragment's
 * @Inject fields from the bindings of the component that includes this module. The methods are
 * never called; only their return types matter.
 */
package com.zenrivio.vpn.ui.dagger

import com.zenrivio.vpn.ui.fragment.AppListFragment
import com.zenrivio.vpn.ui.fragment.LocationPermissionResultScreen
import com.zenrivio.vpn.ui.fragment.VPNBandwidthBottomSheet
import com.zenrivio.vpn.ui.fragment.VPNProtectionUnavailableBottomSheet
import com.zenrivio.vpn.ui.fragment.VpnInfoFragment
import com.zenrivio.vpn.ui.fragment.VpnSettingsBottomSheet
import com.zenrivio.vpn.ui.fragment.VpnSetupDataDisclosure
import com.zenrivio.vpn.ui.fragment.VpnSetupLandingScreen
import com.zenrivio.vpn.ui.home.CountrySelectionSheet
import com.zenrivio.vpn.ui.home.KillSwitchProgressFragment
import com.zenrivio.vpn.ui.home.VPNARNotEnabledScreen
import com.zenrivio.vpn.ui.home.VPNLocationInfoSheet
import com.zenrivio.vpn.ui.home.VpnNotificationSettingFragment
import com.zenrivio.vpn.ui.home.VpnOverViewScreen
import com.zenrivio.vpn.ui.home.VpnProtectFeaturesSheet
import com.zenrivio.vpn.ui.home.VpnProtectMeSettingFragment
import com.zenrivio.vpn.ui.home.VpnSettingsFragment
import com.zenrivio.vpn.ui.notificationsSettings.SecureVPNNotificationsFragment
import com.zenrivio.vpn.ui.setupvpn.LocationPermissionDeviceSettingsSetupScreen
import com.zenrivio.vpn.ui.setupvpn.LocationPermissionRequestScreen
import com.zenrivio.vpn.ui.setupvpn.LocationPermissionSetupScreen
import com.zenrivio.vpn.ui.setupvpn.VpnCellularNetworkConnectionFragment
import com.zenrivio.vpn.ui.setupvpn.VpnSetup
import com.zenrivio.vpn.ui.setupvpn.VpnSetupErrorFragment
import com.zenrivio.vpn.ui.setupvpn.VpnSetupProgressScreen
import com.zenrivio.vpn.ui.setupvpn.VpnSetupSuccessScreen
import com.zenrivio.vpn.ui.setupvpn.VpnSystemPermissionScreen
import com.zenrivio.vpn.ui.unsafewifi.DisconnectWifiInstructionsFragment
import com.zenrivio.vpn.ui.unsafewifi.SuggestDisconnectFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Dagger reads only the annotations, so the class is abstract and holds no state. It takes effect
 * only when a component or parent module lists it, and that listing decides which bindings the
 * fragments can reach.
 */
@Module
abstract class VpnUiFragmentModule {

    /**
     * No method in this class passes modules to the annotation, so each generated subcomponent
     * adds no bindings of its own and resolves every field from its parent. No scope is given
     * either, so nothing is cached per fragment.
     */
    @ContributesAndroidInjector
    abstract fun contributeAppListFragment(): AppListFragment

    /**
     * The method name plays no part in lookup. The injector map is keyed by the return type, so
     * this entry serves CountrySelectionSheet even though the name says fragment.
     */
    @ContributesAndroidInjector
    abstract fun contributeCountrySelectionFragment(): CountrySelectionSheet

    @ContributesAndroidInjector
    abstract fun contributeDisconnectWifiInstructionsFragment(): DisconnectWifiInstructionsFragment

    @ContributesAndroidInjector
    abstract fun contributeKillSwitchProgressFragment(): KillSwitchProgressFragment

    @ContributesAndroidInjector
    abstract fun contributeLocationPermissionDeviceSettingsSetupScreen(): LocationPermissionDeviceSettingsSetupScreen

    @ContributesAndroidInjector
    abstract fun contributeLocationPermissionRequestFragment(): LocationPermissionRequestScreen

    @ContributesAndroidInjector
    abstract fun contributeLocationPermissionResultScreen(): LocationPermissionResultScreen

    @ContributesAndroidInjector
    abstract fun contributeLocationPermissionSetupScreen(): LocationPermissionSetupScreen

    @ContributesAndroidInjector
    abstract fun contributeSecureVpnNotificationsSettings(): SecureVPNNotificationsFragment

    @ContributesAndroidInjector
    abstract fun contributeSuggestDisconnectFragment(): SuggestDisconnectFragment

    @ContributesAndroidInjector
    abstract fun contributeVPNARNotEnabledScreen(): VPNARNotEnabledScreen

    @ContributesAndroidInjector
    abstract fun contributeVPNBandwidthBottomSheet(): VPNBandwidthBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeVPNLocationInfoSheet(): VPNLocationInfoSheet


    /**
     * Listing a type twice would give two factories for one map key, which Dagger rejects at
     * compile time. Each class appears once here.
     */
    @ContributesAndroidInjector
    abstract fun contributeVPNProtectionUnavailableFragment(): VPNProtectionUnavailableBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeVpnCellularNetworkConnectionFragment(): VpnCellularNetworkConnectionFragment

    /**
     * This entry is likewise found through VpnInfoFragment, not through its method name.
     */
    @ContributesAndroidInjector
    abstract fun contributeVpnLearnMore(): VpnInfoFragment

    @ContributesAndroidInjector
    abstract fun contributeVpnNotificationFragment(): VpnNotificationSettingFragment

    @ContributesAndroidInjector
    abstract fun contributeVpnOverViewScreen(): VpnOverViewScreen

    @ContributesAndroidInjector
    abstract fun contributeVpnProtectFeaturesSheet(): VpnProtectFeaturesSheet

    @ContributesAndroidInjector
    abstract fun contributeVpnSettingProtectMeFragment(): VpnProtectMeSettingFragment

    @ContributesAndroidInjector
    abstract fun contributeVpnSettingsBottomSheet(): VpnSettingsBottomSheet


    @ContributesAndroidInjector
    abstract fun contributeVpnSettingsFragment(): VpnSettingsFragment

    @ContributesAndroidInjector
    abstract fun contributeVpnSetup(): VpnSetup

    @ContributesAndroidInjector
    abstract fun contributeVpnSetupDataDisclosure(): VpnSetupDataDisclosure

    @ContributesAndroidInjector
    abstract fun contributeVpnSetupErrorFragment(): VpnSetupErrorFragment

    @ContributesAndroidInjector
    abstract fun contributeVpnSetupLandingScreen(): VpnSetupLandingScreen

    @ContributesAndroidInjector
    abstract fun contributeVpnSetupProgressScreen(): VpnSetupProgressScreen

    @ContributesAndroidInjector
    abstract fun contributeVpnSetupSuccessScreen(): VpnSetupSuccessScreen

    /**
     * A fragment class that is not listed here, or in another module of the same component, gets
     * no injector factory, so requesting injection for it fails at runtime. Listing a class here
     * does nothing unless that fragment actually requests injection.
     */
    @ContributesAndroidInjector
    abstract fun contributeVpnSystemPermissionScreen(): VpnSystemPermissionScreen
}
