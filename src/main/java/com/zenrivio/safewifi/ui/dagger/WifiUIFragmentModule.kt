/*
 * Lists the safe Wi-Fi screens and bottom sheets that dagger.android can inject, with one abstract
 * method per screen that returns that screen's type. The methods are never called. Dagger reads
 * only the annotation, the return type and the method name. The return type decides what gets
 * injected, and the method name names the holder class that declares the matching subcomponent.
 */
package com.zenrivio.safewifi.ui.dagger

import com.zenrivio.safewifi.ui.fragment.DeviceLocationEnableBottomSheet
import com.zenrivio.safewifi.ui.fragment.DisconnectSuccessFragment
import com.zenrivio.safewifi.ui.fragment.LocationPermissionRequestFragment
import com.zenrivio.safewifi.ui.fragment.LocationReminderFragment
import com.zenrivio.safewifi.ui.fragment.SafeWifiLandingFragment
import com.zenrivio.safewifi.ui.fragment.SuggestDisconnectWifi
import com.zenrivio.safewifi.ui.fragment.WifiErrorFragment
import com.zenrivio.safewifi.ui.fragment.WifiNotificationSetting
import com.zenrivio.safewifi.ui.fragment.WifiScanFragment
import com.zenrivio.safewifi.ui.fragment.WifiScanResultFragment
import com.zenrivio.safewifi.ui.fragment.WifiScanStartInfoFragment
import com.zenrivio.safewifi.ui.fragment.WifiSettingFragment
import com.zenrivio.safewifi.ui.fragment.trustwifi.RemoveTrustedWifiBottomSheet
import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiAddToListFragment
import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiInfoFragment
import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiListActionBottomSheet
import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiListFragment
import com.zenrivio.safewifi.ui.fragment.trustwifi.UnsafeWifiConfirmationBottomSheet

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Each method lets Dagger generate a subcomponent that injects that safe Wi-Fi screen (see the
 * WifiUIFragmentModule_* classes); a screen not listed here cannot be injected this way.
 */
@Module
abstract class WifiUIFragmentModule {

    /**
     * The matching subcomponent is declared in
     * WifiUIFragmentModule_ContributeDisconnectSuccessFragment.
     */
    @ContributesAndroidInjector
    abstract fun contributeDisconnectSuccessFragment(): DisconnectSuccessFragment

    /**
     * Its holder, WifiUIFragmentModule_ContributeLocationReminderFragment, declares the injector
     * for this fragment.
     */
    @ContributesAndroidInjector
    abstract fun contributeLocationReminderFragment(): LocationReminderFragment

    /**
     * This bottom sheet is injected through the subcomponent in
     * WifiUIFragmentModule_ContributeRemoveTrustedWifiBottomSheet.
     */
    @ContributesAndroidInjector
    abstract fun contributeRemoveTrustedWifiBottomSheet(): RemoveTrustedWifiBottomSheet

    /**
     * The method says Screen while the type says Fragment. The holder takes the method name,
     * WifiUIFragmentModule_ContributeSafeWifiLandingScreen, and injects SafeWifiLandingFragment.
     */
    @ContributesAndroidInjector
    abstract fun contributeSafeWifiLandingScreen(): SafeWifiLandingFragment

    /**
     * Declared in WifiUIFragmentModule_ContributeSuggestDisconnectWifi, which injects
     * SuggestDisconnectWifi.
     */
    @ContributesAndroidInjector
    abstract fun contributeSuggestDisconnectWifi(): SuggestDisconnectWifi

    /**
     * The return type TrustedWifiAddToListFragment is what gets injected.
     */
    @ContributesAndroidInjector
    abstract fun contributeTrustedWifiAddToListFragment(): TrustedWifiAddToListFragment

    /**
     * Makes TrustedWifiInfoFragment injectable through its own subcomponent.
     */
    @ContributesAndroidInjector
    abstract fun contributeTrustedWifiInfoFragment(): TrustedWifiInfoFragment

    /**
     * Injection for the trusted Wi-Fi list action bottom sheet.
     */
    @ContributesAndroidInjector
    abstract fun contributeTrustedWifiListActionBottomSheet(): TrustedWifiListActionBottomSheet

    /**
     * Injection for TrustedWifiListFragment.
     */
    @ContributesAndroidInjector
    abstract fun contributeTrustedWifiListFragment(): TrustedWifiListFragment

    /**
     * WifiErrorFragment is injected, and the name only names its holder class.
     */
    @ContributesAndroidInjector
    abstract fun contributeWifiErrorScreen(): WifiErrorFragment

    /**
     * The name speaks of location permission, but the injected type is
     * LocationPermissionRequestFragment.
     */
    @ContributesAndroidInjector
    abstract fun contributeWifiLocationPermission(): LocationPermissionRequestFragment

    /**
     * Injection for WifiNotificationSetting, a screen type without a Fragment suffix.
     */
    @ContributesAndroidInjector
    abstract fun contributeWifiNotificationSettingScreen(): WifiNotificationSetting

    /**
     * Injection for WifiScanFragment.
     */
    @ContributesAndroidInjector
    abstract fun contributeWifiScan(): WifiScanFragment

    /**
     * WifiScanResultFragment gets its own subcomponent here.
     */
    @ContributesAndroidInjector
    abstract fun contributeWifiScanResultScreen(): WifiScanResultFragment

    /**
     * Injection for WifiSettingFragment.
     */
    @ContributesAndroidInjector
    abstract fun contributeWifiSettingScreen(): WifiSettingFragment

    /**
     * The method says StartInfo while the injected type is WifiScanStartInfoFragment.
     */
    @ContributesAndroidInjector
    abstract fun contributeWifiStartInfoScreen(): WifiScanStartInfoFragment

    /**
     * It has a provide prefix but works like the contribute methods, since only the annotation and
     * the return type matter.
     */
    @ContributesAndroidInjector
    abstract fun provideDeviceLocationEnableBottomSheet(): DeviceLocationEnableBottomSheet

    /**
     * Same as above: UnsafeWifiConfirmationBottomSheet gets an injector despite the provide
     * prefix.
     */
    @ContributesAndroidInjector
    abstract fun provideUnsafeWifiConfirmationBottomSheet(): UnsafeWifiConfirmationBottomSheet
}
