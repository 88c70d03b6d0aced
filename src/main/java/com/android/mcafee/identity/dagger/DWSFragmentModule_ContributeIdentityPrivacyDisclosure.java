/*
 * Declares a Dagger subcomponent for injecting IdentityPrivacyDisclosure; a component installing
 * this module reaches it through the nested Factory, which takes an IdentityPrivacyDisclosure
 * instance and returns an AndroidInjector that fills that instance's injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.IdentityPrivacyDisclosure;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeIdentityPrivacyDisclosure.IdentityPrivacyDisclosureSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeIdentityPrivacyDisclosure {
  private DWSFragmentModule_ContributeIdentityPrivacyDisclosure() {}

  @Subcomponent
  public interface IdentityPrivacyDisclosureSubcomponent extends AndroidInjector<IdentityPrivacyDisclosure> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IdentityPrivacyDisclosure> {}
  }
}
