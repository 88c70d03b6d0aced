/*
 * Lets the including component create a child subcomponent that injects EULAFragment. The fragment
 * is handed over through Factory.create, and its dependencies are drawn from the parent.
 */
package com.android.mcafee.dagger;

import com.android.mcafee.ui.framework.EULAFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeEULAFragment.EULAFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeEULAFragment {
  private FragmentModule_ContributeEULAFragment() {}

  @Subcomponent
  public interface EULAFragmentSubcomponent extends AndroidInjector<EULAFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EULAFragment> {}
  }
}
