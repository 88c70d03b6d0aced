/*
 * Attaches CreditReportFragmentSubcomponent as a child to any component installing this module;
 * the abstract, privately constructed class exists only to carry the annotation.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.CreditReportFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeCreditReportFragment.CreditReportFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeCreditReportFragment {
  private CMFragmentModule_ContributeCreditReportFragment() {}

  @Subcomponent
  public interface CreditReportFragmentSubcomponent extends AndroidInjector<CreditReportFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreditReportFragment> {}
  }
}
