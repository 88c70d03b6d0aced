/*
 * Lists a subcomponent that performs members injection on SBPreCheckFragment. Installing this
 * module gives dagger.android that fragment's injector factory.
 */
package com.zenrivio.safebrowsing.dagger;

import com.zenrivio.safebrowsing.ui.fragments.SBPreCheckFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link SBPreCheckFragment}.
 */
@dagger.Module(subcomponents = SBUIFragmentModule_ContributeSBPreCheckScreen.SBPreCheckFragmentSubcomponent.class)
public abstract class SBUIFragmentModule_ContributeSBPreCheckScreen {
  /**
   * Only the annotations of this class are read. It holds no state or logic.
   */
  private SBUIFragmentModule_ContributeSBPreCheckScreen() {}

  @Subcomponent
  public interface SBPreCheckFragmentSubcomponent extends AndroidInjector<SBPreCheckFragment> {
    /**
     * dagger.android keys this factory by fragment class and calls create with each fragment
     * instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SBPreCheckFragment> {}
  }
}
