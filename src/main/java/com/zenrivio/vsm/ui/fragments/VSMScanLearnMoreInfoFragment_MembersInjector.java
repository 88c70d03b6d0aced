/*
 * Injects three fields into a VSMScanLearnMoreInfoFragment. injectMembers asks each stored
 * provider for a value and hands it to a matching static setter, which assigns the fragment's
 * field directly. The providers are held at construction but not resolved, so nothing is fetched
 * until injection runs.
 */
package com.zenrivio.vsm.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.identity.utils.DarkWebBasicScan;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VSMScanLearnMoreInfoFragment_MembersInjector implements MembersInjector<VSMScanLearnMoreInfoFragment> {
  /**
   * The three providers follow the same order as the constructor and create parameters. Because
   * their element types differ, a swapped argument fails to compile rather than injecting the
   * wrong object.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<DarkWebBasicScan> darkWebBasicScanProvider;

  public VSMScanLearnMoreInfoFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<DarkWebBasicScan> darkWebBasicScanProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.darkWebBasicScanProvider = darkWebBasicScanProvider;
  }

  /**
   * Does the same as the constructor and returns the injector typed only as MembersInjector of the
   * fragment.
   */
  public static MembersInjector<VSMScanLearnMoreInfoFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<DarkWebBasicScan> darkWebBasicScanProvider) {
    return new VSMScanLearnMoreInfoFragment_MembersInjector(viewModelFactoryProvider, appStateManagerProvider, darkWebBasicScanProvider);
  }

  /**
   * Runs in this order: view-model factory, app state manager, basic scan. If a provider's get()
   * throws, the sequence stops there and the fields after it keep their earlier values.
   */
  @Override
  public void injectMembers(VSMScanLearnMoreInfoFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectDwsBasicScan(instance, darkWebBasicScanProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.VSMScanLearnMoreInfoFragment.viewModelFactory")
  public static void injectViewModelFactory(VSMScanLearnMoreInfoFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Writes mAppStateManager directly, which only compiles while that field is not private in the
   * fragment.
   */
  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.VSMScanLearnMoreInfoFragment.mAppStateManager")
  public static void injectMAppStateManager(VSMScanLearnMoreInfoFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.VSMScanLearnMoreInfoFragment.dwsBasicScan")
  public static void injectDwsBasicScan(VSMScanLearnMoreInfoFragment instance,
      DarkWebBasicScan dwsBasicScan) {
    instance.dwsBasicScan = dwsBasicScan;
  }
}
