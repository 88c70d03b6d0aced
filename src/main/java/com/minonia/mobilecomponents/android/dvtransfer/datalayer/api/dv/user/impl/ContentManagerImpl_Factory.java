/*
 * Builds ContentManagerImpl instances by combining injected providers with a TransportCallback
 * supplied per call. get resolves the log provider at once but passes the UploadServiceable
 * provider through unresolved, so the manager's constructor decides when to obtain the service;
 * newInstance is the plain constructor call that get uses.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContentManagerImpl_Factory {
  private final Provider<Log> logProvider;

  private final Provider<UploadServiceable> uploadServiceableProvider;

  public ContentManagerImpl_Factory(Provider<Log> logProvider,
      Provider<UploadServiceable> uploadServiceableProvider) {
    this.logProvider = logProvider;
    this.uploadServiceableProvider = uploadServiceableProvider;
  }

  // Each call yields a new manager and calls logProvider.get() again, so whether managers share a
  // log depends on how that provider is bound.
  public ContentManagerImpl get(TransportCallback transportCallback) {
    return newInstance(logProvider.get(), uploadServiceableProvider, transportCallback);
  }

  public static ContentManagerImpl_Factory create(Provider<Log> logProvider,
      Provider<UploadServiceable> uploadServiceableProvider) {
    return new ContentManagerImpl_Factory(logProvider, uploadServiceableProvider);
  }

  public static ContentManagerImpl newInstance(Log log,
      Provider<UploadServiceable> uploadServiceable, TransportCallback transportCallback) {
    return new ContentManagerImpl(log, uploadServiceable, transportCallback);
  }
}
