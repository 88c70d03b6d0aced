/*
 * Registers a subcomponent that injects ChildLinkDownloadFragment. The graph uses the nested
 * Factory to create an injector for a given fragment instance, and that injector then fills in the
 * fragment's members.
 */
package com.android.mcafee.dagger;

import com.zenrivio.parental.fragment.ChildLinkDownloadFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeChildLinkDownloadFragment.ChildLinkDownloadFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeChildLinkDownloadFragment {
  private FragmentModule_ContributeChildLinkDownloadFragment() {}

  @Subcomponent
  public interface ChildLinkDownloadFragmentSubcomponent
      extends AndroidInjector<ChildLinkDownloadFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChildLinkDownloadFragment> {}
  }
}
