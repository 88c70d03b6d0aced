/*
 * Once installed in a component, this module attaches CreditMonitoringFaqFragmentSubcomponent to
 * it as a child, letting that component create an AndroidInjector for a given
 * CreditMonitoringFaqFragment.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringFaqFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects CreditMonitoringFaqFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {CMFragmentModule_ContributeCreditMonitoringFaqFragment.CreditMonitoringFaqFragmentSubcomponent.class})
public abstract class CMFragmentModule_ContributeCreditMonitoringFaqFragment {
    private CMFragmentModule_ContributeCreditMonitoringFaqFragment() {
    }

    // Declares no modules, so inject fills the fragment's @Inject members from the parent
    // component's bindings.
    @Subcomponent
    public interface CreditMonitoringFaqFragmentSubcomponent extends AndroidInjector<CreditMonitoringFaqFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CreditMonitoringFaqFragment> {
        }
    }
}
