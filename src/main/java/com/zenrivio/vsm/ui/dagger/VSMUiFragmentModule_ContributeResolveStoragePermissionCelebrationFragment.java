/*
 * Declares an abstract Dagger module that attaches one subcomponent, an injector for
 * StoragePermissionCelebrationFragment, to whichever component includes it.
 */
package com.zenrivio.vsm.ui.dagger;

import com.zenrivio.vsm.ui.fragments.StoragePermissionCelebrationFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link StoragePermissionCelebrationFragment}.
 */
@dagger.Module(subcomponents = VSMUiFragmentModule_ContributeResolveStoragePermissionCelebrationFragment.StoragePermissionCelebrationFragmentSubcomponent.class)
public abstract class VSMUiFragmentModule_ContributeResolveStoragePermissionCelebrationFragment {
  /**
   * Dagger never needs an instance of this abstract module, and the private constructor stops
   * anyone else from making or extending one.
   */
  private VSMUiFragmentModule_ContributeResolveStoragePermissionCelebrationFragment() {}

  @Subcomponent
  public interface StoragePermissionCelebrationFragmentSubcomponent extends AndroidInjector<StoragePermissionCelebrationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StoragePermissionCelebrationFragment> {}
  }
}
