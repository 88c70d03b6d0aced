/*
 * Adds FlowDecisionFragmentSubcomponent as a child of whichever component installs this module;
 * the abstract, privately constructed holder class only carries that declaration.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.FlowDecisionFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeFlowDecisionFragment.FlowDecisionFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeFlowDecisionFragment {
  private CMFragmentModule_ContributeFlowDecisionFragment() {}

  @Subcomponent
  public interface FlowDecisionFragmentSubcomponent extends AndroidInjector<FlowDecisionFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FlowDecisionFragment> {}
  }
}
