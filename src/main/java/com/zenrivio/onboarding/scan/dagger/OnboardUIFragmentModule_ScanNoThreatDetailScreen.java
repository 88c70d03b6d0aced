/*
 * Provides, as a Dagger subcomponent of whichever component includes this module, the injector
 * that fills ScanNoThreatDetailScreen's @Inject members with bindings inherited from that
 * component.
 */
package com.zenrivio.onboarding.scan.dagger;

import com.zenrivio.onboarding.scan.ui.fragment.ScanNoThreatDetailScreen;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link ScanNoThreatDetailScreen}.
 */
@dagger.Module(subcomponents = OnboardUIFragmentModule_ScanNoThreatDetailScreen.ScanNoThreatDetailScreenSubcomponent.class)
public abstract class OnboardUIFragmentModule_ScanNoThreatDetailScreen {
  private OnboardUIFragmentModule_ScanNoThreatDetailScreen() {}

  @Subcomponent
  public interface ScanNoThreatDetailScreenSubcomponent extends AndroidInjector<ScanNoThreatDetailScreen> {
    /**
     * One call of this factory yields one subcomponent, bound to the instance passed.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ScanNoThreatDetailScreen> {}
  }
}
