/*
 * Declares the subcomponent that injects TrustWifiRenameBottomSheet, in the same shape as the
 * other holder classes in this package.
 */
package com.zenrivio.safewifi.ui.dagger;

import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustWifiRenameBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Naming the subcomponent here lets any component that includes this module hand out its factory.
 */
@dagger.Module(
    subcomponents = WifiUIFragmentModule_ContributeTrustWifiRenameBottomSheet.TrustWifiRenameBottomSheetSubcomponent.class
)
public abstract class WifiUIFragmentModule_ContributeTrustWifiRenameBottomSheet {
  /**
   * Private, because the class is only read for its annotations.
   */
  private WifiUIFragmentModule_ContributeTrustWifiRenameBottomSheet() {}

  @Subcomponent
  public interface TrustWifiRenameBottomSheetSubcomponent extends AndroidInjector<TrustWifiRenameBottomSheet> {
    /**
     * create is called with each bottom sheet instance that is being injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TrustWifiRenameBottomSheet> {}
  }
}
