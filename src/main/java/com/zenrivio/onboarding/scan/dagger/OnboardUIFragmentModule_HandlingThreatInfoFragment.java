/*
 * Registers a Dagger subcomponent that injects HandlingThreatInfoFragment: a component listing
 * this module gains it as a child, which sees the parent's bindings and fills the fragment's
 * @Inject fields.
 */
package com.zenrivio.onboarding.scan.dagger;

import com.zenrivio.onboarding.scan.ui.fragment.HandlingThreatInfoFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link HandlingThreatInfoFragment}.
 */
@dagger.Module(subcomponents = OnboardUIFragmentModule_HandlingThreatInfoFragment.HandlingThreatInfoFragmentSubcomponent.class)
public abstract class OnboardUIFragmentModule_HandlingThreatInfoFragment {
  private OnboardUIFragmentModule_HandlingThreatInfoFragment() {}

  @Subcomponent
  public interface HandlingThreatInfoFragmentSubcomponent extends AndroidInjector<HandlingThreatInfoFragment> {
    /**
     * Builds one subcomponent for each fragment instance it is given.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HandlingThreatInfoFragment> {}
  }
}
