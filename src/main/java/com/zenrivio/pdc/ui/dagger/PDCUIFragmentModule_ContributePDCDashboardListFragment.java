/*
 * Lets Dagger inject PDCDashboardListFragment through a subcomponent. Dagger builds it as a child
 * of the including component, so it can use every binding of that parent.
 */
package com.zenrivio.pdc.ui.dagger;

import com.zenrivio.pdc.ui.fragment.PDCDashboardListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects PDCDashboardListFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {PDCUIFragmentModule_ContributePDCDashboardListFragment.PDCDashboardListFragmentSubcomponent.class})
public abstract class PDCUIFragmentModule_ContributePDCDashboardListFragment {
    private PDCUIFragmentModule_ContributePDCDashboardListFragment() {
    }

    @Subcomponent
    public interface PDCDashboardListFragmentSubcomponent extends AndroidInjector<PDCDashboardListFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PDCDashboardListFragment> {
        }
    }
}
