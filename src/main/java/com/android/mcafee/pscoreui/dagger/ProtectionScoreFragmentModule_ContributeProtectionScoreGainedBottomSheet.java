/*
 * Dagger module that registers a subcomponent for injecting ProtectionScoreGainedBottomSheet
 * through dagger.android's AndroidInjector.
 */
package com.android.mcafee.pscoreui.dagger;

import com.android.mcafee.pscoreui.fragment.ProtectionScoreGainedBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ProtectionScoreFragmentModule_ContributeProtectionScoreGainedBottomSheet.ProtectionScoreGainedBottomSheetSubcomponent.class
)
public abstract class ProtectionScoreFragmentModule_ContributeProtectionScoreGainedBottomSheet {
  /**
   * Private constructor: the module holds only its subcomponent declaration and is never
   * instantiated.
   */
  private ProtectionScoreFragmentModule_ContributeProtectionScoreGainedBottomSheet() {}

  /**
   * Injects one bottom sheet instance; as an AndroidInjector it is keyed by that class.
   */
  @Subcomponent
  public interface ProtectionScoreGainedBottomSheetSubcomponent extends AndroidInjector<ProtectionScoreGainedBottomSheet> {
    /**
     * Factory Dagger uses to create this subcomponent for each sheet it injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProtectionScoreGainedBottomSheet> {}
  }
}
