/*
 * Exposes LocalyticsLibraryModule's PushIntentHandler binding to Dagger. get() obtains a
 * LocalyticsPushIntentHandlerImpl from its provider and passes it to the static provide method,
 * which has the module return it as a PushIntentHandler and rejects null.
 */
package com.minonia.android.analytics.service.localytics;

import com.minonia.android.analytics.api.PushIntentHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unlike the sibling factories, this one records no scope, so the handler binding is not marked
 * singleton.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocalyticsLibraryModule_ProvidePushIntentHandlerProviderFactory implements Factory<PushIntentHandler> {
  private final LocalyticsLibraryModule module;

  /**
   * The held provider is queried on every get(), so how many handler instances exist depends on
   * that provider.
   */
  private final Provider<LocalyticsPushIntentHandlerImpl> localyticsPushIntentHandlerImplProvider;

  public LocalyticsLibraryModule_ProvidePushIntentHandlerProviderFactory(
      LocalyticsLibraryModule module,
      Provider<LocalyticsPushIntentHandlerImpl> localyticsPushIntentHandlerImplProvider) {
    this.module = module;
    this.localyticsPushIntentHandlerImplProvider = localyticsPushIntentHandlerImplProvider;
  }

  @Override
  public PushIntentHandler get() {
    return providePushIntentHandlerProvider(module, localyticsPushIntentHandlerImplProvider.get());
  }

  public static LocalyticsLibraryModule_ProvidePushIntentHandlerProviderFactory create(
      LocalyticsLibraryModule module,
      Provider<LocalyticsPushIntentHandlerImpl> localyticsPushIntentHandlerImplProvider) {
    return new LocalyticsLibraryModule_ProvidePushIntentHandlerProviderFactory(module, localyticsPushIntentHandlerImplProvider);
  }

  public static PushIntentHandler providePushIntentHandlerProvider(LocalyticsLibraryModule instance,
      LocalyticsPushIntentHandlerImpl localyticsPushIntentHandlerImpl) {
    // If the module returns null, a NullPointerException is thrown instead of injecting null.
    return Preconditions.checkNotNullFromProvides(instance.providePushIntentHandlerProvider(localyticsPushIntentHandlerImpl));
  }
}
