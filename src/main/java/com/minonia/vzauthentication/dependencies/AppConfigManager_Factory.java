/*
 * Supplies AppConfigManager instances. create stores a Context provider and a Log provider. Each
 * get call reads both and passes them to newInstance, which calls the constructor directly. No
 * instance is kept here, so every get returns a new AppConfigManager. Keeping one instance relies
 * on the Singleton scope recorded in ScopeMetadata.
 */
package com.minonia.vzauthentication.dependencies;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppConfigManager_Factory implements Factory<AppConfigManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  public AppConfigManager_Factory(
      Provider<Context> contextProvider,
      Provider<Log> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public AppConfigManager get() {
    return newInstance(contextProvider.get(), logProvider.get());
  }

  public static AppConfigManager_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider) {
    return new AppConfigManager_Factory(contextProvider, logProvider);
  }

  public static AppConfigManager newInstance(Context context, Log log) {
    return new AppConfigManager(context, log);
  }
}
