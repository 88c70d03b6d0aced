/*
 * Registers a Dagger subcomponent whose factory builds the AndroidInjector for
 * WifiSystemMoreInfoFragment, so dagger.android can inject that fragment's members.
 */
package com.zenrivio.onboarding.scan.dagger;

import com.zenrivio.onboarding.scan.ui.fragment.WifiSystemMoreInfoFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link WifiSystemMoreInfoFragment}.
 */
@dagger.Module(subcomponents = OnboardUIFragmentModule_ContributeWifiMoreInfoScreen.WifiSystemMoreInfoFragmentSubcomponent.class)
public abstract class OnboardUIFragmentModule_ContributeWifiMoreInfoScreen {
  private OnboardUIFragmentModule_ContributeWifiMoreInfoScreen() {}

  @Subcomponent
  public interface WifiSystemMoreInfoFragmentSubcomponent extends AndroidInjector<WifiSystemMoreInfoFragment> {
    /**
     * The factory creates one subcomponent for each fragment instance it receives.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WifiSystemMoreInfoFragment> {}
  }
}
