/*
 * Gives PublicRecordsDetailFragment a child Dagger subcomponent, so its @Inject fields can be
 * filled from the graph of the component that installs this module.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.PublicRecordsDetailFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributePublicRecordsDetailFragment.PublicRecordsDetailFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributePublicRecordsDetailFragment {
  /**
   * Private constructor on an abstract class, so the module is never instantiated.
   */
  private CMFragmentModule_ContributePublicRecordsDetailFragment() {}

  @Subcomponent
  public interface PublicRecordsDetailFragmentSubcomponent extends AndroidInjector<PublicRecordsDetailFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PublicRecordsDetailFragment> {}
  }
}
