/*
 * Registers CreditMonitoringLearnMoreBottomSheetSubcomponent as a child of any component
 * installing this module; the abstract class with a private constructor exists only to carry that
 * annotation.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringLearnMoreBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeCreditMonitoringLearnMoreBottomSheet.CreditMonitoringLearnMoreBottomSheetSubcomponent.class
)
public abstract class CMFragmentModule_ContributeCreditMonitoringLearnMoreBottomSheet {
  private CMFragmentModule_ContributeCreditMonitoringLearnMoreBottomSheet() {}

  @Subcomponent
  public interface CreditMonitoringLearnMoreBottomSheetSubcomponent extends AndroidInjector<CreditMonitoringLearnMoreBottomSheet> {
    /**
     * Package-private; its create method takes the sheet to be injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreditMonitoringLearnMoreBottomSheet> {}
  }
}
