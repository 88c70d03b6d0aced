/*
 * Supplies MediaMetadataRetriever instances to a Dagger graph by passing a provided Context to its
 * constructor. get() builds a new retriever wrapper on each call and keeps none, so the singleton
 * scope named in the annotations is not applied here.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * A provider of the application-scoped instance of {@link MediaMetadataRetriever}.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaMetadataRetriever_Factory implements Factory<MediaMetadataRetriever> {
  private final Provider<Context> contextProvider;

  public MediaMetadataRetriever_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaMetadataRetriever get() {
    // The Context is fetched at call time, not when the factory is built.
    return newInstance(contextProvider.get());
  }

  // Static builders let generated component code make the factory or the retriever without calling
  // get().
  public static MediaMetadataRetriever_Factory create(Provider<Context> contextProvider) {
    return new MediaMetadataRetriever_Factory(contextProvider);
  }

  public static MediaMetadataRetriever newInstance(Context context) {
    return new MediaMetadataRetriever(context);
  }
}
