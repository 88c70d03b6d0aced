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

/**
 * Builds AppConfigManager objects for dependency injection from six providers: context, log, Gson
 * helper, config holder, updater and config utilities. Each get() resolves all six providers and
 * passes them in constructor order to newInstance, which calls the AppConfigManager constructor
 * and adds nothing else. The create() method and the public constructor yield the same factory.
 * Because get() constructs a fresh manager every time, any single shared instance has to be
 * supplied outside this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppConfigManager_Factory implements Factory<AppConfigManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<GsonUtils> gsonUtilsProvider;

  private final Provider<AppConfigs> appConfigsProvider;

  private final Provider<AppConfigUpdater> appConfigUpdaterProvider;

  private final Provider<AppConfigUtils> appConfigUtilsProvider;

  public AppConfigManager_Factory(Provider<Context> contextProvider, Provider<Log> logProvider,
      Provider<GsonUtils> gsonUtilsProvider, Provider<AppConfigs> appConfigsProvider,
      Provider<AppConfigUpdater> appConfigUpdaterProvider,
      Provider<AppConfigUtils> appConfigUtilsProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.gsonUtilsProvider = gsonUtilsProvider;
    this.appConfigsProvider = appConfigsProvider;
    this.appConfigUpdaterProvider = appConfigUpdaterProvider;
    this.appConfigUtilsProvider = appConfigUtilsProvider;
  }

  @Override
  public AppConfigManager get() {
    // The argument order must match newInstance, where appConfigs comes before appConfigUpdater.
    // This differs from the order of the constructor's assignments, so reordering by eye could
    // silently swap dependencies.
    return newInstance(contextProvider.get(), logProvider.get(), gsonUtilsProvider.get(), appConfigsProvider.get(), appConfigUpdaterProvider.get(), appConfigUtilsProvider.get());
  }

  public static AppConfigManager_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<GsonUtils> gsonUtilsProvider,
      Provider<AppConfigs> appConfigsProvider, Provider<AppConfigUpdater> appConfigUpdaterProvider,
      Provider<AppConfigUtils> appConfigUtilsProvider) {
    return new AppConfigManager_Factory(contextProvider, logProvider, gsonUtilsProvider, appConfigsProvider, appConfigUpdaterProvider, appConfigUtilsProvider);
  }

  public static AppConfigManager newInstance(Context context, Log log, GsonUtils gsonUtils,
      AppConfigs appConfigs, AppConfigUpdater appConfigUpdater, AppConfigUtils appConfigUtils) {
    return new AppConfigManager(context, log, gsonUtils, appConfigs, appConfigUpdater, appConfigUtils);
  }
}
