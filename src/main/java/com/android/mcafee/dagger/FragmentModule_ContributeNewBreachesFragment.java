/*
 * Lists the subcomponent that injects NewBreachesFragment so the including component can create
 * it. The fragment is supplied to Factory.create.
 */
package com.android.mcafee.dagger;

import com.android.mcafee.identity.ui.fragments.NewBreachesFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeNewBreachesFragment.NewBreachesFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeNewBreachesFragment {
  /**
   * Never created; Dagger uses only the annotations.
   */
  private FragmentModule_ContributeNewBreachesFragment() {}

  @Subcomponent
  public interface NewBreachesFragmentSubcomponent extends AndroidInjector<NewBreachesFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NewBreachesFragment> {}
  }
}
