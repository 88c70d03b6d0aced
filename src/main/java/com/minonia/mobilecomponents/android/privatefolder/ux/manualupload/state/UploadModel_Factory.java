/*
 * Supplies UploadModel objects built from a single Log, holding the Log provider until get() is
 * called.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.state;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records Singleton scope for this binding, yet get() below builds a new UploadModel on every
 * call, so sharing one instance is not done by this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UploadModel_Factory implements Factory<UploadModel> {
  private final Provider<Log> logProvider;

  public UploadModel_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public UploadModel get() {
    return newInstance(logProvider.get());
  }

  public static UploadModel_Factory create(Provider<Log> logProvider) {
    return new UploadModel_Factory(logProvider);
  }

  public static UploadModel newInstance(Log log) {
    return new UploadModel(log);
  }
}
