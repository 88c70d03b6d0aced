/*
 * Makes a WiFiScanInfoFragment injector available to any component that includes this module,
 * declared through the subcomponents attribute.
 */
package com.zenrivio.safewifi.ui.dagger;

import com.zenrivio.safewifi.ui.fragment.WiFiScanInfoFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = WifiUIFragmentModule_ContributeWifiScanLearnMore.WiFiScanInfoFragmentSubcomponent.class
)
public abstract class WifiUIFragmentModule_ContributeWifiScanLearnMore {
  /**
   * Private, so this holder is never instantiated; Dagger only reads its annotations.
   */
  private WifiUIFragmentModule_ContributeWifiScanLearnMore() {}

  @Subcomponent
  public interface WiFiScanInfoFragmentSubcomponent extends AndroidInjector<WiFiScanInfoFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WiFiScanInfoFragment> {}
  }
}
