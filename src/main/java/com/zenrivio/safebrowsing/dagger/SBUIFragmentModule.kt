/*
 * Generates Android injectors for the three SB fragments, which lets each of them call
 * AndroidSupportInjection.inject on itself, as SBPreCheckFragment does in onCreate; a fragment
 * left out here cannot be injected that way.
 */
package com.zenrivio.safebrowsing.dagger

import com.zenrivio.safebrowsing.ui.fragments.SBPermissionSetupFragment
import com.zenrivio.safebrowsing.ui.fragments.SBPreCheckFragment
import com.zenrivio.safebrowsing.ui.fragments.SBSuccessFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class SBUIFragmentModule {
    @ContributesAndroidInjector
    abstract fun contributeSBPreCheckScreen(): SBPreCheckFragment

    @ContributesAndroidInjector
    abstract fun contributeSBUIPermissionSetupScreen(): SBPermissionSetupFragment

    @ContributesAndroidInjector
    abstract fun contributeSBUISBSuccessScreen(): SBSuccessFragment
}
