/*
 * Supplies LocalFileCacheDbHelper for Dagger from providers of the Context, the database name and
 * the Log. Each get reads all three providers and builds a new helper. ScopeMetadata is empty, so
 * this factory shares no helper between calls. create gives the provider-based way to build one,
 * and newInstance gives the direct way.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalFileCacheDbHelper_Factory implements Factory<LocalFileCacheDbHelper> {
  private final Provider<Context> contextProvider;

  // This String provider has no qualifier, so the database file name is whichever plain String
  // binding the graph supplies.
  private final Provider<String> nameProvider;

  private final Provider<Log> logProvider;

  public LocalFileCacheDbHelper_Factory(Provider<Context> contextProvider,
      Provider<String> nameProvider, Provider<Log> logProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
    this.logProvider = logProvider;
  }

  @Override
  public LocalFileCacheDbHelper get() {
    return newInstance(contextProvider.get(), nameProvider.get(), logProvider.get());
  }

  public static LocalFileCacheDbHelper_Factory create(Provider<Context> contextProvider,
      Provider<String> nameProvider, Provider<Log> logProvider) {
    return new LocalFileCacheDbHelper_Factory(contextProvider, nameProvider, logProvider);
  }

  public static LocalFileCacheDbHelper newInstance(Context context, String name, Log log) {
    return new LocalFileCacheDbHelper(context, name, log);
  }
}
