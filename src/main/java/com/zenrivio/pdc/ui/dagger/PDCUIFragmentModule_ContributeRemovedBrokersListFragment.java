/*
 * Gives RemovedBrokersListFragment a dagger.android subcomponent. That fragment calls
 * AndroidSupportInjection.inject in onCreateView and then reads its injected
 * ViewModelProvider.Factory, so it needs such an injector to exist.
 */
package com.zenrivio.pdc.ui.dagger;

import com.zenrivio.pdc.ui.fragment.RemovedBrokersListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects RemovedBrokersListFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {PDCUIFragmentModule_ContributeRemovedBrokersListFragment.RemovedBrokersListFragmentSubcomponent.class})
public abstract class PDCUIFragmentModule_ContributeRemovedBrokersListFragment {
    private PDCUIFragmentModule_ContributeRemovedBrokersListFragment() {
    }

    @Subcomponent
    public interface RemovedBrokersListFragmentSubcomponent extends AndroidInjector<RemovedBrokersListFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RemovedBrokersListFragment> {
        }
    }
}
