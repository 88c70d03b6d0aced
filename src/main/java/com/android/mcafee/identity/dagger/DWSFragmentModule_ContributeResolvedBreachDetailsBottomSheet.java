/*
 * Contributes a Dagger subcomponent for ResolvedBreachDetailsBottomSheet; a component that
 * installs this module gains a factory that creates an AndroidInjector for a sheet, and that
 * injector sets the sheet's injected fields.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.ResolvedBreachDetailsBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeResolvedBreachDetailsBottomSheet.ResolvedBreachDetailsBottomSheetSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeResolvedBreachDetailsBottomSheet {
  private DWSFragmentModule_ContributeResolvedBreachDetailsBottomSheet() {}

  @Subcomponent
  public interface ResolvedBreachDetailsBottomSheetSubcomponent extends AndroidInjector<ResolvedBreachDetailsBottomSheet> {
    /**
     * Takes the sheet instance that is to be injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ResolvedBreachDetailsBottomSheet> {}
  }
}
