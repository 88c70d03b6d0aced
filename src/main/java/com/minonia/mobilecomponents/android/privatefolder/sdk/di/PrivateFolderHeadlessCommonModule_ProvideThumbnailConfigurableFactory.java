/*
 * Supplies the ThumbnailConfigurable binding. get() pulls a ThumbnailConfigurableImpl.Factory from
 * its provider and passes it, with the stored module, to the module's provideThumbnailConfigurable
 * method, then rejects a null result. The static create builds the factory. The static
 * provideThumbnailConfigurable runs the same module call for callers that already hold the
 * argument.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailConfigurableImpl;
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton appears here only as recorded scope metadata. The class keeps no instance itself, so
 * every get() calls the module method again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PrivateFolderHeadlessCommonModule_ProvideThumbnailConfigurableFactory implements Factory<ThumbnailConfigurable> {
  private final PrivateFolderHeadlessCommonModule module;

  private final Provider<ThumbnailConfigurableImpl.Factory> thumbnailConfigurableImplFactoryProvider;

  public PrivateFolderHeadlessCommonModule_ProvideThumbnailConfigurableFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<ThumbnailConfigurableImpl.Factory> thumbnailConfigurableImplFactoryProvider) {
    this.module = module;
    this.thumbnailConfigurableImplFactoryProvider = thumbnailConfigurableImplFactoryProvider;
  }

  @Override
  public ThumbnailConfigurable get() {
    // The factory dependency is resolved from its provider when get() runs, not at construction,
    // so each call receives whatever the provider returns at that moment.
    return provideThumbnailConfigurable(module, thumbnailConfigurableImplFactoryProvider.get());
  }

  public static PrivateFolderHeadlessCommonModule_ProvideThumbnailConfigurableFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<ThumbnailConfigurableImpl.Factory> thumbnailConfigurableImplFactoryProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideThumbnailConfigurableFactory(module, thumbnailConfigurableImplFactoryProvider);
  }

  public static ThumbnailConfigurable provideThumbnailConfigurable(
      PrivateFolderHeadlessCommonModule instance, ThumbnailConfigurableImpl.Factory factory) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideThumbnailConfigurable(factory));
  }
}
