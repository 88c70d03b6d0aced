/*
 * Fills a ThreatInfoBottomSheet with mPermissionUtils, viewModelFactory and mAppStateManager,
 * using three providers captured when the injector is built. Each injectMembers call asks every
 * provider once, in the order they were passed to the constructor. It then writes the value
 * through a static setter straight into the sheet's field.
 */
package com.zenrivio.vsm.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ThreatInfoBottomSheet_MembersInjector implements MembersInjector<ThreatInfoBottomSheet> {
  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * Keeps the providers, not their values, so nothing is fetched until injectMembers runs.
   */
  public ThreatInfoBottomSheet_MembersInjector(
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<ThreatInfoBottomSheet> create(
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new ThreatInfoBottomSheet_MembersInjector(permissionUtilsProvider, viewModelFactoryProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(ThreatInfoBottomSheet instance) {
    // The steps run in a fixed order. If the permission utils provider throws, neither the factory
    // nor the state manager is assigned, and the sheet keeps whatever those fields held before.
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.ThreatInfoBottomSheet.mPermissionUtils")
  public static void injectMPermissionUtils(ThreatInfoBottomSheet instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.ThreatInfoBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(ThreatInfoBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Usable alone to replace only the state manager of an existing sheet. The annotation string
   * names the field this setter writes and must match it.
   */
  @InjectedFieldSignature("com.zenrivio.vsm.ui.fragments.ThreatInfoBottomSheet.mAppStateManager")
  public static void injectMAppStateManager(ThreatInfoBottomSheet instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
