/*
 * Dagger's factory for LocalyticsInboxManager. It keeps one provider per constructor dependency,
 * and get() pulls a Log, an AbTestingParser and a LocalyticsCampaignManager and passes them to the
 * constructor. The factory does no caching itself: the @Singleton scope takes effect where the
 * component wraps this factory. That lets one manager back both AnalyticsInboxManager and
 * SpotlightCampaignManager.
 */
package com.minonia.android.analytics.service.localytics;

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
public final class LocalyticsInboxManager_Factory implements Factory<LocalyticsInboxManager> {
  // Each of the three providers is resolved only inside get().
  private final Provider<Log> logProvider;

  private final Provider<AbTestingParser> abTestingParserProvider;

  private final Provider<LocalyticsCampaignManager> localyticsCampaignManagerProvider;

  public LocalyticsInboxManager_Factory(Provider<Log> logProvider, Provider<AbTestingParser> abTestingParserProvider, Provider<LocalyticsCampaignManager> localyticsCampaignManagerProvider) {
    this.logProvider = logProvider;
    this.abTestingParserProvider = abTestingParserProvider;
    this.localyticsCampaignManagerProvider = localyticsCampaignManagerProvider;
  }

  // Without a scoping wrapper, each get() call would build a separate manager.
  @Override
  public LocalyticsInboxManager get() {
    // Dependencies are fetched in constructor parameter order: log, A/B testing parser, campaign
    // manager.
    return newInstance(logProvider.get(), abTestingParserProvider.get(), localyticsCampaignManagerProvider.get());
  }

  // create only wraps the providers; nothing is resolved at this point.
  public static LocalyticsInboxManager_Factory create(Provider<Log> logProvider, Provider<AbTestingParser> abTestingParserProvider, Provider<LocalyticsCampaignManager> localyticsCampaignManagerProvider) {
    return new LocalyticsInboxManager_Factory(logProvider, abTestingParserProvider, localyticsCampaignManagerProvider);
  }

  // Used when the three dependencies are already at hand, so no provider is called.
  public static LocalyticsInboxManager newInstance(Log log, AbTestingParser abTestingParser, LocalyticsCampaignManager localyticsCampaignManager) {
    return new LocalyticsInboxManager(log, abTestingParser, localyticsCampaignManager);
  }
}
