/*
 * Dagger factory that builds CloudAppPageCountHelper from a provider of the API config manager.
 */
package com.bridato.syncdrive.android.model;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppPageCountHelper_Factory implements Factory<CloudAppPageCountHelper> {
  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  public CloudAppPageCountHelper_Factory(
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public CloudAppPageCountHelper get() {
    // Asks the provider for a config manager and constructs a new helper on every call; this class
    // caches nothing, so any single shared instance has to come from whatever wraps the factory.
    return newInstance(apiConfigManagerProvider.get());
  }

  public static CloudAppPageCountHelper_Factory create(
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider) {
    return new CloudAppPageCountHelper_Factory(apiConfigManagerProvider);
  }

  public static CloudAppPageCountHelper newInstance(
      CloudAppApiConfigManager apiConfigManager) {
    return new CloudAppPageCountHelper(apiConfigManager);
  }
}
