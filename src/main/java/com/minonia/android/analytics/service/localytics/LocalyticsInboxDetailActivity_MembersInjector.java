/*
 * Dagger's members injector for LocalyticsInboxDetailActivity. It holds a LocalyticsService
 * provider, and injectMembers fetches one instance and writes it straight into the activity's
 * analyticsService field. Other generated code can call the static setter with an instance it
 * already holds.
 */
package com.minonia.android.analytics.service.localytics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalyticsInboxDetailActivity_MembersInjector implements MembersInjector<LocalyticsInboxDetailActivity> {
  private final Provider<LocalyticsService> analyticsServiceProvider;

  public LocalyticsInboxDetailActivity_MembersInjector(Provider<LocalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<LocalyticsInboxDetailActivity> create(
      Provider<LocalyticsService> analyticsServiceProvider) {
    return new LocalyticsInboxDetailActivity_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(LocalyticsInboxDetailActivity instance) {
    // Calls provider.get() once per injection. Whether each activity gets the same service depends
    // on how that binding is scoped.
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  @InjectedFieldSignature("com.minonia.android.analytics.service.localytics.LocalyticsInboxDetailActivity.analyticsService")
  public static void injectAnalyticsService(LocalyticsInboxDetailActivity instance,
      LocalyticsService analyticsService) {
    // Assigns the field directly, because a Kotlin lateinit property exposes its backing field
    // with the setter's visibility, which is public here.
    instance.analyticsService = analyticsService;
  }
}
