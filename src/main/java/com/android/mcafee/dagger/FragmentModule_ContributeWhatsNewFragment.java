/*
 * Registers the subcomponent that injects WhatsNewFragment with the including Dagger component,
 * which supplies that fragment's dependencies.
 */
package com.android.mcafee.dagger;

import com.android.mcafee.activation.onboarding.WhatsNewFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeWhatsNewFragment.WhatsNewFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeWhatsNewFragment {
  private FragmentModule_ContributeWhatsNewFragment() {}

  /**
   * Built per fragment through Factory.create, which takes the WhatsNewFragment instance.
   */
  @Subcomponent
  public interface WhatsNewFragmentSubcomponent extends AndroidInjector<WhatsNewFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WhatsNewFragment> {}
  }
}
