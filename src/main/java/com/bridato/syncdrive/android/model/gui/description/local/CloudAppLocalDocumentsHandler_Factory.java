/*
 * Dagger factory for CloudAppLocalDocumentsHandler. Singleton appears only as scope metadata, and
 * this class caches nothing, so every get() constructs a new handler.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@SuppressWarnings("all")
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppLocalDocumentsHandler_Factory implements Factory<CloudAppLocalDocumentsHandler> {
  /**
   * Providers are kept unresolved until get().
   */
  private final Provider<Log> logProvider;

  private final Provider<LocalDocumentsBrowser> localDocumentsBrowserProvider;

  private final Provider<Context> contextProvider;

  public CloudAppLocalDocumentsHandler_Factory(Provider<Log> logProvider,
      Provider<LocalDocumentsBrowser> localDocumentsBrowserProvider,
      Provider<Context> contextProvider) {
    this.logProvider = logProvider;
    this.localDocumentsBrowserProvider = localDocumentsBrowserProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Reads log, browser and context from their providers in the constructor's order and delegates
   * to newInstance.
   */
  @Override
  public CloudAppLocalDocumentsHandler get() {
    return newInstance(logProvider.get(), localDocumentsBrowserProvider.get(), contextProvider.get());
  }

  /**
   * Static route to the constructor; no provider is queried here.
   */
  public static CloudAppLocalDocumentsHandler_Factory create(Provider<Log> logProvider,
      Provider<LocalDocumentsBrowser> localDocumentsBrowserProvider,
      Provider<Context> contextProvider) {
    return new CloudAppLocalDocumentsHandler_Factory(logProvider, localDocumentsBrowserProvider, contextProvider);
  }

  public static CloudAppLocalDocumentsHandler newInstance(Log log,
      LocalDocumentsBrowser localDocumentsBrowser, Context context) {
    return new CloudAppLocalDocumentsHandler(log, localDocumentsBrowser, context);
  }
}
