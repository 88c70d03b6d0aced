/*
 * Makes CreditReportPagerItemFragmentSubcomponent a child of the component that installs this
 * module; the holder class is abstract with a private constructor and never instantiated.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.CreditReportPagerItemFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeCreditReportPagerItemFragment.CreditReportPagerItemFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeCreditReportPagerItemFragment {
  private CMFragmentModule_ContributeCreditReportPagerItemFragment() {}

  /**
   * With no modules, it resolves the fragment's dependencies from the parent component.
   */
  @Subcomponent
  public interface CreditReportPagerItemFragmentSubcomponent extends AndroidInjector<CreditReportPagerItemFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreditReportPagerItemFragment> {}
  }
}
