/*
 * Produces CustomLocalyticsInboxViewModel objects from a coroutine context provider and a
 * LocalyticsService. get() resolves both providers and passes the values to newInstance, which
 * calls the constructor. Each get() therefore builds a separate view model, and nothing here
 * caches it.
 */
package com.minonia.android.analytics.service.localytics.appInbox;

import com.minonia.android.analytics.service.localytics.LocalyticsService;
import com.minonia.android.coroutines.CoroutineContextProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CustomLocalyticsInboxViewModel_Factory implements Factory<CustomLocalyticsInboxViewModel> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<LocalyticsService> localyticsServiceProvider;

  public CustomLocalyticsInboxViewModel_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<LocalyticsService> localyticsServiceProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.localyticsServiceProvider = localyticsServiceProvider;
  }

  @Override
  public CustomLocalyticsInboxViewModel get() {
    // Providers are read in constructor parameter order: coroutine context first, then
    // LocalyticsService.
    return newInstance(coroutineContextProvider.get(), localyticsServiceProvider.get());
  }

  public static CustomLocalyticsInboxViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<LocalyticsService> localyticsServiceProvider) {
    return new CustomLocalyticsInboxViewModel_Factory(coroutineContextProvider, localyticsServiceProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller holding the two objects can build a
   * view model without providers.
   */
  public static CustomLocalyticsInboxViewModel newInstance(
      CoroutineContextProvider coroutineContextProvider, LocalyticsService localyticsService) {
    return new CustomLocalyticsInboxViewModel(coroutineContextProvider, localyticsService);
  }
}
