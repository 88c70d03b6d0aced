/*
 * Declares Dagger Android injectors so the protection score gained bottom sheet and the info
 * fragment each get a generated subcomponent and can receive their dependencies.
 */
package com.android.mcafee.pscoreui.dagger

import com.android.mcafee.pscoreui.fragment.ProtectionScoreGainedBottomSheet
import com.android.mcafee.pscoreui.psinfo.PSInfoFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ProtectionScoreFragmentModule {
    @ContributesAndroidInjector
    abstract fun contributeProtectionScoreGainedBottomSheet(): ProtectionScoreGainedBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeProtectionScoreInfoFragment(): PSInfoFragment
}
