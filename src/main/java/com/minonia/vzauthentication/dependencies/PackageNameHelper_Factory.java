/*
 * Supplies PackageNameHelper instances. create stores a Log provider and a Context provider. Each
 * get call reads them in that order and passes them to newInstance, which calls the constructor.
 * Nothing is cached here, so every get builds a new helper. A single shared instance relies on the
 * Singleton scope noted in ScopeMetadata.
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
public final class PackageNameHelper_Factory implements Factory<PackageNameHelper> {
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  public PackageNameHelper_Factory(
      Provider<Log> logProvider,
      Provider<Context> contextProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageNameHelper get() {
    return newInstance(logProvider.get(), contextProvider.get());
  }

  public static PackageNameHelper_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider) {
    return new PackageNameHelper_Factory(logProvider, contextProvider);
  }

  public static PackageNameHelper newInstance(Log log, Context context) {
    return new PackageNameHelper(log, context);
  }
}
