/*
 * Gives InProgressBrokersListFragment a dagger.android subcomponent. Dagger builds it as a child
 * of whatever component includes this module, so it can use every binding that parent holds.
 */
package com.zenrivio.pdc.ui.dagger;

import com.zenrivio.pdc.ui.fragment.InProgressBrokersListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects InProgressBrokersListFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {PDCUIFragmentModule_ContributeInProgressBrokersListFragment.InProgressBrokersListFragmentSubcomponent.class})
public abstract class PDCUIFragmentModule_ContributeInProgressBrokersListFragment {
    private PDCUIFragmentModule_ContributeInProgressBrokersListFragment() {
    }

    @Subcomponent
    public interface InProgressBrokersListFragmentSubcomponent extends AndroidInjector<InProgressBrokersListFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<InProgressBrokersListFragment> {
        }
    }
}
