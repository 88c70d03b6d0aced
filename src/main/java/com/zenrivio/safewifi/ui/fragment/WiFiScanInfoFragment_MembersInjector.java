/*
 * Injects a WiFiScanInfoFragment with a ViewModelProvider.Factory, a PermissionUtils and an
 * AppStateManager. The three providers are stored at construction. Each injectMembers call
 * resolves them in that order and writes each result into the fragment's field of the same name
 * through a public static setter.
 */
package com.zenrivio.safewifi.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class WiFiScanInfoFragment_MembersInjector implements MembersInjector<WiFiScanInfoFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public WiFiScanInfoFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider, Provider<AppStateManager> appStateManagerProvider) {
    // Nothing is resolved here, so a failing provider only fails when an instance is injected.
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<WiFiScanInfoFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionUtils> permissionUtilsProvider, Provider<AppStateManager> appStateManagerProvider) {
    // The arguments follow the constructor's order: factory, permission utils, then app state.
    return new WiFiScanInfoFragment_MembersInjector(viewModelFactoryProvider, permissionUtilsProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(WiFiScanInfoFragment instance) {
    // Calls each provider once per injection. Calling this twice on one fragment overwrites all
    // three fields with whatever the providers return at that time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.WiFiScanInfoFragment.viewModelFactory")
  public static void injectViewModelFactory(WiFiScanInfoFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The value is assigned as passed, so a null argument leaves the field null.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.WiFiScanInfoFragment.mPermissionUtils")
  public static void injectMPermissionUtils(WiFiScanInfoFragment instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.WiFiScanInfoFragment.mAppStateManager")
  public static void injectMAppStateManager(WiFiScanInfoFragment instance,
      AppStateManager mAppStateManager) {
    // This is the last of the three writes, and the setter can also be called alone to replace
    // only this field.
    instance.mAppStateManager = mAppStateManager;
  }
}
