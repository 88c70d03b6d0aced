/*
 * Binds the Id3Service interface to an Id3ServiceImpl. get() resolves the implementation from
 * id3ServiceProvider and passes it to Id3Module's provide method, and the value it returns is what
 * injection sites receive. A null result from the module becomes a NullPointerException.
 */
package com.minonia.android.di;

import com.minonia.android.Id3Service;
import com.minonia.android.Id3ServiceImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope metadata names Singleton, yet get() delegates to the module on every call, so any
 * single-instance guarantee comes from the component around this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Id3Module_ProvideId3Service$id3_android_releaseFactory implements Factory<Id3Service> {
  private final Id3Module module;

  private final Provider<Id3ServiceImpl> id3ServiceProvider;

  public Id3Module_ProvideId3Service$id3_android_releaseFactory(Id3Module module,
      Provider<Id3ServiceImpl> id3ServiceProvider) {
    this.module = module;
    this.id3ServiceProvider = id3ServiceProvider;
  }

  @Override
  public Id3Service get() {
    return provideId3Service$id3_android_release(module, id3ServiceProvider.get());
  }

  public static Id3Module_ProvideId3Service$id3_android_releaseFactory create(Id3Module module,
      Provider<Id3ServiceImpl> id3ServiceProvider) {
    return new Id3Module_ProvideId3Service$id3_android_releaseFactory(module, id3ServiceProvider);
  }

  // Follows the same path as get(), minus the Provider lookup.
  public static Id3Service provideId3Service$id3_android_release(Id3Module instance,
      Id3ServiceImpl id3Service) {
    return Preconditions.checkNotNullFromProvides(instance.provideId3Service$id3_android_release(id3Service));
  }
}
