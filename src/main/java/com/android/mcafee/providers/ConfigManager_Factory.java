/*
 * Builds ConfigManager objects through its constructor, taking the Application and
 * EncryptedPreferencesSettings from two providers. get pulls one value from each provider and
 * forwards them to newInstance. create and the constructor only store the providers.
 */
package com.android.mcafee.providers;

import android.app.Application;

import com.zenrivio.android.storage.EncryptedPreferencesSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ConfigManager_Factory implements Factory<ConfigManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<EncryptedPreferencesSettings> encryptedPreferencesSettingsProvider;

  public ConfigManager_Factory(Provider<Application> applicationProvider,
      Provider<EncryptedPreferencesSettings> encryptedPreferencesSettingsProvider) {
    this.applicationProvider = applicationProvider;
    this.encryptedPreferencesSettingsProvider = encryptedPreferencesSettingsProvider;
  }

  @Override
  public ConfigManager get() {
    // Each get call resolves both providers and constructs a new ConfigManager. Any sharing of one
    // instance has to come from outside this factory.
    return newInstance(applicationProvider.get(), encryptedPreferencesSettingsProvider.get());
  }

  public static ConfigManager_Factory create(Provider<Application> applicationProvider,
      Provider<EncryptedPreferencesSettings> encryptedPreferencesSettingsProvider) {
    return new ConfigManager_Factory(applicationProvider, encryptedPreferencesSettingsProvider);
  }

  public static ConfigManager newInstance(Application application,
      EncryptedPreferencesSettings encryptedPreferencesSettings) {
    // A constructor call cannot yield null, so unlike ConfigManagerModule_GetConfigManagerFactory
    // no null check is applied here.
    return new ConfigManager(application, encryptedPreferencesSettings);
  }
}
