package com.android.mcafee.pscoreui.dagger

import androidx.lifecycle.ViewModel

import com.android.mcafee.dagger.ViewModelKey
import com.android.mcafee.pscoreui.fragment.viewmodel.ProtectionScoreGainedViewModel
import com.android.mcafee.pscoreui.psinfo.PSInfoViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * The view models of the protection score screens, keyed by class for the view model factory.
 */
@Module
abstract class ProtectionScoreViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(ProtectionScoreGainedViewModel::class)
    protected abstract fun protectionScoreGainedViewModel(protectionScoreGainedViewModel: ProtectionScoreGainedViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PSInfoViewModel::class)
    protected abstract fun psInfoViewModel(psInfoViewModel: PSInfoViewModel): ViewModel
}
