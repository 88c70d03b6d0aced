/*
 * Lets Dagger inject RemoveItemBottomSheet: the subcomponent named in the module annotation is an
 * AndroidInjector for that type, built through the nested factory.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.RemoveItemBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeRemoveItemBottomSheet.RemoveItemBottomSheetSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeRemoveItemBottomSheet {
  /**
   * No instances; the class exists only to carry the module annotation.
   */
  private DWSFragmentModule_ContributeRemoveItemBottomSheet() {}

  @Subcomponent
  public interface RemoveItemBottomSheetSubcomponent extends AndroidInjector<RemoveItemBottomSheet> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RemoveItemBottomSheet> {}
  }
}
