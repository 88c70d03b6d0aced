/*
 * Creates StateManagerImpl objects by resolving encrypted preferences settings from a provider and
 * passing them to the constructor through newInstance.
 */
package com.android.fw.storage.state.impl;

import com.zenrivio.android.storage.EncryptedPreferencesSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class StateManagerImpl_Factory implements Factory<StateManagerImpl> {
  private final Provider<EncryptedPreferencesSettings> settingsProvider;

  public StateManagerImpl_Factory(Provider<EncryptedPreferencesSettings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public StateManagerImpl get() {
    // Every call resolves the settings and constructs a separate StateManagerImpl.
    return newInstance(settingsProvider.get());
  }

  public static StateManagerImpl_Factory create(
      Provider<EncryptedPreferencesSettings> settingsProvider) {
    return new StateManagerImpl_Factory(settingsProvider);
  }

  /**
   * Static so code can build an instance from settings it already holds, without going through a
   * provider.
   */
  public static StateManagerImpl newInstance(EncryptedPreferencesSettings settings) {
    return new StateManagerImpl(settings);
  }
}
