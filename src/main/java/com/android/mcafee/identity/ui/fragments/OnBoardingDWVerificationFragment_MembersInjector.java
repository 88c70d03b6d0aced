/*
 * Injects three dependencies into an existing OnBoardingDWVerificationFragment: a
 * ViewModelProvider.Factory, a DarkWebBasicScan and an AppStateManager. The constructor and create
 * only keep the three Providers. injectMembers pulls one value from each Provider and passes it to
 * a matching static setter that assigns the field. The static setters need no injector instance,
 * so a caller can set one field alone.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.identity.utils.DarkWebBasicScan;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OnBoardingDWVerificationFragment_MembersInjector implements MembersInjector<OnBoardingDWVerificationFragment> {
  /**
   * The three Provider fields are final and set only in the constructor, so one injector always
   * reads from the same sources.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DarkWebBasicScan> darkWebBasicScanProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public OnBoardingDWVerificationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DarkWebBasicScan> darkWebBasicScanProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.darkWebBasicScanProvider = darkWebBasicScanProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<OnBoardingDWVerificationFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DarkWebBasicScan> darkWebBasicScanProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new OnBoardingDWVerificationFragment_MembersInjector(viewModelFactoryProvider, darkWebBasicScanProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(OnBoardingDWVerificationFragment instance) {
    // The order is fixed: factory, then dwsBasicScan, then mAppStateManager. If a get() throws,
    // the fields before it are already set and the later ones keep their previous values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDwsBasicScan(instance, darkWebBasicScanProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.OnBoardingDWVerificationFragment.viewModelFactory")
  public static void injectViewModelFactory(OnBoardingDWVerificationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.OnBoardingDWVerificationFragment.dwsBasicScan")
  public static void injectDwsBasicScan(OnBoardingDWVerificationFragment instance,
      DarkWebBasicScan dwsBasicScan) {
    // Writes the field directly; the annotation records the target field as dwsBasicScan.
    instance.dwsBasicScan = dwsBasicScan;
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.OnBoardingDWVerificationFragment.mAppStateManager")
  public static void injectMAppStateManager(OnBoardingDWVerificationFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
