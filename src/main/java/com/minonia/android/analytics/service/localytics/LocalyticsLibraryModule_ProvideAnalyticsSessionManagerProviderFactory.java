/*
 * Lets Dagger obtain an AnalyticsSessionManager from LocalyticsLibraryModule. get() pulls a
 * LocalyticsSessionManager from the stored provider and passes it to the static provide method.
 * That method asks the module for the AnalyticsSessionManager and fails on null.
 */
package com.minonia.android.analytics.service.localytics;

import com.minonia.android.analytics.api.AnalyticsSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LocalyticsLibraryModule_ProvideAnalyticsSessionManagerProviderFactory implements Factory<AnalyticsSessionManager> {
  private final LocalyticsLibraryModule module;

  /**
   * Supplies the concrete Localytics session manager that the module exposes as the
   * AnalyticsSessionManager; it is queried on every get().
   */
  private final Provider<LocalyticsSessionManager> localyticsSessionManagerProvider;

  public LocalyticsLibraryModule_ProvideAnalyticsSessionManagerProviderFactory(
      LocalyticsLibraryModule module,
      Provider<LocalyticsSessionManager> localyticsSessionManagerProvider) {
    this.module = module;
    this.localyticsSessionManagerProvider = localyticsSessionManagerProvider;
  }

  @Override
  public AnalyticsSessionManager get() {
    // Each call fetches a fresh dependency and calls the module again, because this factory holds
    // no cached instance.
    return provideAnalyticsSessionManagerProvider(module, localyticsSessionManagerProvider.get());
  }

  public static LocalyticsLibraryModule_ProvideAnalyticsSessionManagerProviderFactory create(
      LocalyticsLibraryModule module,
      Provider<LocalyticsSessionManager> localyticsSessionManagerProvider) {
    return new LocalyticsLibraryModule_ProvideAnalyticsSessionManagerProviderFactory(module, localyticsSessionManagerProvider);
  }

  public static AnalyticsSessionManager provideAnalyticsSessionManagerProvider(
      LocalyticsLibraryModule instance, LocalyticsSessionManager localyticsSessionManager) {
    // A null from the module method raises a NullPointerException here instead of reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsSessionManagerProvider(localyticsSessionManager));
  }
}
