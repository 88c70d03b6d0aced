/*
 * Declares the Dagger subcomponent that injects RemoveAssetBottomSheet, listing it in the module
 * annotation so an including component can create it.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.RemoveAssetBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeRemoveAssetBottomSheet.RemoveAssetBottomSheetSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeRemoveAssetBottomSheet {
  private DWSFragmentModule_ContributeRemoveAssetBottomSheet() {}

  /**
   * Declares no modules of its own, so it draws only on the bindings of its parent component.
   */
  @Subcomponent
  public interface RemoveAssetBottomSheetSubcomponent extends AndroidInjector<RemoveAssetBottomSheet> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RemoveAssetBottomSheet> {}
  }
}
