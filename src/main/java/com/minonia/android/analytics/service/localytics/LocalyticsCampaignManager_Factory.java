/*
 * Dagger factory for LocalyticsCampaignManager: it keeps providers for the Log and the
 * CampaignObserver, and get resolves both and builds the manager through newInstance.
 */
package com.minonia.android.analytics.service.localytics;

import com.minonia.android.analytics.api.CampaignObserver;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata()
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalyticsCampaignManager_Factory implements Factory<LocalyticsCampaignManager> {
  private final Provider<Log> logProvider;

  private final Provider<CampaignObserver> campaignObserverProvider;

  public LocalyticsCampaignManager_Factory(Provider<Log> logProvider, Provider<CampaignObserver> campaignObserverProvider) {
    this.logProvider = logProvider;
    this.campaignObserverProvider = campaignObserverProvider;
  }

  @Override
  public LocalyticsCampaignManager get() {
    // Both providers are called anew on each get; the log comes first because the constructor
    // takes it first.
    return newInstance(logProvider.get(), campaignObserverProvider.get());
  }

  public static LocalyticsCampaignManager_Factory create(Provider<Log> logProvider, Provider<CampaignObserver> campaignObserverProvider) {
    return new LocalyticsCampaignManager_Factory(logProvider, campaignObserverProvider);
  }

  // Lets code that already holds the two dependencies build the manager without going through
  // providers.
  public static LocalyticsCampaignManager newInstance(Log log, CampaignObserver campaignObserver) {
    return new LocalyticsCampaignManager(log, campaignObserver);
  }
}
