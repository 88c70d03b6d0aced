/*
 * Dagger factory that builds FileContentMapper instances from a Log provider. The static create
 * method wraps a provider, and newInstance builds a mapper directly from a Log.
 */
package com.minonia.syncdrive.android.image.util;

import com.minonia.android.util.Log;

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
public final class FileContentMapper_Factory implements Factory<FileContentMapper> {
  private final Provider<Log> logProvider;

  public FileContentMapper_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public FileContentMapper get() {
    // Each call takes a Log from the provider and builds a new mapper; this factory keeps no
    // instance of its own.
    return newInstance(logProvider.get());
  }

  public static FileContentMapper_Factory create(Provider<Log> logProvider) {
    return new FileContentMapper_Factory(logProvider);
  }

  public static FileContentMapper newInstance(Log log) {
    return new FileContentMapper(log);
  }
}
