/*
 * Supplies PrivateFolderDropOffRateAnalytics objects built from SharedPreferences, a
 * PrivateFolderAnalytics and a Log. get resolves the three providers in that order and constructs
 * the object through newInstance. create and the constructor only store the providers, so none of
 * the three is resolved before the first get.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.analytics;

import android.content.SharedPreferences;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope annotation names javax.inject.Singleton, yet get constructs a new object on every
 * call, so any single-instance guarantee has to come from whatever wraps this factory, not from
 * this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PrivateFolderDropOffRateAnalytics_Factory implements Factory<PrivateFolderDropOffRateAnalytics> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<PrivateFolderAnalytics> privateFolderAnalyticsProvider;

  private final Provider<Log> logProvider;

  public PrivateFolderDropOffRateAnalytics_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PrivateFolderAnalytics> privateFolderAnalyticsProvider,
      Provider<Log> logProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.privateFolderAnalyticsProvider = privateFolderAnalyticsProvider;
    this.logProvider = logProvider;
  }

  @Override
  public PrivateFolderDropOffRateAnalytics get() {
    return newInstance(sharedPreferencesProvider.get(), privateFolderAnalyticsProvider.get(), logProvider.get());
  }

  public static PrivateFolderDropOffRateAnalytics_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PrivateFolderAnalytics> privateFolderAnalyticsProvider,
      Provider<Log> logProvider) {
    return new PrivateFolderDropOffRateAnalytics_Factory(sharedPreferencesProvider, privateFolderAnalyticsProvider, logProvider);
  }

  public static PrivateFolderDropOffRateAnalytics newInstance(SharedPreferences sharedPreferences,
      PrivateFolderAnalytics privateFolderAnalytics, Log log) {
    return new PrivateFolderDropOffRateAnalytics(sharedPreferences, privateFolderAnalytics, log);
  }
}
