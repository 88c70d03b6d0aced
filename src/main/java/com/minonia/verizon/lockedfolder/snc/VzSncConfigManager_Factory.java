/*
 * Produces VzSncConfigManager objects from a ConfigurationSdk and an SncConfigProvider. Both are
 * resolved through Dagger providers at the moment get() is called. The binding is unscoped, so two
 * get() calls return two separate managers.
 */
package com.minonia.verizon.lockedfolder.snc;

import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VzSncConfigManager_Factory implements Factory<VzSncConfigManager> {
  private final Provider<ConfigurationSdk> configurationSdkProvider;

  // Despite the name, this field is a Provider of SncConfigProvider; calling get() on it yields
  // the config provider object itself.
  private final Provider<SncConfigProvider> sncConfigProvider;

  public VzSncConfigManager_Factory(Provider<ConfigurationSdk> configurationSdkProvider,
      Provider<SncConfigProvider> sncConfigProvider) {
    this.configurationSdkProvider = configurationSdkProvider;
    this.sncConfigProvider = sncConfigProvider;
  }

  @Override
  public VzSncConfigManager get() {
    // Arguments follow constructor order: the configuration SDK first, then the config provider.
    return newInstance(configurationSdkProvider.get(), sncConfigProvider.get());
  }

  public static VzSncConfigManager_Factory create(
      Provider<ConfigurationSdk> configurationSdkProvider,
      Provider<SncConfigProvider> sncConfigProvider) {
    return new VzSncConfigManager_Factory(configurationSdkProvider, sncConfigProvider);
  }

  // Static path for callers that already hold both dependencies; no provider lookup happens here.
  public static VzSncConfigManager newInstance(ConfigurationSdk configurationSdk,
      SncConfigProvider sncConfigProvider) {
    return new VzSncConfigManager(configurationSdk, sncConfigProvider);
  }
}
