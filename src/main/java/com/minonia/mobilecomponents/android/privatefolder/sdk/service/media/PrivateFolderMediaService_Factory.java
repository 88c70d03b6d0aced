/*
 * Builds PrivateFolderMediaService instances for Dagger from two providers, a Log and a
 * ThumbnailService. get() resolves both providers and passes the results to newInstance, which
 * calls the constructor. create wraps the two providers in a new factory.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service.media;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderMediaService_Factory implements Factory<PrivateFolderMediaService> {
  private final Provider<Log> logProvider;

  private final Provider<ThumbnailService> thumbnailServiceProvider;

  public PrivateFolderMediaService_Factory(Provider<Log> logProvider,
      Provider<ThumbnailService> thumbnailServiceProvider) {
    this.logProvider = logProvider;
    this.thumbnailServiceProvider = thumbnailServiceProvider;
  }

  /**
   * Every call resolves both providers again, log first as Java evaluates arguments left to right.
   * The factory keeps no instance, so any reuse depends on the providers themselves.
   */
  @Override
  public PrivateFolderMediaService get() {
    return newInstance(logProvider.get(), thumbnailServiceProvider.get());
  }

  public static PrivateFolderMediaService_Factory create(Provider<Log> logProvider,
      Provider<ThumbnailService> thumbnailServiceProvider) {
    return new PrivateFolderMediaService_Factory(logProvider, thumbnailServiceProvider);
  }

  public static PrivateFolderMediaService newInstance(Log log,
      ThumbnailService thumbnailService) {
    return new PrivateFolderMediaService(log, thumbnailService);
  }
}
