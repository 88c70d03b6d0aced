/*
 * Registers the child Dagger subcomponent that fills the @Inject members of a
 * ReportSummaryFaqFragment.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryFaqFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeReportSummaryFaqFragment.ReportSummaryFaqFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeReportSummaryFaqFragment {
  private CMFragmentModule_ContributeReportSummaryFaqFragment() {}

  @Subcomponent
  public interface ReportSummaryFaqFragmentSubcomponent extends AndroidInjector<ReportSummaryFaqFragment> {
    /**
     * create(fragment) returns a new subcomponent for that fragment alone, whose inject call then
     * performs the injection.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReportSummaryFaqFragment> {}
  }
}
