/*
 * Declares a Dagger child subcomponent for member injection into a
 * ReportSummaryInquiriesDetailsFragment, under any component that installs this module.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryInquiriesDetailsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeReportSummaryInquiriesDetailsFragment.ReportSummaryInquiriesDetailsFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeReportSummaryInquiriesDetailsFragment {
  private CMFragmentModule_ContributeReportSummaryInquiriesDetailsFragment() {}

  /**
   * Installs no modules, so anything the fragment injects must already be bound in the parent
   * graph, or Dagger reports a missing binding at compile time.
   */
  @Subcomponent
  public interface ReportSummaryInquiriesDetailsFragmentSubcomponent extends AndroidInjector<ReportSummaryInquiriesDetailsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReportSummaryInquiriesDetailsFragment> {}
  }
}
