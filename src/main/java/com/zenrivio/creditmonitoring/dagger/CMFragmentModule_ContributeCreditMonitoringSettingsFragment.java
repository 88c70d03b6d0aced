/*
 * Installing this module makes CreditMonitoringSettingsFragmentSubcomponent a child of the
 * installing component, which can then supply its Factory for building an injector per fragment
 * instance.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringSettingsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects CreditMonitoringSettingsFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {CMFragmentModule_ContributeCreditMonitoringSettingsFragment.CreditMonitoringSettingsFragmentSubcomponent.class})
public abstract class CMFragmentModule_ContributeCreditMonitoringSettingsFragment {
    private CMFragmentModule_ContributeCreditMonitoringSettingsFragment() {
    }

    // Declares no modules, so the fragment's injected members come from the parent's bindings.
    @Subcomponent
    public interface CreditMonitoringSettingsFragmentSubcomponent extends AndroidInjector<CreditMonitoringSettingsFragment> {

        /**
         * Package-private; create takes the fragment instance being injected.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CreditMonitoringSettingsFragment> {
        }
    }
}
