/*
 * Pairs with the second contribute method of InsuranceRestorationUIFragmentModule; naming the
 * subcomponent in @Module has Dagger generate it in the installing component.
 */
package com.zenrivio.identityinsurancerestoration.dagger;

import com.zenrivio.identityinsurancerestoration.ui.fragment.SubscriptionDetailsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects SubscriptionDetailsFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {InsuranceRestorationUIFragmentModule_ContributeSubscriptionDetailsFragment.SubscriptionDetailsFragmentSubcomponent.class})
public abstract class InsuranceRestorationUIFragmentModule_ContributeSubscriptionDetailsFragment {
    private InsuranceRestorationUIFragmentModule_ContributeSubscriptionDetailsFragment() {
    }

    // A new subcomponent is made for every SubscriptionDetailsFragment being injected.
    @Subcomponent
    public interface SubscriptionDetailsFragmentSubcomponent extends AndroidInjector<SubscriptionDetailsFragment> {

        /**
         * create takes the fragment instance and binds it inside the subcomponent's graph.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SubscriptionDetailsFragment> {
        }
    }
}
