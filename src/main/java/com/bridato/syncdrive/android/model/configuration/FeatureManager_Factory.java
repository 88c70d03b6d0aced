/*
 * Dagger factory for FeatureManager that resolves ApiConfigManager on each get call but hands over
 * the FeatureFlag provider itself, unresolved. Building a FeatureManager therefore never fetches a
 * FeatureFlag.
 */
package com.bridato.syncdrive.android.model.configuration;

import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag;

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
public final class FeatureManager_Factory implements Factory<FeatureManager> {
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  public FeatureManager_Factory(Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public FeatureManager get() {
    // Only apiConfigManagerProvider is called here, and each call builds a new FeatureManager.
    return newInstance(apiConfigManagerProvider.get(), featureFlagProvider);
  }

  public static FeatureManager_Factory create(Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    return new FeatureManager_Factory(apiConfigManagerProvider, featureFlagProvider);
  }

  // Takes the FeatureFlag provider, not a value, matching the constructor.
  public static FeatureManager newInstance(ApiConfigManager apiConfigManager,
      Provider<FeatureFlag> featureFlagProvider) {
    return new FeatureManager(apiConfigManager, featureFlagProvider);
  }
}
