/*
 * Links CreditAlertDetailFragment's injector subcomponent to any component that installs this
 * module; the abstract, privately constructed class only carries the annotation.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.CreditAlertDetailFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeCreditAlertDetailFragment.CreditAlertDetailFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeCreditAlertDetailFragment {
  private CMFragmentModule_ContributeCreditAlertDetailFragment() {}

  @Subcomponent
  public interface CreditAlertDetailFragmentSubcomponent extends AndroidInjector<CreditAlertDetailFragment> {
    /**
     * Package-private factory that creates the injector for one fragment instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreditAlertDetailFragment> {}
  }
}
