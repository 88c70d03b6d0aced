/*
 * Supplies a SafetyNetExternalStorage that RootDetectorProviderModule builds from a ConfigManager.
 * get() resolves the ConfigManager from its provider only when called and forwards to the static
 * getSafetyNetExternalStorage, which can also be used without a provider.
 */
package com.zenrivio.rootdetector.dagger;

import com.android.mcafee.providers.ConfigManager;
import com.zenrivio.rootdetector.fw.providers.SafetyNetExternalStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class RootDetectorProviderModule_GetSafetyNetExternalStorageFactory implements Factory<SafetyNetExternalStorage> {
  private final RootDetectorProviderModule rootDetectorProviderModule;

  private final Provider<ConfigManager> configManagerProvider;

  /**
   * The constructor and create() only keep references. No dependency is resolved until get() runs,
   * so the ConfigManager provider is not asked for a value while wiring.
   */
  public RootDetectorProviderModule_GetSafetyNetExternalStorageFactory(
      RootDetectorProviderModule rootDetectorProviderModule,
      Provider<ConfigManager> configManagerProvider) {
    this.rootDetectorProviderModule = rootDetectorProviderModule;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public SafetyNetExternalStorage get() {
    return getSafetyNetExternalStorage(rootDetectorProviderModule, configManagerProvider.get());
  }

  public static RootDetectorProviderModule_GetSafetyNetExternalStorageFactory create(
      RootDetectorProviderModule rootDetectorProviderModule,
      Provider<ConfigManager> configManagerProvider) {
    return new RootDetectorProviderModule_GetSafetyNetExternalStorageFactory(rootDetectorProviderModule, configManagerProvider);
  }

  public static SafetyNetExternalStorage getSafetyNetExternalStorage(
      RootDetectorProviderModule instance, ConfigManager configManager) {
    // A null from the module is turned into a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.getSafetyNetExternalStorage(configManager));
  }
}
