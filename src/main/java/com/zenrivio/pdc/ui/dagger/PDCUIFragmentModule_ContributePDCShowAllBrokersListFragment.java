/*
 * Gives PDCShowAllBrokersListFragment a dagger.android subcomponent. Dagger builds it as a child
 * of whatever component includes this module, so it sees all of that parent's bindings.
 */
package com.zenrivio.pdc.ui.dagger;

import com.zenrivio.pdc.ui.fragment.PDCShowAllBrokersListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects PDCShowAllBrokersListFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {PDCUIFragmentModule_ContributePDCShowAllBrokersListFragment.PDCShowAllBrokersListFragmentSubcomponent.class})
public abstract class PDCUIFragmentModule_ContributePDCShowAllBrokersListFragment {
    private PDCUIFragmentModule_ContributePDCShowAllBrokersListFragment() {
    }

    @Subcomponent
    public interface PDCShowAllBrokersListFragmentSubcomponent extends AndroidInjector<PDCShowAllBrokersListFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PDCShowAllBrokersListFragment> {
        }
    }
}
