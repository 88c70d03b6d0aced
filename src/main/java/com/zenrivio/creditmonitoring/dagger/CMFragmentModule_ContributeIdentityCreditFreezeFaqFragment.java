/*
 * Registers IdentityCreditFreezeFaqFragmentSubcomponent as a child of the component that installs
 * this module; the holder class is abstract with a private constructor.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.IdentityCreditFreezeFaqFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeIdentityCreditFreezeFaqFragment.IdentityCreditFreezeFaqFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeIdentityCreditFreezeFaqFragment {
  private CMFragmentModule_ContributeIdentityCreditFreezeFaqFragment() {}

  /**
   * Lists no modules, so the fragment's injected members are resolved from the parent component.
   */
  @Subcomponent
  public interface IdentityCreditFreezeFaqFragmentSubcomponent extends AndroidInjector<IdentityCreditFreezeFaqFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IdentityCreditFreezeFaqFragment> {}
  }
}
