/*
 * Pairs with the first contribute method of InsuranceRestorationUIFragmentModule: naming the
 * subcomponent in @Module makes Dagger generate it inside whichever component installs this
 * module.
 */
package com.zenrivio.identityinsurancerestoration.dagger;

import com.zenrivio.identityinsurancerestoration.ui.fragment.IdentityRestorationInsuranceFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects IdentityRestorationInsuranceFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {InsuranceRestorationUIFragmentModule_ContributeIdentityRestorationInsuranceFragment.IdentityRestorationInsuranceFragmentSubcomponent.class})
public abstract class InsuranceRestorationUIFragmentModule_ContributeIdentityRestorationInsuranceFragment {
    private InsuranceRestorationUIFragmentModule_ContributeIdentityRestorationInsuranceFragment() {
    }

    // Each injection asks the factory for a new subcomponent bound to that fragment instance.
    @Subcomponent
    public interface IdentityRestorationInsuranceFragmentSubcomponent extends AndroidInjector<IdentityRestorationInsuranceFragment> {

        /**
         * Factory.create receives the fragment itself, which the subcomponent can then provide to
         * its bindings.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<IdentityRestorationInsuranceFragment> {
        }
    }
}
