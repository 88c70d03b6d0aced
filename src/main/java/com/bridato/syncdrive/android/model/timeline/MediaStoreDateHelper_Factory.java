/*
 * Dagger-generated factory for MediaStoreDateHelper. Each get() resolves a ContentResolver and a
 * Log from its providers and passes them to the constructor. get() alone builds a new instance on
 * every call; caching under the recorded Singleton scope is the component's job.
 */
package com.bridato.syncdrive.android.model.timeline;

import android.content.ContentResolver;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MediaStoreDateHelper_Factory implements Factory<MediaStoreDateHelper> {
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<Log> logProvider;

  public MediaStoreDateHelper_Factory(Provider<ContentResolver> contentResolverProvider,
      Provider<Log> logProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.logProvider = logProvider;
  }

  @Override
  public MediaStoreDateHelper get() {
    return newInstance(contentResolverProvider.get(), logProvider.get());
  }

  public static MediaStoreDateHelper_Factory create(
      Provider<ContentResolver> contentResolverProvider, Provider<Log> logProvider) {
    return new MediaStoreDateHelper_Factory(contentResolverProvider, logProvider);
  }

  /**
   * Builds the helper directly from resolved values, bypassing the providers.
   */
  public static MediaStoreDateHelper newInstance(ContentResolver contentResolver, Log log) {
    return new MediaStoreDateHelper(contentResolver, log);
  }
}
