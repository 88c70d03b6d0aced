/*
 * Exposes LocalyticsLibraryModule's SpotlightCampaignManager binding to Dagger. The module method
 * builds it from a LocalyticsInboxManager, and get() fetches that input from the held provider.
 * The static method makes the module call and rejects a null result.
 */
package com.minonia.android.analytics.service.localytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LocalyticsLibraryModule_ProvideSpotlightCampaignManagerProviderFactory implements Factory<SpotlightCampaignManager> {
  private final LocalyticsLibraryModule module;

  /**
   * This provider supplies the inbox manager from which the module derives the spotlight campaign
   * manager.
   */
  private final Provider<LocalyticsInboxManager> localyticsInboxManagerProvider;

  public LocalyticsLibraryModule_ProvideSpotlightCampaignManagerProviderFactory(
      LocalyticsLibraryModule module,
      Provider<LocalyticsInboxManager> localyticsInboxManagerProvider) {
    this.module = module;
    this.localyticsInboxManagerProvider = localyticsInboxManagerProvider;
  }

  @Override
  public SpotlightCampaignManager get() {
    // The factory caches nothing, so every call reaches the module method.
    return provideSpotlightCampaignManagerProvider(module, localyticsInboxManagerProvider.get());
  }

  public static LocalyticsLibraryModule_ProvideSpotlightCampaignManagerProviderFactory create(
      LocalyticsLibraryModule module,
      Provider<LocalyticsInboxManager> localyticsInboxManagerProvider) {
    return new LocalyticsLibraryModule_ProvideSpotlightCampaignManagerProviderFactory(module, localyticsInboxManagerProvider);
  }

  public static SpotlightCampaignManager provideSpotlightCampaignManagerProvider(
      LocalyticsLibraryModule instance, LocalyticsInboxManager localyticsInboxManager) {
    // A null module result becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSpotlightCampaignManagerProvider(localyticsInboxManager));
  }
}
