/*
 * Declares the Dagger subcomponent through which StrongPasswordTipsBottomSheet receives its
 * dependencies; the parent component that includes this module builds it with the nested factory,
 * passing the sheet, and the injector then fills its injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.StrongPasswordTipsBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeStrongPasswordTipsBottomSheet.StrongPasswordTipsBottomSheetSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeStrongPasswordTipsBottomSheet {
  private DWSFragmentModule_ContributeStrongPasswordTipsBottomSheet() {}

  @Subcomponent
  public interface StrongPasswordTipsBottomSheetSubcomponent extends AndroidInjector<StrongPasswordTipsBottomSheet> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StrongPasswordTipsBottomSheet> {}
  }
}
