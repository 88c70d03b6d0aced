/*
 * Builds TelephonyState instances for Dagger from six providers, one per constructor argument:
 * context, log, TelephonyManager, looper, IntentFilterFactory and Build. get pulls a value from
 * every provider on each call and hands them to newInstance, which invokes the constructor. create
 * is the static way to obtain the factory. The scope annotation records singleton scope, yet
 * nothing here caches the built object, so repeated get calls construct separate instances.
 */
package com.minonia.android.networkmanager.transport.listeners;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class TelephonyState_Factory implements Factory<TelephonyState> {
  // Each provider stays unresolved until get is called.
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<Looper> looperProvider;

  private final Provider<IntentFilterFactory> intentFilterFactoryProvider;

  private final Provider<Build> buildProvider;

  public TelephonyState_Factory(Provider<Context> contextProvider, Provider<Log> logProvider,
      Provider<TelephonyManager> telephonyManagerProvider, Provider<Looper> looperProvider,
      Provider<IntentFilterFactory> intentFilterFactoryProvider,
      Provider<Build> buildProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.looperProvider = looperProvider;
    this.intentFilterFactoryProvider = intentFilterFactoryProvider;
    this.buildProvider = buildProvider;
  }

  @Override
  public TelephonyState get() {
    // The constructor only logs and stores its arguments and registers no receiver, so listen must
    // still be called on the result.
    return newInstance(contextProvider.get(), logProvider.get(), telephonyManagerProvider.get(), looperProvider.get(), intentFilterFactoryProvider.get(), buildProvider.get());
  }

  // Wraps the providers in a new factory; nothing is resolved at this point.
  public static TelephonyState_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<TelephonyManager> telephonyManagerProvider,
      Provider<Looper> looperProvider, Provider<IntentFilterFactory> intentFilterFactoryProvider,
      Provider<Build> buildProvider) {
    return new TelephonyState_Factory(contextProvider, logProvider, telephonyManagerProvider, looperProvider, intentFilterFactoryProvider, buildProvider);
  }

  // Lets callers construct directly from already-resolved dependencies without providers.
  public static TelephonyState newInstance(Context context, Log log, TelephonyManager telephonyManager,
      Looper looper, IntentFilterFactory intentFilterFactory, Build build) {
    return new TelephonyState(context, log, telephonyManager, looper, intentFilterFactory, build);
  }
}
