/*
 * Lets the including component build, through the nested Factory, a subcomponent that injects
 * TrialExpiredFragment using the parent's bindings.
 */
package com.android.mcafee.dagger;

import com.android.mcafee.ui.dashboard.subscription.TrialExpiredFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeTrialExpiredFragment.TrialExpiredFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeTrialExpiredFragment {
  /**
   * Only the annotations are used; the class is never instantiated.
   */
  private FragmentModule_ContributeTrialExpiredFragment() {}

  @Subcomponent
  public interface TrialExpiredFragmentSubcomponent extends AndroidInjector<TrialExpiredFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TrialExpiredFragment> {}
  }
}
