/*
 * Dagger Factory that builds AndroidSystemInfo from six dependencies, each held as a javax.inject
 * Provider. get() asks every provider for its value at call time and passes the values, in
 * constructor order, to newInstance, which calls the constructor directly; create() wraps the
 * providers in a new factory. The Singleton scope is only recorded as metadata here. Each get()
 * call builds a new AndroidSystemInfo, so any reuse is up to whatever holds the factory.
 */
package com.torsavio.android.systeminfo;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidSystemInfo_Factory implements Factory<AndroidSystemInfo> {
  // Providers are stored unresolved, so no dependency is obtained until get() runs.
  private final Provider<Context> androidContextProvider;

  private final Provider<Log> logProvider;

  private final Provider<Build> buildProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<TextUtils> textUtilsProvider;

  public AndroidSystemInfo_Factory(Provider<Context> androidContextProvider,
      Provider<Log> logProvider, Provider<Build> buildProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<TextUtils> textUtilsProvider) {
    this.androidContextProvider = androidContextProvider;
    this.logProvider = logProvider;
    this.buildProvider = buildProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override
  public AndroidSystemInfo get() {
    // Every call resolves all six providers again, in argument order, and returns a new instance.
    return newInstance(androidContextProvider.get(), logProvider.get(), buildProvider.get(), telephonyManagerProvider.get(), subscriptionManagerProvider.get(), textUtilsProvider.get());
  }

  public static AndroidSystemInfo_Factory create(
      Provider<Context> androidContextProvider, Provider<Log> logProvider,
      Provider<Build> buildProvider, Provider<TelephonyManager> telephonyManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<TextUtils> textUtilsProvider) {
    return new AndroidSystemInfo_Factory(androidContextProvider, logProvider, buildProvider, telephonyManagerProvider, subscriptionManagerProvider, textUtilsProvider);
  }

  // Argument order must match the AndroidSystemInfo constructor, since the values pass through by
  // position.
  public static AndroidSystemInfo newInstance(Context androidContext, Log log, Build build,
      TelephonyManager telephonyManager, SubscriptionManager subscriptionManager,
      TextUtils textUtils) {
    return new AndroidSystemInfo(androidContext, log, build, telephonyManager, subscriptionManager, textUtils);
  }
}
