/*
 * Declares the child Dagger subcomponent through which a ReportSummaryPublicRecordsFragment gets
 * its @Inject fields filled.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryPublicRecordsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeReportSummaryPublicRecordsFragment.ReportSummaryPublicRecordsFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeReportSummaryPublicRecordsFragment {
  private CMFragmentModule_ContributeReportSummaryPublicRecordsFragment() {}

  @Subcomponent
  public interface ReportSummaryPublicRecordsFragmentSubcomponent extends AndroidInjector<ReportSummaryPublicRecordsFragment> {
    /**
     * Each create(fragment) call returns a fresh subcomponent bound to that fragment, so injectors
     * are not shared between fragment instances.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReportSummaryPublicRecordsFragment> {}
  }
}
