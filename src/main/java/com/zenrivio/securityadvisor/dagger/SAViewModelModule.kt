package com.zenrivio.securityadvisor.dagger

import androidx.lifecycle.ViewModel
import com.android.mcafee.dagger.ViewModelKey
import com.zenrivio.securityadvisor.token.SecurityAdvisorViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Adds the advisor's token view model to the ViewModel map under its class key, so the injected
 * ViewModelProvider.Factory can build it.
 */
@Module
abstract class SAViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(SecurityAdvisorViewModel::class)
    protected abstract fun bindSecurityAdvisorViewModel(viewModel: SecurityAdvisorViewModel): ViewModel
}
