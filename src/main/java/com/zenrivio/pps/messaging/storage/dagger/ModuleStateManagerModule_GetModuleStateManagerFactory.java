/*
 * A Dagger factory for ModuleStateManager. get() takes an AppStateManager from its provider and
 * passes it to the module's getModuleStateManager. The static getModuleStateManager rejects a null
 * result. create and the constructor only store the module and the provider, so no dependency is
 * resolved until get() runs.
 */
package com.zenrivio.pps.messaging.storage.dagger;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.pps.messaging.storage.ModuleStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModuleStateManagerModule_GetModuleStateManagerFactory implements Factory<ModuleStateManager> {
  private final ModuleStateManagerModule module;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ModuleStateManagerModule_GetModuleStateManagerFactory(ModuleStateManagerModule module,
      Provider<AppStateManager> appStateManagerProvider) {
    this.module = module;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public ModuleStateManager get() {
    // The AppStateManager is fetched again on every get(), and this factory caches nothing.
    return getModuleStateManager(module, appStateManagerProvider.get());
  }

  public static ModuleStateManagerModule_GetModuleStateManagerFactory create(
      ModuleStateManagerModule module, Provider<AppStateManager> appStateManagerProvider) {
    return new ModuleStateManagerModule_GetModuleStateManagerFactory(module, appStateManagerProvider);
  }

  public static ModuleStateManager getModuleStateManager(ModuleStateManagerModule instance,
      AppStateManager appStateManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.getModuleStateManager(appStateManager));
  }
}
