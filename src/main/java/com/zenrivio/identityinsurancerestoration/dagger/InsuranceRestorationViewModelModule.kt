package com.zenrivio.identityinsurancerestoration.dagger

import androidx.lifecycle.ViewModel

import com.android.mcafee.dagger.ViewModelKey
import com.zenrivio.identityinsurancerestoration.viewmodel.IdentityRestorationInsuranceViewModel
import com.zenrivio.identityinsurancerestoration.viewmodel.SubscriptionDetailsViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Adds the identity restoration insurance view models to the ViewModel map under their class keys,
 * so the injected ViewModelProvider.Factory can build them.
 */
@Module
abstract class InsuranceRestorationViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(SubscriptionDetailsViewModel::class)
    protected abstract fun bindSubscriptionDetailsViewModel(viewModel: SubscriptionDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(IdentityRestorationInsuranceViewModel::class)
    protected abstract fun bindIdentityRestorationInsuranceViewModel(viewModel: IdentityRestorationInsuranceViewModel): ViewModel
}
