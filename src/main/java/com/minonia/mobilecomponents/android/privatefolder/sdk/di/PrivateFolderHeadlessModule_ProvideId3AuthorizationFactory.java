/*
 * Provides the Id3Authorization binding. get() takes an Id3AuthorizationImpl from its provider,
 * hands it with the stored module to provideId3Authorization, and null-checks the result. create
 * wraps the constructor, and neither resolves anything.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3Authorization;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped: no scope value is recorded, and the factory keeps no returned instance between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PrivateFolderHeadlessModule_ProvideId3AuthorizationFactory implements Factory<Id3Authorization> {
  private final PrivateFolderHeadlessModule module;

  private final Provider<Id3AuthorizationImpl> id3AuthorizationImplProvider;

  public PrivateFolderHeadlessModule_ProvideId3AuthorizationFactory(
      PrivateFolderHeadlessModule module,
      Provider<Id3AuthorizationImpl> id3AuthorizationImplProvider) {
    this.module = module;
    this.id3AuthorizationImplProvider = id3AuthorizationImplProvider;
  }

  @Override
  public Id3Authorization get() {
    // The provider lookup happens inside get(), so building this factory never triggers a lookup
    // of the impl.
    return provideId3Authorization(module, id3AuthorizationImplProvider.get());
  }

  public static PrivateFolderHeadlessModule_ProvideId3AuthorizationFactory create(
      PrivateFolderHeadlessModule module, Provider<Id3AuthorizationImpl> id3AuthorizationImplProvider) {
    return new PrivateFolderHeadlessModule_ProvideId3AuthorizationFactory(module, id3AuthorizationImplProvider);
  }

  public static Id3Authorization provideId3Authorization(PrivateFolderHeadlessModule instance,
      Id3AuthorizationImpl id3AuthorizationImpl) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideId3Authorization(id3AuthorizationImpl));
  }
}
