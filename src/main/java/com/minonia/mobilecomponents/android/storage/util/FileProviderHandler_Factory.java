/*
 * Dagger factory for FileProviderHandler that holds one Provider for each constructor dependency.
 * Each get() resolves all six providers and builds a new handler, because the empty ScopeMetadata
 * records no scope for the binding. The static create() wraps providers in a factory, and
 * newInstance() builds a handler from dependencies already in hand.
 */
package com.minonia.mobilecomponents.android.storage.util;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.net.UriUtils;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.java.io.FileFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FileProviderHandler_Factory implements Factory<FileProviderHandler> {
  /**
   * The six provider fields match the constructor parameters of FileProviderHandler one to one.
   */
  private final Provider<Build> buildProvider;

  private final Provider<UriUtils> uriUtilsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<FileFactory> fileFactoryProvider;

  private final Provider<Log> logProvider;

  /**
   * Only stores the providers and resolves none of them, so dependencies are created lazily on the
   * first get().
   */
  public FileProviderHandler_Factory(Provider<Build> buildProvider,
      Provider<UriUtils> uriUtilsProvider, Provider<Context> contextProvider,
      Provider<IntentFactory> intentFactoryProvider, Provider<FileFactory> fileFactoryProvider,
      Provider<Log> logProvider) {
    this.buildProvider = buildProvider;
    this.uriUtilsProvider = uriUtilsProvider;
    this.contextProvider = contextProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.logProvider = logProvider;
  }

  @Override
  public FileProviderHandler get() {
    // Every call asks each provider again and constructs a new handler. Whether the dependencies
    // are shared depends on how the providers themselves are bound.
    return newInstance(buildProvider.get(), uriUtilsProvider.get(), contextProvider.get(), intentFactoryProvider.get(), fileFactoryProvider.get(), logProvider.get());
  }

  /**
   * Static form of the constructor, taking the same provider arguments in the same order.
   */
  public static FileProviderHandler_Factory create(Provider<Build> buildProvider,
      Provider<UriUtils> uriUtilsProvider, Provider<Context> contextProvider,
      Provider<IntentFactory> intentFactoryProvider, Provider<FileFactory> fileFactoryProvider,
      Provider<Log> logProvider) {
    return new FileProviderHandler_Factory(buildProvider, uriUtilsProvider, contextProvider, intentFactoryProvider, fileFactoryProvider, logProvider);
  }

  /**
   * Arguments must follow the handler constructor order: build, uriUtils, context, intentFactory,
   * fileFactory, log.
   */
  public static FileProviderHandler newInstance(Build build, UriUtils uriUtils, Context context,
      IntentFactory intentFactory, FileFactory fileFactory, Log log) {
    return new FileProviderHandler(build, uriUtils, context, intentFactory, fileFactory, log);
  }
}
