/*
 * Dagger factory that builds DataclassesDatabaseHelper from providers of its three constructor
 * arguments. create wraps the providers. get reads each provider at call time and passes the
 * values to newInstance, which calls the constructor. The factory keeps no instance, so each get
 * call builds a new helper; the singleton scope recorded in ScopeMetadata is not applied by this
 * class.
 */
package com.minonia.android.settings.provider.dataclasses;

import android.content.Context;

import com.minonia.android.settings.SettingsDatabaseListener;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class DataclassesDatabaseHelper_Factory implements Factory<DataclassesDatabaseHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<SettingsDatabaseListener> settingsDatabaseListenerProvider;

  public DataclassesDatabaseHelper_Factory(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<SettingsDatabaseListener> settingsDatabaseListenerProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.settingsDatabaseListenerProvider = settingsDatabaseListenerProvider;
  }

  @Override
  public DataclassesDatabaseHelper get() {
    // The providers are read on every call, in constructor parameter order.
    return newInstance(contextProvider.get(), logProvider.get(), settingsDatabaseListenerProvider.get());
  }

  public static DataclassesDatabaseHelper_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<SettingsDatabaseListener> settingsDatabaseListenerProvider) {
    return new DataclassesDatabaseHelper_Factory(contextProvider, logProvider, settingsDatabaseListenerProvider);
  }

  public static DataclassesDatabaseHelper newInstance(Context context, Log log,
      SettingsDatabaseListener settingsDatabaseListener) {
    return new DataclassesDatabaseHelper(context, log, settingsDatabaseListener);
  }
}
