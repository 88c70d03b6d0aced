/*
 * Declares the injector subcomponent for MyAccountFragment and attaches it through the module's
 * subcomponents list. Factory builds it from the fragment instance, and the private constructor
 * prevents creating the holder.
 */
package com.android.mcafee.usermanagement.dagger;

import com.android.mcafee.usermanagement.myaccount.MyAccountFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = UserManagementFragmentModule_ContributeMyAccountFragment.MyAccountFragmentSubcomponent.class
)
public abstract class UserManagementFragmentModule_ContributeMyAccountFragment {
  private UserManagementFragmentModule_ContributeMyAccountFragment() {}

  @Subcomponent
  public interface MyAccountFragmentSubcomponent extends AndroidInjector<MyAccountFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyAccountFragment> {}
  }
}
