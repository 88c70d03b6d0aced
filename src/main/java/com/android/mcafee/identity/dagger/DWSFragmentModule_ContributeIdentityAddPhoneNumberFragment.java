/*
 * Declares a Dagger subcomponent for injecting AddPhoneNumberFragment, a name shorter than the
 * module's; a component installing this module reaches it through the nested Factory, which takes
 * such an instance and returns an AndroidInjector that fills its injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.AddPhoneNumberFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeIdentityAddPhoneNumberFragment.AddPhoneNumberFragmentSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeIdentityAddPhoneNumberFragment {
  private DWSFragmentModule_ContributeIdentityAddPhoneNumberFragment() {}

  @Subcomponent
  public interface AddPhoneNumberFragmentSubcomponent extends AndroidInjector<AddPhoneNumberFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddPhoneNumberFragment> {}
  }
}
