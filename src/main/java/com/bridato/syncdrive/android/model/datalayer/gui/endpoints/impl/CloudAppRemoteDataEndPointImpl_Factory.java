/*
 * Dagger Factory that makes CloudAppRemoteDataEndPointImpl from five providers, one for each
 * constructor argument. The singleton scope is only recorded in the ScopeMetadata annotation: get
 * builds a new endpoint each time it is called, so one shared instance depends on the component
 * that uses this factory.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.CachedDescriptionTask;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.DeletePlaylistTask;
import com.bridato.syncdrive.android.model.workers.CloudAppFileController;
import com.minonia.android.coroutines.CoroutineContextProvider;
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
public final class CloudAppRemoteDataEndPointImpl_Factory implements Factory<CloudAppRemoteDataEndPointImpl> {
  // Each field holds the Provider for the constructor parameter of the same name and is read only
  // when get is called.
  private final Provider<CloudAppFileController> cloudAppRemoteFileControllerProvider;

  private final Provider<Log> logProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<DeletePlaylistTask.Factory> deletePlaylistTaskFactoryProvider;

  private final Provider<CachedDescriptionTask> cachedDescriptionTaskProvider;

  // Only stores the providers; nothing is resolved and no endpoint is built until get.
  public CloudAppRemoteDataEndPointImpl_Factory(
      Provider<CloudAppFileController> cloudAppRemoteFileControllerProvider, Provider<Log> logProvider, Provider<CoroutineContextProvider> coroutineContextProvider, Provider<DeletePlaylistTask.Factory> deletePlaylistTaskFactoryProvider, Provider<CachedDescriptionTask> cachedDescriptionTaskProvider) {
    this.cloudAppRemoteFileControllerProvider = cloudAppRemoteFileControllerProvider;
    this.logProvider = logProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.deletePlaylistTaskFactoryProvider = deletePlaylistTaskFactoryProvider;
    this.cachedDescriptionTaskProvider = cachedDescriptionTaskProvider;
  }

  // Resolves all five providers, in constructor order, and builds a new endpoint from them on
  // every call; this method keeps no cache.
  @Override
  public CloudAppRemoteDataEndPointImpl get() {
    return newInstance(cloudAppRemoteFileControllerProvider.get(), logProvider.get(), coroutineContextProvider.get(), deletePlaylistTaskFactoryProvider.get(), cachedDescriptionTaskProvider.get());
  }

  // Static shortcut for the constructor, taking the providers in the same order.
  public static CloudAppRemoteDataEndPointImpl_Factory create(
      Provider<CloudAppFileController> cloudAppRemoteFileControllerProvider, Provider<Log> logProvider, Provider<CoroutineContextProvider> coroutineContextProvider, Provider<DeletePlaylistTask.Factory> deletePlaylistTaskFactoryProvider, Provider<CachedDescriptionTask> cachedDescriptionTaskProvider) {
    return new CloudAppRemoteDataEndPointImpl_Factory(cloudAppRemoteFileControllerProvider, logProvider, coroutineContextProvider, deletePlaylistTaskFactoryProvider, cachedDescriptionTaskProvider);
  }

  // Builds an endpoint straight from values already resolved, skipping the providers; the
  // arguments map one-to-one onto the endpoint's constructor.
  public static CloudAppRemoteDataEndPointImpl newInstance(
      CloudAppFileController cloudAppRemoteFileController, Log log,
      CoroutineContextProvider coroutineContextProvider,
      DeletePlaylistTask.Factory deletePlaylistTaskFactory,
      CachedDescriptionTask cachedDescriptionTask) {
    return new CloudAppRemoteDataEndPointImpl(cloudAppRemoteFileController, log, coroutineContextProvider, deletePlaylistTaskFactory, cachedDescriptionTask);
  }
}
