/*
 * Lets Dagger build an injector for NoDataBrokerSitesFragment. The nested subcomponent is a child
 * of the including component and sees all of that parent's bindings.
 */
package com.zenrivio.pdc.ui.dagger;

import com.zenrivio.pdc.ui.fragment.NoDataBrokerSitesFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects NoDataBrokerSitesFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {PDCUIFragmentModule_ContributeNoDataBrokerSitesFragment.NoDataBrokerSitesFragmentSubcomponent.class})
public abstract class PDCUIFragmentModule_ContributeNoDataBrokerSitesFragment {
    private PDCUIFragmentModule_ContributeNoDataBrokerSitesFragment() {
    }

    @Subcomponent
    public interface NoDataBrokerSitesFragmentSubcomponent extends AndroidInjector<NoDataBrokerSitesFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NoDataBrokerSitesFragment> {
        }
    }
}
