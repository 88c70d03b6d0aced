/*
 * Fills the two injectable fields of a VSMOnBoardingLandingFragment, the view-model factory and
 * the DarkWebBasicScan. It takes one value from each stored provider and assigns it through a
 * public static setter that writes the field directly.
 */
package com.zenrivio.vsm.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.identity.utils.DarkWebBasicScan;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VSMOnBoardingLandingFragment_MembersInjector implements MembersInjector<VSMOnBoardingLandingFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DarkWebBasicScan> darkWebBasicScanProvider;

  public VSMOnBoardingLandingFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DarkWebBasicScan> darkWebBasicScanProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.darkWebBasicScanProvider = darkWebBasicScanProvider;
  }

  /**
   * Only stores the two providers. Nothing is resolved until injectMembers is called.
   */
  public static MembersInjector<VSMOnBoardingLandingFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DarkWebBasicScan> darkWebBasicScanProvider) {
    return new VSMOnBoardingLandingFragment_MembersInjector(viewModelFactoryProvider, darkWebBasicScanProvider);
  }

  /**
   * The view-model factory is set before the basic scan. Each call queries both providers again,
   * so injecting the same fragment twice replaces both fields with whatever the providers return
   * next.
   */
  @Override
  public void injectMembers(VSMOnBoardingLandingFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDwsBasicScan(instance, darkWebBasicScanProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.VSMOnBoardingLandingFragment.viewModelFactory")
  public static void injectViewModelFactory(VSMOnBoardingLandingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * A plain field write with no null check. It can be called on its own to replace just this
   * field, leaving the view-model factory as it was.
   */
  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.VSMOnBoardingLandingFragment.dwsBasicScan")
  public static void injectDwsBasicScan(VSMOnBoardingLandingFragment instance,
      DarkWebBasicScan dwsBasicScan) {
    instance.dwsBasicScan = dwsBasicScan;
  }
}
