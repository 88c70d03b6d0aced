/*
 * Makes WifiThreatBottomSheet injectable through a Dagger subcomponent of whichever component
 * includes this module; its @Inject members are satisfied from that parent's bindings.
 */
package com.zenrivio.onboarding.scan.dagger;

import com.zenrivio.onboarding.scan.ui.fragment.WifiThreatBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link WifiThreatBottomSheet}.
 */
@dagger.Module(subcomponents = OnboardUIFragmentModule_WifiThreatBottomSheet.WifiThreatBottomSheetSubcomponent.class)
public abstract class OnboardUIFragmentModule_WifiThreatBottomSheet {
  private OnboardUIFragmentModule_WifiThreatBottomSheet() {}

  /**
   * Extends AndroidInjector, so its single inject call fills one sheet instance.
   */
  @Subcomponent
  public interface WifiThreatBottomSheetSubcomponent extends AndroidInjector<WifiThreatBottomSheet> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WifiThreatBottomSheet> {}
  }
}
