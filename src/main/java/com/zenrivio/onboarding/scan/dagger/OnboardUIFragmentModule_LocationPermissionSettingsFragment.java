/*
 * Declares the Dagger child component that injects LocationPermissionSettingsFragment; it exists
 * only inside a component that includes this module and draws every dependency from that parent's
 * bindings.
 */
package com.zenrivio.onboarding.scan.dagger;

import com.zenrivio.onboarding.scan.ui.fragment.LocationPermissionSettingsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link LocationPermissionSettingsFragment}.
 */
@dagger.Module(subcomponents = OnboardUIFragmentModule_LocationPermissionSettingsFragment.LocationPermissionSettingsFragmentSubcomponent.class)
public abstract class OnboardUIFragmentModule_LocationPermissionSettingsFragment {
  /**
   * The class only carries its annotation and is never instantiated.
   */
  private OnboardUIFragmentModule_LocationPermissionSettingsFragment() {}

  @Subcomponent
  public interface LocationPermissionSettingsFragmentSubcomponent extends AndroidInjector<LocationPermissionSettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LocationPermissionSettingsFragment> {}
  }
}
