/*
 * Declares the child Dagger subcomponent that injects a ReportSummaryAccountDetailFragment,
 * attached to whichever component installs this module.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryAccountDetailFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeReportSummaryAccountDetailFragment.ReportSummaryAccountDetailFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeReportSummaryAccountDetailFragment {
  private CMFragmentModule_ContributeReportSummaryAccountDetailFragment() {}

  @Subcomponent
  public interface ReportSummaryAccountDetailFragmentSubcomponent extends AndroidInjector<ReportSummaryAccountDetailFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReportSummaryAccountDetailFragment> {}
  }
}
