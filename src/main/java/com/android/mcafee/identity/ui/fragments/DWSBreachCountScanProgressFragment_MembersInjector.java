/*
 * Fills a DWSBreachCountScanProgressFragment with a view model factory, a DarkWebBasicScan and an
 * AppStateManager taken from three providers. The constructor and create keep the providers.
 * injectMembers reads each provider once per call and hands the value to a static setter that
 * assigns the matching fragment field. Because the setters are public and static, a single field
 * can be set without going through injectMembers.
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
public final class DWSBreachCountScanProgressFragment_MembersInjector implements MembersInjector<DWSBreachCountScanProgressFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DarkWebBasicScan> darkWebBasicScanProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public DWSBreachCountScanProgressFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DarkWebBasicScan> darkWebBasicScanProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.darkWebBasicScanProvider = darkWebBasicScanProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<DWSBreachCountScanProgressFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DarkWebBasicScan> darkWebBasicScanProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new DWSBreachCountScanProgressFragment_MembersInjector(viewModelFactoryProvider, darkWebBasicScanProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(DWSBreachCountScanProgressFragment instance) {
    // This fragment's factory field is mViewModelFactory, not viewModelFactory, and its state
    // manager field is spelled mAppStatemanager. The setter names and annotations follow those
    // field names exactly, so renaming a field on the fragment means changing both here as well.
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDwsBasicScan(instance, darkWebBasicScanProvider.get());
    injectMAppStatemanager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.DWSBreachCountScanProgressFragment.mViewModelFactory")
  public static void injectMViewModelFactory(DWSBreachCountScanProgressFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.DWSBreachCountScanProgressFragment.dwsBasicScan")
  public static void injectDwsBasicScan(DWSBreachCountScanProgressFragment instance,
      DarkWebBasicScan dwsBasicScan) {
    instance.dwsBasicScan = dwsBasicScan;
  }

  /**
   * No null check is made, so a provider returning null leaves the field null for the fragment to
   * handle.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.DWSBreachCountScanProgressFragment.mAppStatemanager")
  public static void injectMAppStatemanager(DWSBreachCountScanProgressFragment instance,
      AppStateManager mAppStatemanager) {
    instance.mAppStatemanager = mAppStatemanager;
  }
}
