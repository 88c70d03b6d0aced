/*
 * A Dagger Factory that builds LocalyticsService from one Provider per constructor argument. The
 * constructor or create stores the eight providers, and get resolves seven of them and passes
 * them, with the callback provider, to newInstance, which calls the injected constructor. The
 * callback provider is passed on unresolved because LocalyticsService itself takes a Provider and
 * gets the callback only in setUpService.
 */
package com.minonia.android.analytics.service.localytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.minonia.android.analytics.api.AnalyticsConfigurations;
import com.minonia.android.analytics.api.Utils;
import com.minonia.android.firebase.LocalyticsFirebaseMessagingCallback;
import com.minonia.android.push.messaging.FirebaseMessagingUtils;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * ScopeMetadata and QualifierMetadata record the Singleton scope and the Named qualifier on the
 * SharedPreferences argument; this class caches nothing, so each get() builds a new
 * LocalyticsService.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocalyticsService_Factory implements Factory<LocalyticsService> {
  // Each field supplies the matching constructor argument; the argument order in get() and
  // newInstance must follow the LocalyticsService constructor exactly, e.g. utils before
  // analyticsConfigurations.
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<AnalyticsConfigurations> analyticsConfigurationsProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<FirebaseMessagingUtils> firebaseMessagingUtilsProvider;

  private final Provider<LocalyticsFirebaseMessagingCallback> localyticsFirebaseMessagingCallbackProvider;

  public LocalyticsService_Factory(Provider<Context> contextProvider, Provider<Log> logProvider,
      Provider<Utils> utilsProvider, Provider<AnalyticsConfigurations> analyticsConfigurationsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<TextUtils> textUtilsProvider,
      Provider<FirebaseMessagingUtils> firebaseMessagingUtilsProvider,
      Provider<LocalyticsFirebaseMessagingCallback> localyticsFirebaseMessagingCallbackProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.utilsProvider = utilsProvider;
    this.analyticsConfigurationsProvider = analyticsConfigurationsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.firebaseMessagingUtilsProvider = firebaseMessagingUtilsProvider;
    this.localyticsFirebaseMessagingCallbackProvider = localyticsFirebaseMessagingCallbackProvider;
  }

  @Override
  public LocalyticsService get() {
    // Every call resolves the seven value providers again and constructs a fresh instance from
    // their results.
    return newInstance(contextProvider.get(), logProvider.get(), utilsProvider.get(), analyticsConfigurationsProvider.get(), sharedPreferencesProvider.get(), textUtilsProvider.get(), firebaseMessagingUtilsProvider.get(), localyticsFirebaseMessagingCallbackProvider);
  }

  // Static entry point with the same effect as the constructor; it only stores the providers and
  // resolves none of them.
  public static LocalyticsService_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<Utils> utilsProvider,
      Provider<AnalyticsConfigurations> analyticsConfigurationsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<FirebaseMessagingUtils> firebaseMessagingUtilsProvider,
      Provider<LocalyticsFirebaseMessagingCallback> localyticsFirebaseMessagingCallbackProvider) {
    return new LocalyticsService_Factory(contextProvider, logProvider, utilsProvider, analyticsConfigurationsProvider, sharedPreferencesProvider, textUtilsProvider, firebaseMessagingUtilsProvider, localyticsFirebaseMessagingCallbackProvider);
  }

  // Builds the service from values already in hand, taking a provider only for the callback, as
  // the LocalyticsService constructor requires.
  public static LocalyticsService newInstance(Context context, Log log, Utils utils,
      AnalyticsConfigurations analyticsConfigurations, SharedPreferences sharedPreferences,
      TextUtils textUtils, FirebaseMessagingUtils firebaseMessagingUtils,
      Provider<LocalyticsFirebaseMessagingCallback> localyticsFirebaseMessagingCallbackProvider) {
    return new LocalyticsService(context, log, utils, analyticsConfigurations, sharedPreferences, textUtils, firebaseMessagingUtils, localyticsFirebaseMessagingCallbackProvider);
  }
}
