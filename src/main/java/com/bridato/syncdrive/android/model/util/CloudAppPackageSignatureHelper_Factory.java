/*
 * Dagger factory for CloudAppPackageSignatureHelper that holds Providers for the Context and the
 * Log. Each get() resolves both and passes them, Context first, to newInstance, which calls the
 * constructor; create is the static way to build the factory. The recorded Singleton scope is not
 * enforced here, so every get() returns a new helper.
 */
package com.bridato.syncdrive.android.model.util;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppPackageSignatureHelper_Factory implements Factory<CloudAppPackageSignatureHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  public CloudAppPackageSignatureHelper_Factory(Provider<Context> contextProvider,
      Provider<Log> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public CloudAppPackageSignatureHelper get() {
    return newInstance(contextProvider.get(), logProvider.get());
  }

  public static CloudAppPackageSignatureHelper_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider) {
    return new CloudAppPackageSignatureHelper_Factory(contextProvider, logProvider);
  }

  public static CloudAppPackageSignatureHelper newInstance(Context context, Log logger) {
    return new CloudAppPackageSignatureHelper(context, logger);
  }
}
