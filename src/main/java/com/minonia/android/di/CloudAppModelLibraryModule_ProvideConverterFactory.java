/*
 * Binds the Converter interface to whatever the module's provideConverter returns for a
 * CloudAppConverter drawn from its provider. get() makes the provider call and delegates to the
 * static provideConverter, which applies the null check.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.CloudAppConverter;
import com.bridato.syncdrive.android.model.util.Converter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded as metadata, yet this class still calls the module on every get().
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CloudAppModelLibraryModule_ProvideConverterFactory implements Factory<Converter> {
  private final CloudAppModelLibraryModule module;

  /**
   * Not invoked until get(), so building the factory never constructs a converter.
   */
  private final Provider<CloudAppConverter> cloudAppConverterProvider;

  public CloudAppModelLibraryModule_ProvideConverterFactory(CloudAppModelLibraryModule module,
      Provider<CloudAppConverter> cloudAppConverterProvider) {
    this.module = module;
    this.cloudAppConverterProvider = cloudAppConverterProvider;
  }

  @Override
  public Converter get() {
    return provideConverter(module, cloudAppConverterProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideConverterFactory create(
      CloudAppModelLibraryModule module, Provider<CloudAppConverter> cloudAppConverterProvider) {
    return new CloudAppModelLibraryModule_ProvideConverterFactory(module, cloudAppConverterProvider);
  }

  public static Converter provideConverter(CloudAppModelLibraryModule instance,
      CloudAppConverter cloudAppConverter) {
    // A null converter from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideConverter(cloudAppConverter));
  }
}
