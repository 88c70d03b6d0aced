/*
 * Any component that installs this module gets CreditMonitoringInfoFragmentSubcomponent as a
 * child, and through its Factory an AndroidInjector for each CreditMonitoringInfoFragment handed
 * to create.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringInfoFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects CreditMonitoringInfoFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {CMFragmentModule_ContributeCreditMonitoringInfoFragment.CreditMonitoringInfoFragmentSubcomponent.class})
public abstract class CMFragmentModule_ContributeCreditMonitoringInfoFragment {
    private CMFragmentModule_ContributeCreditMonitoringInfoFragment() {
    }

    // Having no modules, the subcomponent sees only what its parent component binds.
    @Subcomponent
    public interface CreditMonitoringInfoFragmentSubcomponent extends AndroidInjector<CreditMonitoringInfoFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CreditMonitoringInfoFragment> {
        }
    }
}
