/*
 * Declares an abstract Dagger module that attaches a VSMScanLearnMoreInfoFragment injector
 * subcomponent to the including component.
 */
package com.zenrivio.vsm.ui.dagger;

import com.zenrivio.vsm.ui.fragments.VSMScanLearnMoreInfoFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link VSMScanLearnMoreInfoFragment}.
 */
@dagger.Module(subcomponents = VSMUiFragmentModule_ContributeVSMScanLearnMoreInfoFragment.VSMScanLearnMoreInfoFragmentSubcomponent.class)
public abstract class VSMUiFragmentModule_ContributeVSMScanLearnMoreInfoFragment {
  /**
   * Dagger uses this abstract module only through its annotations, and this constructor keeps
   * other code from creating it.
   */
  private VSMUiFragmentModule_ContributeVSMScanLearnMoreInfoFragment() {}

  /**
   * The subcomponent has no modules, so it draws every binding from its parent.
   */
  @Subcomponent
  public interface VSMScanLearnMoreInfoFragmentSubcomponent extends AndroidInjector<VSMScanLearnMoreInfoFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VSMScanLearnMoreInfoFragment> {}
  }
}
