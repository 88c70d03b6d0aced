/*
 * Supplies ConfigManager by calling ConfigManagerModule.getConfigManager rather than the
 * ConfigManager constructor. Its inputs are the same as those of ConfigManager_Factory: an
 * Application and an EncryptedPreferencesSettings, each from a provider. get resolves both, and
 * the static getConfigManager passes them to the stored module and checks the result for null.
 */
package com.android.mcafee.providers.dagger;

import android.app.Application;

import com.android.mcafee.providers.ConfigManager;
import com.zenrivio.android.storage.EncryptedPreferencesSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ConfigManagerModule_GetConfigManagerFactory implements Factory<ConfigManager> {
  /**
   * The module object whose getConfigManager is invoked on every get call.
   */
  private final ConfigManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<EncryptedPreferencesSettings> encryptedPreferencesSettingsProvider;

  public ConfigManagerModule_GetConfigManagerFactory(ConfigManagerModule module,
      Provider<Application> applicationProvider,
      Provider<EncryptedPreferencesSettings> encryptedPreferencesSettingsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.encryptedPreferencesSettingsProvider = encryptedPreferencesSettingsProvider;
  }

  @Override
  public ConfigManager get() {
    // Both providers are resolved on each call. The module method alone decides whether the
    // ConfigManager it returns is new or reused.
    return getConfigManager(module, applicationProvider.get(), encryptedPreferencesSettingsProvider.get());
  }

  public static ConfigManagerModule_GetConfigManagerFactory create(
      ConfigManagerModule module, Provider<Application> applicationProvider,
      Provider<EncryptedPreferencesSettings> encryptedPreferencesSettingsProvider) {
    return new ConfigManagerModule_GetConfigManagerFactory(module, applicationProvider, encryptedPreferencesSettingsProvider);
  }

  public static ConfigManager getConfigManager(ConfigManagerModule instance,
      Application application, EncryptedPreferencesSettings encryptedPreferencesSettings) {
    // A null return from the module method becomes a NullPointerException here instead of reaching
    // code that injects ConfigManager.
    return Preconditions.checkNotNullFromProvides(instance.getConfigManager(application, encryptedPreferencesSettings));
  }
}
