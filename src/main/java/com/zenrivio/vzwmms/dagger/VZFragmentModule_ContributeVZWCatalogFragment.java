/*
 * Declares a Dagger module whose subcomponent injects VZWCatalogFragment. dagger.android finds the
 * factory by the fragment's class and builds an AndroidInjector from it, with no extra modules
 * installed.
 */
package com.zenrivio.vzwmms.dagger;

import com.zenrivio.vzwmms.fragment.VZWCatalogFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
  subcomponents = VZFragmentModule_ContributeVZWCatalogFragment.VZWCatalogFragmentSubcomponent.class
)
public abstract class VZFragmentModule_ContributeVZWCatalogFragment {
  private VZFragmentModule_ContributeVZWCatalogFragment() {}

  @Subcomponent
  public interface VZWCatalogFragmentSubcomponent extends AndroidInjector<VZWCatalogFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<VZWCatalogFragment> {}
  }
}
