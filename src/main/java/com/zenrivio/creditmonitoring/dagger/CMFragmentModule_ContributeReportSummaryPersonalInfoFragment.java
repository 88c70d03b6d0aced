/*
 * Adds a child Dagger subcomponent that injects a ReportSummaryPersonalInfoFragment to any
 * component installing this module.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryPersonalInfoFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeReportSummaryPersonalInfoFragment.ReportSummaryPersonalInfoFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeReportSummaryPersonalInfoFragment {
  private CMFragmentModule_ContributeReportSummaryPersonalInfoFragment() {}

  /**
   * With no modules declared, the fragment's dependencies can come only from bindings of the
   * parent component.
   */
  @Subcomponent
  public interface ReportSummaryPersonalInfoFragmentSubcomponent extends AndroidInjector<ReportSummaryPersonalInfoFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReportSummaryPersonalInfoFragment> {}
  }
}
