/*
 * Gives ReportSummaryInquiriesListFragment its own child Dagger subcomponent for filling @Inject
 * members.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryInquiriesListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeReportSummaryInquiriesListFragment.ReportSummaryInquiriesListFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeReportSummaryInquiriesListFragment {
  /**
   * Abstract with a private constructor, so the module is never instantiated; it contributes only
   * the subcomponents entry.
   */
  private CMFragmentModule_ContributeReportSummaryInquiriesListFragment() {}

  @Subcomponent
  public interface ReportSummaryInquiriesListFragmentSubcomponent extends AndroidInjector<ReportSummaryInquiriesListFragment> {
    /**
     * The factory's create takes the fragment instance that the new subcomponent will inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReportSummaryInquiriesListFragment> {}
  }
}
