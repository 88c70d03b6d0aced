/*
 * Builds the DvtMediaStoreHelper binding from four dependencies. get() pulls a Log, a Context, a
 * FileProviderHandler and a PackageNameHelper from their providers, in that order, and passes them
 * with the module to the static provide method, which delegates to the module and rejects a null
 * result.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.storage.util.FileProviderHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded only as metadata here. The factory keeps no instance and calls the
 * module on every get(), so single-instance behaviour depends on how the component holds this
 * factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderHeadlessCommonModule_ProvideDvtMediaStoreHelperFactory implements Factory<DvtMediaStoreHelper> {
  private final PrivateFolderHeadlessCommonModule module;

  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FileProviderHandler> fileProviderHandlerProvider;

  private final Provider<PackageNameHelper> packageNameHelperProvider;

  /**
   * Stores the module and the providers only; nothing is resolved until get().
   */
  public PrivateFolderHeadlessCommonModule_ProvideDvtMediaStoreHelperFactory(
      PrivateFolderHeadlessCommonModule module, Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<FileProviderHandler> fileProviderHandlerProvider,
      Provider<PackageNameHelper> packageNameHelperProvider) {
    this.module = module;
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.fileProviderHandlerProvider = fileProviderHandlerProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
  }

  @Override
  public DvtMediaStoreHelper get() {
    // Arguments are evaluated left to right, so a failure in an earlier provider stops the later
    // ones from being queried.
    return provideDvtMediaStoreHelper(module, logProvider.get(), contextProvider.get(), fileProviderHandlerProvider.get(), packageNameHelperProvider.get());
  }

  public static PrivateFolderHeadlessCommonModule_ProvideDvtMediaStoreHelperFactory create(
      PrivateFolderHeadlessCommonModule module, Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<FileProviderHandler> fileProviderHandlerProvider,
      Provider<PackageNameHelper> packageNameHelperProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideDvtMediaStoreHelperFactory(module, logProvider, contextProvider, fileProviderHandlerProvider, packageNameHelperProvider);
  }

  public static DvtMediaStoreHelper provideDvtMediaStoreHelper(
      PrivateFolderHeadlessCommonModule instance, Log log, Context context,
      FileProviderHandler fileProviderHandler, PackageNameHelper packageNameHelper) {
    // Any null from the module is turned into a NullPointerException here instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDvtMediaStoreHelper(log, context, fileProviderHandler, packageNameHelper));
  }
}
