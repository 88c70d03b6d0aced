/*
 * Declares a Dagger subcomponent for injecting IdentitySettingDetailsFragment; a component that
 * installs this module reaches it through the nested Factory, which takes an
 * IdentitySettingDetailsFragment instance and returns an AndroidInjector that fills that
 * instance's injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.IdentitySettingDetailsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeIdentitySettingDetailsFragment.IdentitySettingDetailsFragmentSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeIdentitySettingDetailsFragment {
  private DWSFragmentModule_ContributeIdentitySettingDetailsFragment() {}

  @Subcomponent
  public interface IdentitySettingDetailsFragmentSubcomponent extends AndroidInjector<IdentitySettingDetailsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IdentitySettingDetailsFragment> {}
  }
}
