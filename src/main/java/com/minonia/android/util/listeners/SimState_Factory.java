/*
 * Dagger-generated factory for SimState, built from a Context, a Log, a Looper, an
 * IntentFilterFactory and a Build wrapper. The constructor stores the five Providers, and get()
 * resolves them in constructor order and passes them to newInstance, which calls the SimState
 * constructor. create() only wraps the Providers.
 */
package com.minonia.android.util.listeners;

import android.content.Context;
import android.os.Looper;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier data lists Named because SimState's constructor asks for its Looper under the name
 * "main".
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SimState_Factory implements Factory<SimState> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  /**
   * Must supply the "main" Looper, since SimState posts all listener work to a Handler on it.
   */
  private final Provider<Looper> looperProvider;

  private final Provider<IntentFilterFactory> intentFilterFactoryProvider;

  private final Provider<Build> buildProvider;

  public SimState_Factory(Provider<Context> contextProvider, Provider<Log> logProvider,
      Provider<Looper> looperProvider, Provider<IntentFilterFactory> intentFilterFactoryProvider,
      Provider<Build> buildProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.looperProvider = looperProvider;
    this.intentFilterFactoryProvider = intentFilterFactoryProvider;
    this.buildProvider = buildProvider;
  }

  @Override
  public SimState get() {
    // Every call resolves all five Providers and constructs a new SimState; the Singleton scope is
    // not enforced in this method.
    return newInstance(contextProvider.get(), logProvider.get(), looperProvider.get(), intentFilterFactoryProvider.get(), buildProvider.get());
  }

  public static SimState_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<Looper> looperProvider,
      Provider<IntentFilterFactory> intentFilterFactoryProvider,
      Provider<Build> buildProvider) {
    return new SimState_Factory(contextProvider, logProvider, looperProvider, intentFilterFactoryProvider, buildProvider);
  }

  /**
   * Arguments pass straight to the SimState constructor in the same order.
   */
  public static SimState newInstance(Context context, Log log, Looper looper,
      IntentFilterFactory intentFilterFactory, Build build) {
    return new SimState(context, log, looper, intentFilterFactory, build);
  }
}
