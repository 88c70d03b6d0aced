/*
 * Declares a Dagger subcomponent for injecting IdentityProtectionAddAssetFragment, a name longer
 * than the module's; a component installing this module reaches it through the nested Factory,
 * which takes such an instance and returns an AndroidInjector that fills its injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.IdentityProtectionAddAssetFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeIdentityProtectionFragment.IdentityProtectionAddAssetFragmentSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeIdentityProtectionFragment {
  private DWSFragmentModule_ContributeIdentityProtectionFragment() {}

  @Subcomponent
  public interface IdentityProtectionAddAssetFragmentSubcomponent extends AndroidInjector<IdentityProtectionAddAssetFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IdentityProtectionAddAssetFragment> {}
  }
}
