/*
 * Declares a Dagger module adding a subcomponent that injects VZWPostCatalogSuccessFragment.
 * dagger.android asks the nested factory for an AndroidInjector whenever that fragment is attached
 * and injected, and the injector has no modules beyond those of its parent.
 */
package com.zenrivio.vzwmms.dagger;

import com.zenrivio.vzwmms.fragment.VZWPostCatalogSuccessFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
  subcomponents = VZFragmentModule_ContributeVZWPostCatalogSuccessFragment.VZWPostCatalogSuccessFragmentSubcomponent.class
)
public abstract class VZFragmentModule_ContributeVZWPostCatalogSuccessFragment {
  private VZFragmentModule_ContributeVZWPostCatalogSuccessFragment() {}

  @Subcomponent
  public interface VZWPostCatalogSuccessFragmentSubcomponent extends AndroidInjector<VZWPostCatalogSuccessFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<VZWPostCatalogSuccessFragment> {}
  }
}
