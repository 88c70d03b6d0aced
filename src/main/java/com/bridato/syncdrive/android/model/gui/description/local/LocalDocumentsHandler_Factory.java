/*
 * Dagger factory that builds LocalDocumentsHandler from a Log provider and a Context provider.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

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
public final class LocalDocumentsHandler_Factory implements Factory<LocalDocumentsHandler> {
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  public LocalDocumentsHandler_Factory(Provider<Log> logProvider,
      Provider<Context> contextProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalDocumentsHandler get() {
    // Resolves both providers again and constructs a new handler on every call; the factory keeps
    // no instance despite the recorded Singleton scope.
    return newInstance(logProvider.get(), contextProvider.get());
  }

  public static LocalDocumentsHandler_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider) {
    return new LocalDocumentsHandler_Factory(logProvider, contextProvider);
  }

  /**
   * Lets callers that already hold a Log and a Context build a handler without going through
   * providers.
   */
  public static LocalDocumentsHandler newInstance(Log log, Context context) {
    return new LocalDocumentsHandler(log, context);
  }
}
