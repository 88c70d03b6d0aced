/*
 * Dagger-generated factory for Mpeg4DateHelper. Its ScopeMetadata names no scope, so each get()
 * resolves a Log and a MediaStoreHelper and returns a brand-new helper. DateHelper calls get() for
 * every lookup, so each file scan starts with fresh date and seek counters.
 */
package com.bridato.syncdrive.android.model.timeline;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class Mpeg4DateHelper_Factory implements Factory<Mpeg4DateHelper> {
  private final Provider<Log> logProvider;

  private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  public Mpeg4DateHelper_Factory(Provider<Log> logProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider) {
    this.logProvider = logProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
  }

  @Override
  public Mpeg4DateHelper get() {
    return newInstance(logProvider.get(), mediaStoreHelperProvider.get());
  }

  public static Mpeg4DateHelper_Factory create(Provider<Log> logProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider) {
    return new Mpeg4DateHelper_Factory(logProvider, mediaStoreHelperProvider);
  }

  /**
   * Builds a helper directly from resolved values, bypassing the providers.
   */
  public static Mpeg4DateHelper newInstance(Log log, MediaStoreHelper mediaStoreHelper) {
    return new Mpeg4DateHelper(log, mediaStoreHelper);
  }
}
