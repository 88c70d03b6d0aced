/*
 * Lets a component that includes this module supply LocationReminderFragment's injector factory to
 * dagger.android. The module contributes no bindings of its own.
 */
package com.zenrivio.safewifi.ui.dagger;

import com.zenrivio.safewifi.ui.fragment.LocationReminderFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects LocationReminderFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {WifiUIFragmentModule_ContributeLocationReminderFragment.LocationReminderFragmentSubcomponent.class})
public abstract class WifiUIFragmentModule_ContributeLocationReminderFragment {
    private WifiUIFragmentModule_ContributeLocationReminderFragment() {
    }

    // Fills LocationReminderFragment's @Inject fields, drawing on whatever the parent component
    // binds.
    @Subcomponent
    public interface LocationReminderFragmentSubcomponent extends AndroidInjector<LocationReminderFragment> {

        /**
         * Found by fragment class, then create is called with the fragment that is asking to be
         * injected.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LocationReminderFragment> {
        }
    }
}
