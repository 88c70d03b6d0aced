/*
 * Makes a subcomponent for injecting VPNProtectionBottomSheet available to the component that
 * includes this module. The module declares nothing else.
 */
package com.android.mcafee.dagger;

import com.android.mcafee.ui.dashboard.VPNProtectionBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = FragmentModule_ContributeVPNProtectionBottomSheet.VPNProtectionBottomSheetSubcomponent.class
)
public abstract class FragmentModule_ContributeVPNProtectionBottomSheet {
  private FragmentModule_ContributeVPNProtectionBottomSheet() {}

  @Subcomponent
  public interface VPNProtectionBottomSheetSubcomponent extends AndroidInjector<VPNProtectionBottomSheet> {
    /**
     * Dagger implements this; create receives the bottom sheet and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VPNProtectionBottomSheet> {}
  }
}
