/*
 * Adds four ViewModel bindings to a Dagger map keyed by ViewModel class, so anything injected with
 * that map can create a ViewModel from its class. @Binds tells Dagger to build each concrete
 * ViewModel through its own injectable constructor. A second binding under the same key is
 * rejected when the graph is built.
 */
package com.zenrivio.billingui.dagger

import androidx.lifecycle.ViewModel

import com.android.mcafee.dagger.ViewModelKey
import com.zenrivio.billingui.viewmodel.PlanDetailsViewModel
import com.zenrivio.billingui.viewmodel.PurchaseSuccessViewModel
import com.zenrivio.billingui.viewmodel.SubscriptionExpireViewModel
import com.zenrivio.billingui.viewmodel.SubscriptionLegalScreenViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal abstract class BillingUIViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(PlanDetailsViewModel::class)
    protected abstract fun planDetailsViewModel(planDetailsViewModel: PlanDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PurchaseSuccessViewModel::class)
    protected abstract fun purchaseSuccessViewModel(planDetailsViewModel: PurchaseSuccessViewModel): ViewModel

    /**
     * The key and the parameter type decide the binding, not the method or parameter names, so
     * this entry serves SubscriptionLegalScreenViewModel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SubscriptionLegalScreenViewModel::class)
    protected abstract fun subscriptionDetailsViewModel(viewModel: SubscriptionLegalScreenViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SubscriptionExpireViewModel::class)
    protected abstract fun subscriptionExpireViewModel(dwsInfoViewModel: SubscriptionExpireViewModel): ViewModel

}
