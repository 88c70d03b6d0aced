/*
 * Supplies GAReferrerManager through GAManagerModule.provideGAReferrerManager. The module and a
 * ModuleStateManager provider are kept from construction, and each get resolves a state manager
 * and passes it with the module to the static provideGAReferrerManager.
 */
package com.zenrivio.ga.dagger;

import com.zenrivio.ga.fw.GAReferrerManager;
import com.zenrivio.ga.storage.ModuleStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class GAManagerModule_ProvideGAReferrerManagerFactory implements Factory<GAReferrerManager> {
  private final GAManagerModule gaManagerModule;

  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  public GAManagerModule_ProvideGAReferrerManagerFactory(GAManagerModule gaManagerModule,
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    this.gaManagerModule = gaManagerModule;
    this.moduleStateManagerProvider = moduleStateManagerProvider;
  }

  @Override
  public GAReferrerManager get() {
    // The ModuleStateManager is resolved anew on every get, so the module method runs once per
    // call.
    return provideGAReferrerManager(gaManagerModule, moduleStateManagerProvider.get());
  }

  public static GAManagerModule_ProvideGAReferrerManagerFactory create(
      GAManagerModule gaManagerModule,
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    return new GAManagerModule_ProvideGAReferrerManagerFactory(gaManagerModule, moduleStateManagerProvider);
  }

  public static GAReferrerManager provideGAReferrerManager(GAManagerModule gaManagerModule,
      ModuleStateManager moduleStateManager) {
    // A null return from the module becomes a NullPointerException here instead of a null
    // dependency further along.
    return Preconditions.checkNotNullFromProvides(gaManagerModule.provideGAReferrerManager(moduleStateManager));
  }
}
