/*
 * Builds AppStateManager objects by calling its constructor with an EncryptedPreferencesSettings
 * and a ConfigManager. get() draws both from their providers again on each call, while the static
 * newInstance lets callers pass instances they already hold.
 */
package com.android.mcafee.storage;

import com.android.mcafee.providers.ConfigManager;
import com.zenrivio.android.storage.EncryptedPreferencesSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AppStateManager_Factory implements Factory<AppStateManager> {
  private final Provider<EncryptedPreferencesSettings> settingsProvider;

  private final Provider<ConfigManager> configManagerProvider;

  public AppStateManager_Factory(Provider<EncryptedPreferencesSettings> settingsProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.settingsProvider = settingsProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public AppStateManager get() {
    // The settings provider is resolved before the config manager provider. If either one throws,
    // no AppStateManager is built.
    return newInstance(settingsProvider.get(), configManagerProvider.get());
  }

  public static AppStateManager_Factory create(
      Provider<EncryptedPreferencesSettings> settingsProvider,
      Provider<ConfigManager> configManagerProvider) {
    return new AppStateManager_Factory(settingsProvider, configManagerProvider);
  }

  public static AppStateManager newInstance(EncryptedPreferencesSettings settings,
      ConfigManager configManager) {
    // A constructor call cannot yield null, so unlike the factories that wrap module methods, no
    // Preconditions check is needed.
    return new AppStateManager(settings, configManager);
  }
}
