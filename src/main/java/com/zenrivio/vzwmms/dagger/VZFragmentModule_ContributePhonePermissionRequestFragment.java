/*
 * Declares a Dagger module whose single subcomponent injects PhonePermissionRequestFragment.
 * dagger.android looks up the nested factory by fragment class and asks it for an AndroidInjector
 * each time such a fragment needs its members filled.
 */
package com.zenrivio.vzwmms.dagger;

import com.zenrivio.vzwmms.ui.PhonePermissionRequestFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
  subcomponents = VZFragmentModule_ContributePhonePermissionRequestFragment.PhonePermissionRequestFragmentSubcomponent.class
)
public abstract class VZFragmentModule_ContributePhonePermissionRequestFragment {
  private VZFragmentModule_ContributePhonePermissionRequestFragment() {}

  @Subcomponent
  public interface PhonePermissionRequestFragmentSubcomponent extends AndroidInjector<PhonePermissionRequestFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<PhonePermissionRequestFragment> {}
  }
}
