/*
 * Links SecurityRisksFragment to a Dagger subcomponent whose injector fills its @Inject fields,
 * such as viewModelFactory and flowStateManager, from the bindings of the component that includes
 * this module.
 */
package com.zenrivio.onboarding.scan.dagger;

import com.zenrivio.onboarding.scan.ui.fragment.SecurityRisksFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link SecurityRisksFragment}.
 */
@dagger.Module(subcomponents = OnboardUIFragmentModule_SecurityRisksFragment.SecurityRisksFragmentSubcomponent.class)
public abstract class OnboardUIFragmentModule_SecurityRisksFragment {
  private OnboardUIFragmentModule_SecurityRisksFragment() {}

  @Subcomponent
  public interface SecurityRisksFragmentSubcomponent extends AndroidInjector<SecurityRisksFragment> {
    /**
     * Creates that injector for a given fragment instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SecurityRisksFragment> {}
  }
}
