/*
 * Lets the installing component build an AndroidInjector for a CreditScoreFactorFragment through
 * this subcomponent's Factory; the class only holds the annotation.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.CreditScoreFactorFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeCreditScoreFactorFragment.CreditScoreFactorFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeCreditScoreFactorFragment {
  private CMFragmentModule_ContributeCreditScoreFactorFragment() {}

  @Subcomponent
  public interface CreditScoreFactorFragmentSubcomponent extends AndroidInjector<CreditScoreFactorFragment> {
    /**
     * Package-private factory; create takes the fragment to be injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreditScoreFactorFragment> {}
  }
}
