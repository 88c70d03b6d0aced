/*
 * Builds NopLibraryImportProvider objects for Dagger by pulling a Log from the held provider each
 * time get() runs and passing it to the constructor. create() wraps a component's Log binding, and
 * newInstance() builds one directly from a Log the caller already holds.
 */
package com.minonia.verizon.lockedfolder.importlibrary;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NopLibraryImportProvider_Factory implements Factory<NopLibraryImportProvider> {
  private final Provider<Log> logProvider;

  public NopLibraryImportProvider_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public NopLibraryImportProvider get() {
    return newInstance(logProvider.get());
  }

  public static NopLibraryImportProvider_Factory create(Provider<Log> logProvider) {
    return new NopLibraryImportProvider_Factory(logProvider);
  }

  public static NopLibraryImportProvider newInstance(Log log) {
    return new NopLibraryImportProvider(log);
  }
}
