/*
 * Declares a Dagger module whose only content is a subcomponent that injects PSInfoFragment; the
 * subcomponent's factory is what dagger.android uses to build that fragment's injector, so the
 * module must be installed for the fragment to be injected.
 */
package com.android.mcafee.pscoreui.dagger;

import com.android.mcafee.pscoreui.psinfo.PSInfoFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ProtectionScoreFragmentModule_ContributeProtectionScoreInfoFragment.PSInfoFragmentSubcomponent.class
)
public abstract class ProtectionScoreFragmentModule_ContributeProtectionScoreInfoFragment {
  private ProtectionScoreFragmentModule_ContributeProtectionScoreInfoFragment() {}

  @Subcomponent
  public interface PSInfoFragmentSubcomponent extends AndroidInjector<PSInfoFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PSInfoFragment> {}
  }
}
