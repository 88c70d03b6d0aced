/*
 * Lets Dagger obtain an AnalyticsInboxManager from LocalyticsLibraryModule. get() takes a
 * LocalyticsInboxManager from the held provider and hands it, with the module, to the static
 * provide method. That method calls the module and rejects a null result.
 */
package com.minonia.android.analytics.service.localytics;

import com.minonia.android.analytics.api.AnalyticsInboxManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LocalyticsLibraryModule_ProvideAnalyticsInboxManagerProviderFactory implements Factory<AnalyticsInboxManager> {
  private final LocalyticsLibraryModule module;

  /**
   * Despite its name, this provider supplies the LocalyticsInboxManager that the module method
   * takes as input, and it is queried on every get().
   */
  private final Provider<LocalyticsInboxManager> analyticsSessionManagerProvider;

  public LocalyticsLibraryModule_ProvideAnalyticsInboxManagerProviderFactory(LocalyticsLibraryModule module,
      Provider<LocalyticsInboxManager> analyticsSessionManagerProvider) {
    this.module = module;
    this.analyticsSessionManagerProvider = analyticsSessionManagerProvider;
  }

  @Override
  public AnalyticsInboxManager get() {
    // Nothing is cached here even though the class records singleton scope, so every call runs the
    // module method again.
    return provideAnalyticsInboxManagerProvider(module, analyticsSessionManagerProvider.get());
  }

  public static LocalyticsLibraryModule_ProvideAnalyticsInboxManagerProviderFactory create(
      LocalyticsLibraryModule module,
      Provider<LocalyticsInboxManager> analyticsSessionManagerProvider) {
    return new LocalyticsLibraryModule_ProvideAnalyticsInboxManagerProviderFactory(module, analyticsSessionManagerProvider);
  }

  public static AnalyticsInboxManager provideAnalyticsInboxManagerProvider(
      LocalyticsLibraryModule instance, LocalyticsInboxManager analyticsSessionManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsInboxManagerProvider(analyticsSessionManager));
  }
}
