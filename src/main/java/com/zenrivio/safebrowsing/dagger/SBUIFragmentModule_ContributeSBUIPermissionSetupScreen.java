/*
 * Lists a subcomponent that performs members injection on SBPermissionSetupFragment. Any component
 * that includes this module can then supply that fragment's injector factory.
 */
package com.zenrivio.safebrowsing.dagger;

import com.zenrivio.safebrowsing.ui.fragments.SBPermissionSetupFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link SBPermissionSetupFragment}.
 */
@dagger.Module(subcomponents = SBUIFragmentModule_ContributeSBUIPermissionSetupScreen.SBPermissionSetupFragmentSubcomponent.class)
public abstract class SBUIFragmentModule_ContributeSBUIPermissionSetupScreen {
  /**
   * Only the annotations of the class matter, so no instance is needed.
   */
  private SBUIFragmentModule_ContributeSBUIPermissionSetupScreen() {}

  @Subcomponent
  public interface SBPermissionSetupFragmentSubcomponent extends AndroidInjector<SBPermissionSetupFragment> {
    /**
     * Looked up by fragment class, then create is called with the fragment that is being injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SBPermissionSetupFragment> {}
  }
}
