/*
 * Dagger factory for LocalyticsCampaignService: get takes a Context and a Log from their providers
 * and passes them to the service constructor, which needs the Context to strip the package prefix
 * from notification intents.
 */
package com.minonia.android.analytics.service.localytics;

import android.content.Context;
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
public final class LocalyticsCampaignService_Factory implements Factory<LocalyticsCampaignService> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  public LocalyticsCampaignService_Factory(Provider<Context> contextProvider, Provider<Log> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public LocalyticsCampaignService get() {
    // Both providers are asked on each get, in the constructor's order of context then log.
    return newInstance(contextProvider.get(), logProvider.get());
  }

  public static LocalyticsCampaignService_Factory create(Provider<Context> contextProvider, Provider<Log> logProvider) {
    // create only stores the providers; nothing is resolved until get runs.
    return new LocalyticsCampaignService_Factory(contextProvider, logProvider);
  }

  public static LocalyticsCampaignService newInstance(Context context, Log log) {
    return new LocalyticsCampaignService(context, log);
  }
}
