/*
 * Supplies Id3AuthorizationService by passing an Id3AuthorizationServiceImpl, resolved from its
 * provider, together with the stored module to provideId3AuthorizationService. The returned object
 * is null-checked before get() hands it on. The module and provider are final fields set once in
 * the constructor, so every call uses the same pair.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationService;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationServiceImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so nothing here marks the service as shared. This class holds no instance
 * either.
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
public final class PrivateFolderHeadlessModule_ProvideId3AuthorizationServiceFactory implements Factory<Id3AuthorizationService> {
  private final PrivateFolderHeadlessModule module;

  private final Provider<Id3AuthorizationServiceImpl> id3AuthorizationServiceImplProvider;

  public PrivateFolderHeadlessModule_ProvideId3AuthorizationServiceFactory(
      PrivateFolderHeadlessModule module,
      Provider<Id3AuthorizationServiceImpl> id3AuthorizationServiceImplProvider) {
    this.module = module;
    this.id3AuthorizationServiceImplProvider = id3AuthorizationServiceImplProvider;
  }

  @Override
  public Id3AuthorizationService get() {
    // Each get() repeats both the provider lookup and the module call.
    return provideId3AuthorizationService(module, id3AuthorizationServiceImplProvider.get());
  }

  public static PrivateFolderHeadlessModule_ProvideId3AuthorizationServiceFactory create(
      PrivateFolderHeadlessModule module,
      Provider<Id3AuthorizationServiceImpl> id3AuthorizationServiceImplProvider) {
    return new PrivateFolderHeadlessModule_ProvideId3AuthorizationServiceFactory(module, id3AuthorizationServiceImplProvider);
  }

  public static Id3AuthorizationService provideId3AuthorizationService(
      PrivateFolderHeadlessModule instance, Id3AuthorizationServiceImpl id3AuthorizationServiceImpl) {
    // A null from the module method makes this throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideId3AuthorizationService(id3AuthorizationServiceImpl));
  }
}
