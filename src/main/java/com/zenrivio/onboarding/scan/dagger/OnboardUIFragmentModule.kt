/*
 * Registers the onboarding scan fragments and bottom sheets with Dagger's Android injection so
 * each can receive members injection when it attaches. For each @ContributesAndroidInjector
 * method, Dagger generates a subcomponent and an injector factory for its return type. The method
 * is never called, so only its return type matters. The injectors are found only if this module is
 * included in a component that also installs AndroidInjectionModule or
 * AndroidSupportInjectionModule.
 */
package com.zenrivio.onboarding.scan.dagger

import com.zenrivio.onboarding.scan.ui.fragment.AllthreatResolvedSuccessFragment
import com.zenrivio.onboarding.scan.ui.fragment.ChildOnboardingCompleteFragment
import com.zenrivio.onboarding.scan.ui.fragment.HandlingThreatInfoFragment
import com.zenrivio.onboarding.scan.ui.fragment.LocationPermissionSettingsFragment
import com.zenrivio.onboarding.scan.ui.fragment.MainScanFragment
import com.zenrivio.onboarding.scan.ui.fragment.OnboardSuccessFragment
import com.zenrivio.onboarding.scan.ui.fragment.OnboardThreatListFragment
import com.zenrivio.onboarding.scan.ui.fragment.ScanFragment
import com.zenrivio.onboarding.scan.ui.fragment.ScanLocationRequestFragment
import com.zenrivio.onboarding.scan.ui.fragment.ScanNoThreatDetailScreen
import com.zenrivio.onboarding.scan.ui.fragment.ScanSuccessFragment
import com.zenrivio.onboarding.scan.ui.fragment.SecurityRisksFragment
import com.zenrivio.onboarding.scan.ui.fragment.ThreatDetailsBottomSheet
import com.zenrivio.onboarding.scan.ui.fragment.VZWifiBasicUserUpgradeBottomSheet
import com.zenrivio.onboarding.scan.ui.fragment.WifiSystemMoreInfoFragment
import com.zenrivio.onboarding.scan.ui.fragment.WifiThreatBottomSheet
import com.zenrivio.onboarding.scan.ui.fragment.WifiThreatConfirmBottomSheet
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Abstract because it only declares methods for Dagger to read, so no instance of it is ever
 * created.
 */
@Module
abstract class OnboardUIFragmentModule {



    /**
     * Method names need only be unique within the module; the capitalized name here has no effect
     * on injection.
     */
    @ContributesAndroidInjector
    abstract fun OnboardSuccessScreen(): OnboardSuccessFragment
    @ContributesAndroidInjector
    abstract fun locationPermissionSettingsFragment(): LocationPermissionSettingsFragment

    @ContributesAndroidInjector
    abstract fun contributeScanLocationReqScreen(): ScanLocationRequestFragment
    @ContributesAndroidInjector
    abstract fun scanSuccessFragment(): ScanSuccessFragment

    @ContributesAndroidInjector
    abstract fun scanNoThreatDetailScreen(): ScanNoThreatDetailScreen

    @ContributesAndroidInjector
    abstract fun contributeScanOnboardScreen(): ScanFragment
    @ContributesAndroidInjector
    abstract fun contributeWifiMoreInfoScreen(): WifiSystemMoreInfoFragment

    @ContributesAndroidInjector
    abstract fun contributeMainScanScreen(): MainScanFragment
    @ContributesAndroidInjector
    abstract fun wifiThreatBottomSheet(): WifiThreatBottomSheet
    @ContributesAndroidInjector
    abstract fun allThreatResolvedScreen(): AllthreatResolvedSuccessFragment
    @ContributesAndroidInjector
    abstract fun contributeOnboardThreatListScreen(): OnboardThreatListFragment

    /**
     * Bottom sheets are registered the same way as fragments, and their binding is used only when
     * the class requests injection as it attaches.
     */
    @ContributesAndroidInjector
    abstract fun vzWifiBasicUserUpgradeBottomSheet(): VZWifiBasicUserUpgradeBottomSheet
    @ContributesAndroidInjector
    abstract fun handlingThreatInfoFragment(): HandlingThreatInfoFragment

    @ContributesAndroidInjector
    abstract fun securityRisksFragment(): SecurityRisksFragment

    @ContributesAndroidInjector
    abstract fun wifiThreatConfirmBottomSheet(): WifiThreatConfirmBottomSheet

    @ContributesAndroidInjector
    abstract fun threatDetailsBottomSheet(): ThreatDetailsBottomSheet

    /**
     * A new screen in this flow needs another method like this one. Without it, injecting that
     * class fails at runtime because no injector factory is bound for it.
     */
    @ContributesAndroidInjector
    abstract fun childOnboardingCompleteFragment(): ChildOnboardingCompleteFragment
}
