/*
 * Lists the fragments and the bottom sheet of the VSM screens for dagger-android, which generates,
 * for each return type, a subcomponent and an injector factory bound into the map its Android
 * injector looks types up in. No modules argument is given, so each generated subcomponent sees
 * only the bindings of the component that installs this module.
 */
package com.zenrivio.vsm.ui.dagger

import com.zenrivio.vsm.ui.fragments.HandleThreatsLearnMoreFragment
import com.zenrivio.vsm.ui.fragments.ResolveThreatsCelebrationFragment
import com.zenrivio.vsm.ui.fragments.ResolveThreatsSuccessFragment
import com.zenrivio.vsm.ui.fragments.ScheduleScanSettingFragment
import com.zenrivio.vsm.ui.fragments.StoragePermissionCelebrationFragment
import com.zenrivio.vsm.ui.fragments.StoragePermissionSetupFragment
import com.zenrivio.vsm.ui.fragments.ThreatInfoBottomSheet
import com.zenrivio.vsm.ui.fragments.ThreatsListFragment
import com.zenrivio.vsm.ui.fragments.TrustedListFragment
import com.zenrivio.vsm.ui.fragments.VSMInAppLandingFragment
import com.zenrivio.vsm.ui.fragments.VSMMainScanFragment
import com.zenrivio.vsm.ui.fragments.VSMOnBoardingLandingFragment
import com.zenrivio.vsm.ui.fragments.VSMScanLearnMoreInfoFragment
import com.zenrivio.vsm.ui.fragments.VSMSettingFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class VSMUiFragmentModule {

    /**
     * Nothing calls these abstract methods, hence the suppression; the annotation processor reads
     * only the return type, so the method names carry no meaning.
     */
    @Suppress("unused")
    @ContributesAndroidInjector
    abstract fun contributeVSMMainScanFragment(): VSMMainScanFragment

    @Suppress("unused")
    @ContributesAndroidInjector
    abstract fun contributeVSMInAppLandingFragment(): VSMInAppLandingFragment

    @Suppress("unused")
    @ContributesAndroidInjector
    abstract fun contributeThreatInfoBottomSheet(): ThreatInfoBottomSheet

    @Suppress("unused")
    @ContributesAndroidInjector
    abstract fun contributeTrustedListFragment(): TrustedListFragment

    @Suppress("unused")
    @ContributesAndroidInjector
    abstract fun contributeVSMSettingFragment(): VSMSettingFragment

    @Suppress("unused")
    @ContributesAndroidInjector
    abstract fun contributeVSMScanLearnMoreInfoFragment(): VSMScanLearnMoreInfoFragment

    @Suppress("unused")
    @ContributesAndroidInjector
    abstract fun contributeStoragePermissionSetupFragment(): StoragePermissionSetupFragment

    /**
     * The method name mentions a resolve fragment, but the injector is generated for
     * StoragePermissionCelebrationFragment, the return type.
     */
    @Suppress("unused")
    @ContributesAndroidInjector
    abstract fun contributeResolveStoragePermissionCelebrationFragment(): StoragePermissionCelebrationFragment

    @Suppress("unused")
    @ContributesAndroidInjector
    abstract fun contributeScheduleScanSettingFragment(): ScheduleScanSettingFragment

    @Suppress("unused")
    @ContributesAndroidInjector
    abstract fun contributeVSMOnBoardingLandingFragment(): VSMOnBoardingLandingFragment

    @Suppress("unused")
    @ContributesAndroidInjector
    abstract fun contributeResolveThreatsSuccessFragment(): ResolveThreatsSuccessFragment

    @Suppress("unused")
    @ContributesAndroidInjector
    abstract fun contributeThreatsListFragment(): ThreatsListFragment

    /**
     * Likewise this binds HandleThreatsLearnMoreFragment whatever the method is called; adding a
     * screen means adding one such method, and listing the same type twice fails code generation.
     */
    @Suppress("unused")
    @ContributesAndroidInjector
    abstract fun contributeHandlingThreatsLearnMoreFragment(): HandleThreatsLearnMoreFragment

    @Suppress("unused")
    @ContributesAndroidInjector
    abstract fun contributeResolveThreatsCelebrationFragment(): ResolveThreatsCelebrationFragment
}
