/*
 * A Dagger factory that builds a SettingsUpdateManager from an AppStateManager supplied by its
 * provider. The static newInstance lets other code construct one directly from a value it already
 * has.
 */
package com.zenrivio.pps.settings;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsUpdateManager_Factory implements Factory<SettingsUpdateManager> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public SettingsUpdateManager_Factory(Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public SettingsUpdateManager get() {
    // Each call resolves the provider and constructs a new SettingsUpdateManager.
    return newInstance(appStateManagerProvider.get());
  }

  public static SettingsUpdateManager_Factory create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new SettingsUpdateManager_Factory(appStateManagerProvider);
  }

  public static SettingsUpdateManager newInstance(AppStateManager appStateManager) {
    return new SettingsUpdateManager(appStateManager);
  }
}
