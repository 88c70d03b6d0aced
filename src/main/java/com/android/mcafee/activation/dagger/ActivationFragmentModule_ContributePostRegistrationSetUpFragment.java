/*
 * Lets Dagger inject PostRegistrationSetUpFragment through a child subcomponent that sees the
 * bindings of the component listing this module.
 */
package com.android.mcafee.activation.dagger;

import com.android.mcafee.activation.postregistration.PostRegistrationSetUpFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivationFragmentModule_ContributePostRegistrationSetUpFragment.PostRegistrationSetUpFragmentSubcomponent.class
)
public abstract class ActivationFragmentModule_ContributePostRegistrationSetUpFragment {
  private ActivationFragmentModule_ContributePostRegistrationSetUpFragment() {}

  @Subcomponent
  public interface PostRegistrationSetUpFragmentSubcomponent extends AndroidInjector<PostRegistrationSetUpFragment> {
    /**
     * Generated by Dagger; create binds the fragment instance and returns the injector that fills
     * its fields.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PostRegistrationSetUpFragment> {}
  }
}
