/*
 * Declares an abstract Dagger module whose subcomponent can fill ThreatInfoBottomSheet's @Inject
 * fields, the permission utilities, view-model factory and app state manager, from its parent's
 * bindings.
 */
package com.zenrivio.vsm.ui.dagger;

import com.zenrivio.vsm.ui.fragments.ThreatInfoBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link ThreatInfoBottomSheet}.
 */
@dagger.Module(subcomponents = VSMUiFragmentModule_ContributeThreatInfoBottomSheet.ThreatInfoBottomSheetSubcomponent.class)
public abstract class VSMUiFragmentModule_ContributeThreatInfoBottomSheet {
  /**
   * The private constructor keeps this abstract module from being created or subclassed elsewhere.
   */
  private VSMUiFragmentModule_ContributeThreatInfoBottomSheet() {}

  @Subcomponent
  public interface ThreatInfoBottomSheetSubcomponent extends AndroidInjector<ThreatInfoBottomSheet> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ThreatInfoBottomSheet> {}
  }
}
