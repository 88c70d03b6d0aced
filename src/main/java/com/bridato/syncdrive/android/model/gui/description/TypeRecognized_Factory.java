/*
 * Supplies TypeRecognized objects to Dagger by reading an ApiConfigManager from the stored
 * provider and passing it to the constructor through newInstance.
 */
package com.bridato.syncdrive.android.model.gui.description;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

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
public final class TypeRecognized_Factory implements Factory<TypeRecognized> {
  // The provider is only queried when get() runs, so the ApiConfigManager is resolved when an
  // object is requested, not when the factory is built.
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  public TypeRecognized_Factory(Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public TypeRecognized get() {
    // A new TypeRecognized is built on every call; the Singleton scope in the metadata is not
    // applied by this method.
    return newInstance(apiConfigManagerProvider.get());
  }

  public static TypeRecognized_Factory create(
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    return new TypeRecognized_Factory(apiConfigManagerProvider);
  }

  // Skips the provider, for callers that already hold an ApiConfigManager.
  public static TypeRecognized newInstance(ApiConfigManager apiConfigManager) {
    return new TypeRecognized(apiConfigManager);
  }
}
