/*
 * Supplies the DeviceSyncManager built by DeviceSyncManagerModule from five collaborators: a
 * DeviceSyncApi, an ExternalDataProvider, an AppStateManager, PermissionUtils and a LedgerManager.
 * The constructor and create() only keep the module and the five providers. get() resolves each
 * provider once, in that order, and passes the results to the static provide method. That method
 * calls the module and turns a null result into a NullPointerException.
 */
package com.android.mcafee.activation.devicesync.dagger;

import com.android.mcafee.activation.devicesync.DeviceSyncManager;
import com.android.mcafee.activation.devicesync.cloudservice.DeviceSyncApi;
import com.android.mcafee.activation.providers.ExternalDataProvider;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceSyncManagerModule_ProvideDeviceSyncManagerFactory implements Factory<DeviceSyncManager> {
  private final DeviceSyncManagerModule module;

  private final Provider<DeviceSyncApi> deviceSyncApiProvider;

  private final Provider<ExternalDataProvider> externalDataProviderProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public DeviceSyncManagerModule_ProvideDeviceSyncManagerFactory(DeviceSyncManagerModule module,
      Provider<DeviceSyncApi> deviceSyncApiProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.module = module;
    this.deviceSyncApiProvider = deviceSyncApiProvider;
    this.externalDataProviderProvider = externalDataProviderProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  @Override
  public DeviceSyncManager get() {
    // All five providers are resolved again on every call, left to right. If, for example, the
    // ledger provider throws, the four earlier lookups have already run and no manager is
    // returned.
    return provideDeviceSyncManager(module, deviceSyncApiProvider.get(), externalDataProviderProvider.get(), appStateManagerProvider.get(), permissionUtilsProvider.get(), ledgerManagerProvider.get());
  }

  public static DeviceSyncManagerModule_ProvideDeviceSyncManagerFactory create(
      DeviceSyncManagerModule module, Provider<DeviceSyncApi> deviceSyncApiProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    // Neither create() nor the constructor touches the providers, so building the factory has no
    // effect beyond storing the six references.
    return new DeviceSyncManagerModule_ProvideDeviceSyncManagerFactory(module, deviceSyncApiProvider, externalDataProviderProvider, appStateManagerProvider, permissionUtilsProvider, ledgerManagerProvider);
  }

  public static DeviceSyncManager provideDeviceSyncManager(DeviceSyncManagerModule instance,
      DeviceSyncApi deviceSyncApi, ExternalDataProvider externalDataProvider,
      AppStateManager appStateManager, PermissionUtils permissionUtils, LedgerManager ledgerManager) {
    // Each argument has a distinct type, so putting them in an order the module method does not
    // declare would fail to compile rather than wire the wrong object silently.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceSyncManager(deviceSyncApi, externalDataProvider, appStateManager, permissionUtils, ledgerManager));
  }
}
