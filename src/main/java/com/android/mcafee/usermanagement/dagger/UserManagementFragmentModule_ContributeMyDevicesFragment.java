/*
 * Declares the subcomponent that injects a MyDevicesFragment. The module links it into the parent
 * component, Factory builds one from the fragment instance, and the private constructor stops
 * instantiation of the holder.
 */
package com.android.mcafee.usermanagement.dagger;

import com.android.mcafee.usermanagement.mydevices.MyDevicesFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = UserManagementFragmentModule_ContributeMyDevicesFragment.MyDevicesFragmentSubcomponent.class
)
public abstract class UserManagementFragmentModule_ContributeMyDevicesFragment {
  private UserManagementFragmentModule_ContributeMyDevicesFragment() {}

  @Subcomponent
  public interface MyDevicesFragmentSubcomponent extends AndroidInjector<MyDevicesFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyDevicesFragment> {}
  }
}
