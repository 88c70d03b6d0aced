/*
 * Dagger factory that builds IdleStateMonitor from six providers, one per constructor argument.
 * get pulls a value from each provider and passes them through newInstance, so every call
 * constructs a new monitor; this factory does no caching itself, and the singleton scope named in
 * the metadata annotation is not applied here. create and the public constructor are two
 * equivalent ways to obtain the factory.
 */
package com.minonia.android.networkmanager.transport.utils.marshmallow;

import android.content.Context;
import android.os.PowerManager;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class IdleStateMonitor_Factory implements Factory<IdleStateMonitor> {
  private final Provider<Context> contextProvider;

  private final Provider<PowerManager> powerManagerProvider;

  private final Provider<LooperUtils> looperUtilsProvider;

  private final Provider<Log> logProvider;

  private final Provider<IntentFilterFactory> intentFilterFactoryProvider;

  /**
   * Supplies the value bound under the name api-level; newInstance takes a primitive int, so get
   * unboxes it and the provider must not return null.
   */
  private final Provider<Integer> apiLevelProvider;

  public IdleStateMonitor_Factory(Provider<Context> contextProvider,
      Provider<PowerManager> powerManagerProvider, Provider<LooperUtils> looperUtilsProvider,
      Provider<Log> logProvider, Provider<IntentFilterFactory> intentFilterFactoryProvider,
      Provider<Integer> apiLevelProvider) {
    this.contextProvider = contextProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.logProvider = logProvider;
    this.intentFilterFactoryProvider = intentFilterFactoryProvider;
    this.apiLevelProvider = apiLevelProvider;
  }

  @Override
  public IdleStateMonitor get() {
    // Providers are read in constructor-argument order on every call, so each call may see fresh
    // dependency values.
    return newInstance(contextProvider.get(), powerManagerProvider.get(), looperUtilsProvider.get(), logProvider.get(), intentFilterFactoryProvider.get(), apiLevelProvider.get());
  }

  public static IdleStateMonitor_Factory create(Provider<Context> contextProvider,
      Provider<PowerManager> powerManagerProvider, Provider<LooperUtils> looperUtilsProvider,
      Provider<Log> logProvider, Provider<IntentFilterFactory> intentFilterFactoryProvider,
      Provider<Integer> apiLevelProvider) {
    return new IdleStateMonitor_Factory(contextProvider, powerManagerProvider, looperUtilsProvider, logProvider, intentFilterFactoryProvider, apiLevelProvider);
  }

  /**
   * Static construction path that needs no providers, so a monitor can be built directly from
   * known dependencies.
   */
  public static IdleStateMonitor newInstance(Context context, PowerManager powerManager,
      LooperUtils looperUtils, Log log, IntentFilterFactory intentFilterFactory, int apiLevel) {
    return new IdleStateMonitor(context, powerManager, looperUtils, log, intentFilterFactory, apiLevel);
  }
}
