/*
 * Builds LoadRequestCall instances by joining three injected collaborators with the four
 * per-request arguments. create() and the constructor only store the providers, and nothing is
 * resolved until get() runs. Each get() call asks every provider again and forwards the results to
 * newInstance. newInstance passes the injected values first, then the DAO, the active set, the
 * request and the preview folder, in the constructor's parameter order.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.LoadRequest;
import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoadRequestCall_Factory {
  private final Provider<ThreadUtils> threadUtilsProvider;

  private final Provider<LocalThumbnailsFactory> localThumbnailsFactoryProvider;

  private final Provider<Log> logProvider;

  public LoadRequestCall_Factory(Provider<ThreadUtils> threadUtilsProvider,
      Provider<LocalThumbnailsFactory> localThumbnailsFactoryProvider,
      Provider<Log> logProvider) {
    this.threadUtilsProvider = threadUtilsProvider;
    this.localThumbnailsFactoryProvider = localThumbnailsFactoryProvider;
    this.logProvider = logProvider;
  }

  public static LoadRequestCall_Factory create(Provider<ThreadUtils> threadUtilsProvider,
      Provider<LocalThumbnailsFactory> localThumbnailsFactoryProvider,
      Provider<Log> logProvider) {
    return new LoadRequestCall_Factory(threadUtilsProvider, localThumbnailsFactoryProvider, logProvider);
  }

  public static LoadRequestCall newInstance(ThreadUtils threadUtils,
      LocalThumbnailsFactory localThumbnailsFactory, Log log,
      ThumbnailLocalFileDao thumbnailLocalFileDao, Set<LoadRequest> activeRequests,
      LoadRequest requestReference, String previewFolder) {
    return new LoadRequestCall(threadUtils, localThumbnailsFactory, log, thumbnailLocalFileDao, activeRequests, requestReference, previewFolder);
  }

  /**
   * Whether each provider returns a new or a shared object depends on how its binding is scoped;
   * this method only forwards what it receives.
   */
  public LoadRequestCall get(ThumbnailLocalFileDao thumbnailLocalFileDao,
      Set<LoadRequest> activeRequests, LoadRequest requestReference, String previewFolder) {
    return newInstance(threadUtilsProvider.get(), localThumbnailsFactoryProvider.get(), logProvider.get(), thumbnailLocalFileDao, activeRequests, requestReference, previewFolder);
  }
}
