/*
 * Builds a StateManagerDelegate by handing its constructor the encrypted preferences settings
 * taken from a provider. get() resolves the settings and delegates to newInstance.
 */
package com.android.fw.storage;

import com.zenrivio.android.storage.EncryptedPreferencesSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class StateManagerDelegate_Factory implements Factory<StateManagerDelegate> {
  private final Provider<EncryptedPreferencesSettings> settingsProvider;

  public StateManagerDelegate_Factory(Provider<EncryptedPreferencesSettings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public StateManagerDelegate get() {
    // The settings are resolved on every call, so each call builds a new delegate.
    return newInstance(settingsProvider.get());
  }

  public static StateManagerDelegate_Factory create(
      Provider<EncryptedPreferencesSettings> settingsProvider) {
    return new StateManagerDelegate_Factory(settingsProvider);
  }

  public static StateManagerDelegate newInstance(EncryptedPreferencesSettings settings) {
    // No null check happens here, so a null settings value reaches the constructor unchanged.
    return new StateManagerDelegate(settings);
  }
}
