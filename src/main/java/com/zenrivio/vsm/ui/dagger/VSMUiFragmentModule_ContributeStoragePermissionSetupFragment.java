/*
 * Declares an abstract Dagger module contributing one subcomponent, which injects
 * StoragePermissionSetupFragment, to the including component.
 */
package com.zenrivio.vsm.ui.dagger;

import com.zenrivio.vsm.ui.fragments.StoragePermissionSetupFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link StoragePermissionSetupFragment}.
 */
@dagger.Module(subcomponents = VSMUiFragmentModule_ContributeStoragePermissionSetupFragment.StoragePermissionSetupFragmentSubcomponent.class)
public abstract class VSMUiFragmentModule_ContributeStoragePermissionSetupFragment {
  /**
   * Dagger reads this abstract module's annotations and never builds it, and the private
   * constructor blocks anyone else from doing so.
   */
  private VSMUiFragmentModule_ContributeStoragePermissionSetupFragment() {}

  @Subcomponent
  public interface StoragePermissionSetupFragmentSubcomponent extends AndroidInjector<StoragePermissionSetupFragment> {
    /**
     * Factory method: fragment in, injector out.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StoragePermissionSetupFragment> {}
  }
}
