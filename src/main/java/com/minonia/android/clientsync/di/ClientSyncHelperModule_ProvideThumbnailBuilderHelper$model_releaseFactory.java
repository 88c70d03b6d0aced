/*
 * Supplies the ThumbnailBuilderHelper interface to Dagger by asking a ClientSyncHelperModule
 * instance to turn a ThumbnailBuilderHelperImpl into that interface type. get() pulls an
 * implementation from its provider on each call and hands it to the static provide method, which
 * rejects a null result. The singleton scope declared here is applied by the component that wraps
 * this factory, not by the factory itself.
 */
package com.minonia.android.clientsync.di;

import com.minonia.android.clientsync.implementation.ThumbnailBuilderHelperImpl;
import com.minonia.mobilecomponents.android.clientsync.helper.ThumbnailBuilderHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ClientSyncHelperModule_ProvideThumbnailBuilderHelper$model_releaseFactory implements Factory<ThumbnailBuilderHelper> {
  private final ClientSyncHelperModule module;

  private final Provider<ThumbnailBuilderHelperImpl> thumbnailBuilderHelperProvider;

  public ClientSyncHelperModule_ProvideThumbnailBuilderHelper$model_releaseFactory(
      ClientSyncHelperModule module,
      Provider<ThumbnailBuilderHelperImpl> thumbnailBuilderHelperProvider) {
    this.module = module;
    this.thumbnailBuilderHelperProvider = thumbnailBuilderHelperProvider;
  }

  @Override
  public ThumbnailBuilderHelper get() {
    // The implementation is resolved here rather than in the constructor, so building the factory
    // does not build the helper.
    return provideThumbnailBuilderHelper$model_release(module, thumbnailBuilderHelperProvider.get());
  }

  public static ClientSyncHelperModule_ProvideThumbnailBuilderHelper$model_releaseFactory create(
      ClientSyncHelperModule module,
      Provider<ThumbnailBuilderHelperImpl> thumbnailBuilderHelperProvider) {
    return new ClientSyncHelperModule_ProvideThumbnailBuilderHelper$model_releaseFactory(module, thumbnailBuilderHelperProvider);
  }

  public static ThumbnailBuilderHelper provideThumbnailBuilderHelper$model_release(
      ClientSyncHelperModule instance, ThumbnailBuilderHelperImpl thumbnailBuilderHelper) {
    // checkNotNullFromProvides throws if the module method returns null, so a null never reaches
    // an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideThumbnailBuilderHelper$model_release(thumbnailBuilderHelper));
  }
}
