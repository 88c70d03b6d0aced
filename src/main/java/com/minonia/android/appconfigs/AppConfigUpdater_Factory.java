/*
 * Dagger Factory that builds AppConfigUpdater from four providers: a Context, a Log, a GsonUtils
 * and an AppConfigUtils. The component obtains the factory through create. Each get call then
 * pulls one value from every provider and hands them to newInstance, which calls the
 * AppConfigUpdater constructor in that same order.
 */
package com.minonia.android.appconfigs;

import android.content.Context;

import com.minonia.android.appconfigs.utils.AppConfigUtils;
import com.minonia.android.appconfigs.utils.GsonUtils;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppConfigUpdater_Factory implements Factory<AppConfigUpdater> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<GsonUtils> gsonUtilsProvider;

  private final Provider<AppConfigUtils> appConfigUtilsProvider;

  public AppConfigUpdater_Factory(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<GsonUtils> gsonUtilsProvider,
      Provider<AppConfigUtils> appConfigUtilsProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.gsonUtilsProvider = gsonUtilsProvider;
    this.appConfigUtilsProvider = appConfigUtilsProvider;
  }

  @Override
  public AppConfigUpdater get() {
    // No instance is kept here: every call asks each provider again and constructs a new
    // AppConfigUpdater, so any sharing depends on what the providers return.
    return newInstance(contextProvider.get(), logProvider.get(), gsonUtilsProvider.get(), appConfigUtilsProvider.get());
  }

  public static AppConfigUpdater_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<GsonUtils> gsonUtilsProvider,
      Provider<AppConfigUtils> appConfigUtilsProvider) {
    return new AppConfigUpdater_Factory(contextProvider, logProvider, gsonUtilsProvider, appConfigUtilsProvider);
  }

  // Skips the providers, so a caller holding ready values can pass them straight to the
  // constructor.
  public static AppConfigUpdater newInstance(Context context, Log log, GsonUtils gsonUtils,
      AppConfigUtils appConfigUtils) {
    return new AppConfigUpdater(context, log, gsonUtils, appConfigUtils);
  }
}
