/*
 * Creates ThumbnailBuilderHelperImpl objects for Dagger from a ThumbnailBuilder. The
 * ClientSyncHelperModule factory consumes instances of this type and exposes them as the
 * ThumbnailBuilderHelper interface; the singleton scope sits on that interface binding, while this
 * factory declares none.
 */
package com.minonia.android.clientsync.implementation;

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ThumbnailBuilderHelperImpl_Factory implements Factory<ThumbnailBuilderHelperImpl> {
  private final Provider<ThumbnailBuilder> thumbnailBuilderProvider;

  public ThumbnailBuilderHelperImpl_Factory(Provider<ThumbnailBuilder> thumbnailBuilderProvider) {
    this.thumbnailBuilderProvider = thumbnailBuilderProvider;
  }

  @Override
  public ThumbnailBuilderHelperImpl get() {
    // The builder is resolved on each call, then handed to the constructor through newInstance().
    return newInstance(thumbnailBuilderProvider.get());
  }

  public static ThumbnailBuilderHelperImpl_Factory create(
      Provider<ThumbnailBuilder> thumbnailBuilderProvider) {
    return new ThumbnailBuilderHelperImpl_Factory(thumbnailBuilderProvider);
  }

  public static ThumbnailBuilderHelperImpl newInstance(ThumbnailBuilder thumbnailBuilder) {
    return new ThumbnailBuilderHelperImpl(thumbnailBuilder);
  }
}
