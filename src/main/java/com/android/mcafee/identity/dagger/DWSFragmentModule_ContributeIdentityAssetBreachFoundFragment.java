/*
 * Declares a Dagger subcomponent for injecting AssetBreachFoundFragment, named without the
 * module's Identity prefix; a component installing this module reaches it through the nested
 * Factory, which takes such an instance and returns an AndroidInjector that fills its injected
 * members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.AssetBreachFoundFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeIdentityAssetBreachFoundFragment.AssetBreachFoundFragmentSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeIdentityAssetBreachFoundFragment {
  private DWSFragmentModule_ContributeIdentityAssetBreachFoundFragment() {}

  @Subcomponent
  public interface AssetBreachFoundFragmentSubcomponent extends AndroidInjector<AssetBreachFoundFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AssetBreachFoundFragment> {}
  }
}
