/*
 * Makes ReportSummaryAccountsFragment injectable through a child Dagger subcomponent of any
 * component that lists this module.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryAccountsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeReportSummaryAccountsFragment.ReportSummaryAccountsFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeReportSummaryAccountsFragment {
  /**
   * Never instantiated: the class is abstract with a private constructor and holds no binding
   * methods of its own.
   */
  private CMFragmentModule_ContributeReportSummaryAccountsFragment() {}

  @Subcomponent
  public interface ReportSummaryAccountsFragmentSubcomponent extends AndroidInjector<ReportSummaryAccountsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReportSummaryAccountsFragment> {}
  }
}
