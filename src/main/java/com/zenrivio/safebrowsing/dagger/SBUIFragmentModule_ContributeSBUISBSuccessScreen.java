/*
 * Lists a subcomponent that performs members injection on SBSuccessFragment. Installing this
 * module gives dagger.android that fragment's injector factory.
 */
package com.zenrivio.safebrowsing.dagger;

import com.zenrivio.safebrowsing.ui.fragments.SBSuccessFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link SBSuccessFragment}.
 */
@dagger.Module(subcomponents = SBUIFragmentModule_ContributeSBUISBSuccessScreen.SBSuccessFragmentSubcomponent.class)
public abstract class SBUIFragmentModule_ContributeSBUISBSuccessScreen {
  /**
   * The class carries only annotations and is never instantiated.
   */
  private SBUIFragmentModule_ContributeSBUISBSuccessScreen() {}

  @Subcomponent
  public interface SBSuccessFragmentSubcomponent extends AndroidInjector<SBSuccessFragment> {
    /**
     * Keyed by fragment class, and create is called once per fragment instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SBSuccessFragment> {}
  }
}
