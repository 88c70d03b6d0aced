/*
 * Builds GAReferrerManager by calling its constructor directly with a ModuleStateManager taken
 * from the stored provider on each get. This differs from the module-based factory in the dagger
 * package, which routes through GAManagerModule and adds a null check.
 */
package com.zenrivio.ga.fw;

import com.zenrivio.ga.storage.ModuleStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class GAReferrerManager_Factory implements Factory<GAReferrerManager> {
  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  public GAReferrerManager_Factory(Provider<ModuleStateManager> moduleStateManagerProvider) {
    this.moduleStateManagerProvider = moduleStateManagerProvider;
  }

  @Override
  public GAReferrerManager get() {
    return newInstance(moduleStateManagerProvider.get());
  }

  public static GAReferrerManager_Factory create(
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    return new GAReferrerManager_Factory(moduleStateManagerProvider);
  }

  /**
   * Static path for callers that already hold a ModuleStateManager. The argument goes to the
   * constructor unchanged.
   */
  public static GAReferrerManager newInstance(ModuleStateManager moduleStateManager) {
    return new GAReferrerManager(moduleStateManager);
  }
}
