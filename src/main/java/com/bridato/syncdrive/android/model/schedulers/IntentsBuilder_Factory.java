/*
 * Dagger factory for the singleton IntentsBuilder. It holds one provider for each of the four
 * constructor dependencies: context, PendingIntent factory, Intent factory and app-launch intent
 * factory. get resolves all four providers and passes the values to newInstance, which calls the
 * constructor in that order. The singleton caching is handled outside this class, as the scope
 * metadata shows.
 */
package com.bridato.syncdrive.android.model.schedulers;

import android.content.Context;

import com.minonia.android.notification.applaunch.AppLaunchIntentFactory;
import com.minonia.mockable.android.app.PendingIntentFactory;
import com.minonia.mockable.android.content.IntentFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope metadata tells the component to cache the result. The empty qualifier
 * metadata means none of the dependencies are qualified.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class IntentsBuilder_Factory implements Factory<IntentsBuilder> {
  /**
   * The providers are only read inside get, so dependencies are resolved when an instance is
   * built, not when the factory is created.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PendingIntentFactory> pendingIntentFactoryProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<AppLaunchIntentFactory> appLaunchIntentFactoryProvider;

  public IntentsBuilder_Factory(Provider<Context> contextProvider,
      Provider<PendingIntentFactory> pendingIntentFactoryProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<AppLaunchIntentFactory> appLaunchIntentFactoryProvider) {
    this.contextProvider = contextProvider;
    this.pendingIntentFactoryProvider = pendingIntentFactoryProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.appLaunchIntentFactoryProvider = appLaunchIntentFactoryProvider;
  }

  /**
   * Each call resolves every provider again and constructs a new IntentsBuilder.
   */
  @Override
  public IntentsBuilder get() {
    return newInstance(
        contextProvider.get(),
        pendingIntentFactoryProvider.get(),
        intentFactoryProvider.get(),
        appLaunchIntentFactoryProvider.get());
  }

  /**
   * Static creation hook that simply wraps the four providers without resolving them.
   */
  public static IntentsBuilder_Factory create(
      Provider<Context> contextProvider,
      Provider<PendingIntentFactory> pendingIntentFactoryProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<AppLaunchIntentFactory> appLaunchIntentFactoryProvider) {
    return new IntentsBuilder_Factory(
        contextProvider,
        pendingIntentFactoryProvider,
        intentFactoryProvider,
        appLaunchIntentFactoryProvider);
  }

  /**
   * The argument order must match the IntentsBuilder constructor exactly, because all four are
   * passed positionally.
   */
  public static IntentsBuilder newInstance(
      Context context,
      PendingIntentFactory pendingIntentFactory,
      IntentFactory intentFactory,
      AppLaunchIntentFactory appLaunchIntentFactory) {
    return new IntentsBuilder(
        context,
        pendingIntentFactory,
        intentFactory,
        appLaunchIntentFactory);
  }
}
