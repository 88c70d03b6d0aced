/*
 * Holds the subcomponent that injects an AddDeviceFragment, registered through this module's
 * subcomponents attribute. The private constructor blocks instantiation, and Factory creates the
 * injector for a given fragment instance.
 */
package com.android.mcafee.usermanagement.dagger;

import com.android.mcafee.usermanagement.adddevice.AddDeviceFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = UserManagementFragmentModule_ContributeAddDeviceFragment.AddDeviceFragmentSubcomponent.class
)
public abstract class UserManagementFragmentModule_ContributeAddDeviceFragment {
  private UserManagementFragmentModule_ContributeAddDeviceFragment() {}

  @Subcomponent
  public interface AddDeviceFragmentSubcomponent extends AndroidInjector<AddDeviceFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddDeviceFragment> {}
  }
}
