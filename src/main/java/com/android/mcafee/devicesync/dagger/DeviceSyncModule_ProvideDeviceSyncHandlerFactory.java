/*
 * Supplies DeviceSyncHandler to Dagger by delegating to DeviceSyncModule.provideDeviceSyncHandler.
 * Each get call fetches a fresh AppStateManager from the stored provider and passes it, with the
 * stored module, to the static helper that calls the module.
 */
package com.android.mcafee.devicesync.dagger;

import com.android.mcafee.devicesync.DeviceSyncHandler;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DeviceSyncModule_ProvideDeviceSyncHandlerFactory implements Factory<DeviceSyncHandler> {
  private final DeviceSyncModule module;

  private final Provider<AppStateManager> appStateManagerProvider;

  public DeviceSyncModule_ProvideDeviceSyncHandlerFactory(DeviceSyncModule module,
      Provider<AppStateManager> appStateManagerProvider) {
    this.module = module;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public DeviceSyncHandler get() {
    // Nothing is cached here: every get call runs the module method again.
    return provideDeviceSyncHandler(module, appStateManagerProvider.get());
  }

  public static DeviceSyncModule_ProvideDeviceSyncHandlerFactory create(DeviceSyncModule module,
      Provider<AppStateManager> appStateManagerProvider) {
    return new DeviceSyncModule_ProvideDeviceSyncHandlerFactory(module, appStateManagerProvider);
  }

  public static DeviceSyncHandler provideDeviceSyncHandler(DeviceSyncModule instance,
      AppStateManager appStateManager) {
    // A null from the module method is rejected with an exception here instead of being returned,
    // so no consumer receives a null handler through this path.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceSyncHandler(appStateManager));
  }
}
