/*
 * Registers CreditReportViewPagerFragmentSubcomponent as a child of the component that installs
 * this module; the holder class is never instantiated.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.CreditReportViewPagerFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeCreditReportViewPagerFragment.CreditReportViewPagerFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeCreditReportViewPagerFragment {
  private CMFragmentModule_ContributeCreditReportViewPagerFragment() {}

  /**
   * Lists no modules, so every binding the fragment needs comes from the parent component.
   */
  @Subcomponent
  public interface CreditReportViewPagerFragmentSubcomponent extends AndroidInjector<CreditReportViewPagerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreditReportViewPagerFragment> {}
  }
}
