/*
 * Declares a Dagger subcomponent for injecting DWSInfoFragment; a component installing this module
 * reaches it through the nested Factory, which takes a DWSInfoFragment instance and returns an
 * AndroidInjector that fills its injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.DWSInfoFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeDWSInfoFragment.DWSInfoFragmentSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeDWSInfoFragment {
  private DWSFragmentModule_ContributeDWSInfoFragment() {}

  @Subcomponent
  public interface DWSInfoFragmentSubcomponent extends AndroidInjector<DWSInfoFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DWSInfoFragment> {}
  }
}
