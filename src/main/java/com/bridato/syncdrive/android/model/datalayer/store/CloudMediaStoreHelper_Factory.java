/*
 * Dagger Factory that builds a CloudMediaStoreHelper from providers of Log, Context,
 * FileProviderHandler and PackageNameHelper. get() pulls one value from each provider and passes
 * them to newInstance, which calls the constructor in that argument order.
 */
package com.bridato.syncdrive.android.model.datalayer.store;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mobilecomponents.android.storage.util.FileProviderHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Marks the class with Singleton scope, but the factory keeps no instance itself. Each get()
 * constructs a new helper, so holding a single instance is left to whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CloudMediaStoreHelper_Factory implements Factory<CloudMediaStoreHelper> {
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FileProviderHandler> fileProviderHandlerProvider;

  private final Provider<PackageNameHelper> packageNameHelperProvider;

  public CloudMediaStoreHelper_Factory(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<FileProviderHandler> fileProviderHandlerProvider,
      Provider<PackageNameHelper> packageNameHelperProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.fileProviderHandlerProvider = fileProviderHandlerProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
  }

  @Override
  public CloudMediaStoreHelper get() {
    // The four provider calls happen on every get(), in the same order as the constructor
    // parameters.
    return newInstance(logProvider.get(), contextProvider.get(), fileProviderHandlerProvider.get(), packageNameHelperProvider.get());
  }

  public static CloudMediaStoreHelper_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<FileProviderHandler> fileProviderHandlerProvider,
      Provider<PackageNameHelper> packageNameHelperProvider) {
    return new CloudMediaStoreHelper_Factory(logProvider, contextProvider, fileProviderHandlerProvider, packageNameHelperProvider);
  }

  // Builds the helper straight from ready objects, skipping the providers.
  public static CloudMediaStoreHelper newInstance(Log log, Context context,
      FileProviderHandler fileProviderHandler, PackageNameHelper packageNameHelper) {
    return new CloudMediaStoreHelper(log, context, fileProviderHandler, packageNameHelper);
  }
}
