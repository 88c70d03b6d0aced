/*
 * Creates PartnerAppStateManager objects for Dagger by combining an encrypted preferences store
 * and a ConfigManager, both pulled from their providers at each get call.
 */
package com.zenrivio.verizon.foundation.storage;

import com.android.mcafee.providers.ConfigManager;
import com.zenrivio.android.storage.EncryptedPreferencesSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PartnerAppStateManager_Factory implements Factory<PartnerAppStateManager> {
  private final Provider<EncryptedPreferencesSettings> settingsProvider;

  private final Provider<ConfigManager> configManagerProvider;

  public PartnerAppStateManager_Factory(
      Provider<EncryptedPreferencesSettings> settingsProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.settingsProvider = settingsProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public PartnerAppStateManager get() {
    // Settings are resolved before the config manager, matching the constructor's parameter order,
    // and a new manager is built on every call.
    return newInstance(settingsProvider.get(), configManagerProvider.get());
  }

  public static PartnerAppStateManager_Factory create(
      Provider<EncryptedPreferencesSettings> settingsProvider,
      Provider<ConfigManager> configManagerProvider) {
    return new PartnerAppStateManager_Factory(settingsProvider, configManagerProvider);
  }

  /**
   * Lets code outside the graph build the manager from dependencies already obtained, with no
   * provider lookups.
   */
  public static PartnerAppStateManager newInstance(EncryptedPreferencesSettings settings,
      ConfigManager configManager) {
    return new PartnerAppStateManager(settings, configManager);
  }
}
