/*
 * Declares the Dagger subcomponent that injects LicenseCheckFragment, using the bindings of the
 * component this module is installed in.
 */
package com.android.mcafee.activation.dagger;

import com.android.mcafee.activation.licensecheck.LicenseCheckFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivationFragmentModule_ContributeLicenseCheckFragment.LicenseCheckFragmentSubcomponent.class
)
public abstract class ActivationFragmentModule_ContributeLicenseCheckFragment {
  private ActivationFragmentModule_ContributeLicenseCheckFragment() {}

  @Subcomponent
  public interface LicenseCheckFragmentSubcomponent extends AndroidInjector<LicenseCheckFragment> {
    /**
     * Create receives the fragment instance and binds it inside the new subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LicenseCheckFragment> {}
  }
}
