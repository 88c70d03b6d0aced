/*
 * Dagger factory that builds AlarmSchedulerUtil from ten providers. get() resolves nine of them
 * into instances and passes the SyncConfigurationPrefHelper provider on unresolved, so that helper
 * is only fetched when the new object uses it. create() wraps the providers in a new factory, and
 * newInstance is the static constructor call shared by get() and by generated component code. The
 * singleton scope is recorded as metadata only; each get() builds a new object.
 */
package com.bridato.syncdrive.android.model.util.alarms;

import android.app.AlarmManager;
import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.schedulers.IntentsBuilder;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.util.Log;
import com.minonia.mockable.java.lang.SystemUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AlarmSchedulerUtil_Factory implements Factory<AlarmSchedulerUtil> {
  /**
   * One provider for each constructor parameter of AlarmSchedulerUtil, in the same order; the
   * order matters because newInstance passes its arguments by position.
   */
  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<IntentsBuilder> intentsBuilderProvider;

  private final Provider<NabUtil> nabUtilProvider;

  private final Provider<Log> logProvider;

  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  /**
   * Only stores the providers; no dependency is resolved until get() is called.
   */
  public AlarmSchedulerUtil_Factory(
      Provider<AlarmManager> alarmManagerProvider,
      Provider<IntentsBuilder> intentsBuilderProvider,
      Provider<NabUtil> nabUtilProvider,
      Provider<Log> logProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<Context> contextProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider) {
    this.alarmManagerProvider = alarmManagerProvider;
    this.intentsBuilderProvider = intentsBuilderProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.contextProvider = contextProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
  }

  @Override
  public AlarmSchedulerUtil get() {
    // Each call asks the providers again, so dependencies without a scope may differ between
    // instances.
    return newInstance(
        alarmManagerProvider.get(),
        intentsBuilderProvider.get(),
        nabUtilProvider.get(),
        logProvider.get(),
        apiConfigManagerProvider.get(),
        contextProvider.get(),
        preferencesEndPointProvider.get(),
        systemUtilsProvider.get(),
        authenticationStorageProvider.get(),
        syncConfigurationPrefHelperProvider);
  }

  /**
   * Builds a new factory on each call; unlike the factories with no arguments, there is no shared
   * holder instance here.
   */
  public static AlarmSchedulerUtil_Factory create(
      Provider<AlarmManager> alarmManagerProvider,
      Provider<IntentsBuilder> intentsBuilderProvider,
      Provider<NabUtil> nabUtilProvider,
      Provider<Log> logProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<Context> contextProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider) {
    return new AlarmSchedulerUtil_Factory(
        alarmManagerProvider,
        intentsBuilderProvider,
        nabUtilProvider,
        logProvider,
        apiConfigManagerProvider,
        contextProvider,
        preferencesEndPointProvider,
        systemUtilsProvider,
        authenticationStorageProvider,
        syncConfigurationPrefHelperProvider);
  }

  public static AlarmSchedulerUtil newInstance(
      AlarmManager alarmManager,
      IntentsBuilder intentsBuilder,
      NabUtil nabUtil,
      Log log,
      CloudAppApiConfigManager apiConfigManager,
      Context context,
      PreferencesEndPoint preferencesEndPoint,
      SystemUtils systemUtils,
      AuthenticationStorage authenticationStorage,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelper) {
    // Arguments follow the order of AlarmSchedulerUtil's constructor; reordering either side would
    // mix up parameters of the same type.
    return new AlarmSchedulerUtil(
        alarmManager,
        intentsBuilder,
        nabUtil,
        log,
        apiConfigManager,
        context,
        preferencesEndPoint,
        systemUtils,
        authenticationStorage,
        syncConfigurationPrefHelper);
  }
}
