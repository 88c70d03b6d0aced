/*
 * Exposes LocalyticsLibraryModule's CampaignService binding to Dagger. get() takes a
 * LocalyticsCampaignService from its provider and passes it to the static provide method, which
 * lets the module produce the CampaignService and checks that result for null.
 */
package com.minonia.android.analytics.service.localytics;

import com.minonia.android.analytics.api.CampaignService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LocalyticsLibraryModule_ProvideCampaignServiceProviderFactory implements Factory<CampaignService> {
  private final LocalyticsLibraryModule module;

  /**
   * This is the only dependency; it supplies the concrete campaign service handed to the module.
   */
  private final Provider<LocalyticsCampaignService> localyticsCampaignServiceProvider;

  public LocalyticsLibraryModule_ProvideCampaignServiceProviderFactory(
      LocalyticsLibraryModule module,
      Provider<LocalyticsCampaignService> localyticsCampaignServiceProvider) {
    this.module = module;
    this.localyticsCampaignServiceProvider = localyticsCampaignServiceProvider;
  }

  @Override
  public CampaignService get() {
    // No result is cached here, so each call reaches the module method again with whatever the
    // provider returns.
    return provideCampaignServiceProvider(module, localyticsCampaignServiceProvider.get());
  }

  public static LocalyticsLibraryModule_ProvideCampaignServiceProviderFactory create(
      LocalyticsLibraryModule module,
      Provider<LocalyticsCampaignService> localyticsCampaignServiceProvider) {
    return new LocalyticsLibraryModule_ProvideCampaignServiceProviderFactory(module, localyticsCampaignServiceProvider);
  }

  public static CampaignService provideCampaignServiceProvider(LocalyticsLibraryModule instance,
      LocalyticsCampaignService localyticsCampaignService) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCampaignServiceProvider(localyticsCampaignService));
  }
}
