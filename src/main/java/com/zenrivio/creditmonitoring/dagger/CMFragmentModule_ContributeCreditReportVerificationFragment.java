/*
 * Any component that installs this module gains CreditReportVerificationFragmentSubcomponent as a
 * child; the abstract, privately constructed class only carries that declaration.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.CreditReportVerificationFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeCreditReportVerificationFragment.CreditReportVerificationFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeCreditReportVerificationFragment {
  private CMFragmentModule_ContributeCreditReportVerificationFragment() {}

  @Subcomponent
  public interface CreditReportVerificationFragmentSubcomponent extends AndroidInjector<CreditReportVerificationFragment> {
    /**
     * Package-private factory whose create builds an injector for one fragment instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreditReportVerificationFragment> {}
  }
}
