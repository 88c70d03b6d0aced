/*
 * Builds CloudAppFeatureManager for Dagger from five providers. get() resolves the API config
 * manager, TextUtils and AnalyticsInboxManager right away, but passes both feature-flag providers
 * through unresolved. That way the manager can fetch flag objects later, when it needs them.
 * create() and newInstance() are the static ways to obtain a factory or to build a manager from
 * values already in hand.
 */
package com.bridato.syncdrive.android.model.configuration;

import com.bridato.syncdrive.android.model.datalayer.snc.CloudAppFeatureFlag;
import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag;
import com.minonia.android.analytics.api.AnalyticsInboxManager;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty QualifierMetadata means no qualifier annotations mark any of the injected dependencies.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppFeatureManager_Factory implements Factory<CloudAppFeatureManager> {
  /**
   * Calling get() on this provider yields the CloudAppApiConfigManager that its own factory
   * builds, so building a feature manager also pulls in that manager's eager dependencies.
   */
  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<AnalyticsInboxManager> analyticsInboxManagerProvider;

  private final Provider<CloudAppFeatureFlag> cloudAppFeatureFlagProvider;

  public CloudAppFeatureManager_Factory(Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<TextUtils> textUtilsProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<AnalyticsInboxManager> analyticsInboxManagerProvider,
      Provider<CloudAppFeatureFlag> cloudAppFeatureFlagProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.analyticsInboxManagerProvider = analyticsInboxManagerProvider;
    this.cloudAppFeatureFlagProvider = cloudAppFeatureFlagProvider;
  }

  @Override
  public CloudAppFeatureManager get() {
    // featureFlagProvider and cloudAppFeatureFlagProvider go in without .get(), so no flag object
    // is built here. The other three are resolved before construction.
    return newInstance(apiConfigManagerProvider.get(), textUtilsProvider.get(), featureFlagProvider, analyticsInboxManagerProvider.get(), cloudAppFeatureFlagProvider);
  }

  /**
   * Only wraps the providers in a new factory; no dependency is resolved until get().
   */
  public static CloudAppFeatureManager_Factory create(
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<TextUtils> textUtilsProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<AnalyticsInboxManager> analyticsInboxManagerProvider,
      Provider<CloudAppFeatureFlag> cloudAppFeatureFlagProvider) {
    return new CloudAppFeatureManager_Factory(apiConfigManagerProvider, textUtilsProvider, featureFlagProvider, analyticsInboxManagerProvider, cloudAppFeatureFlagProvider);
  }

  /**
   * Mixed parameter types follow the constructor: three resolved instances and two Provider
   * objects for the flags.
   */
  public static CloudAppFeatureManager newInstance(CloudAppApiConfigManager apiConfigManager,
      TextUtils textUtils, Provider<FeatureFlag> featureFlagProvider, AnalyticsInboxManager analyticsInboxManager,
      Provider<CloudAppFeatureFlag> cloudAppFeatureFlagProvider) {
    return new CloudAppFeatureManager(apiConfigManager, textUtils, featureFlagProvider, analyticsInboxManager, cloudAppFeatureFlagProvider);
  }
}
