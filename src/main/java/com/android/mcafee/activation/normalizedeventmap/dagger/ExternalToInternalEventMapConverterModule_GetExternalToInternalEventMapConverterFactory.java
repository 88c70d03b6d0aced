/*
 * Supplies the ExternalToInternalEventMapConverter binding by passing a NameMappingJSONProvider to
 * ExternalToInternalEventMapConverterModule. get resolves the name-mapping provider, and the
 * static helper then invokes the module method and checks the result for null. No converter is
 * cached here, so every get builds through the module again.
 */
package com.android.mcafee.activation.normalizedeventmap.dagger;

import com.android.mcafee.activation.normalizedeventmap.ExternalToInternalEventMapConverter;
import com.android.mcafee.activation.normalizedeventmap.NameMappingJSONProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ExternalToInternalEventMapConverterModule_GetExternalToInternalEventMapConverterFactory implements Factory<ExternalToInternalEventMapConverter> {
  private final ExternalToInternalEventMapConverterModule module;

  /**
   * This is a Provider rather than a direct NameMappingJSONProvider, so the mapping source is
   * looked up on each get call.
   */
  private final Provider<NameMappingJSONProvider> nameMappingProvider;

  public ExternalToInternalEventMapConverterModule_GetExternalToInternalEventMapConverterFactory(
      ExternalToInternalEventMapConverterModule module,
      Provider<NameMappingJSONProvider> nameMappingProvider) {
    this.module = module;
    this.nameMappingProvider = nameMappingProvider;
  }

  @Override
  public ExternalToInternalEventMapConverter get() {
    // The lookup happens inside get, so building this factory does not by itself create a
    // NameMappingJSONProvider.
    return getExternalToInternalEventMapConverter(module, nameMappingProvider.get());
  }

  public static ExternalToInternalEventMapConverterModule_GetExternalToInternalEventMapConverterFactory create(
      ExternalToInternalEventMapConverterModule module,
      Provider<NameMappingJSONProvider> nameMappingProvider) {
    return new ExternalToInternalEventMapConverterModule_GetExternalToInternalEventMapConverterFactory(module, nameMappingProvider);
  }

  public static ExternalToInternalEventMapConverter getExternalToInternalEventMapConverter(
      ExternalToInternalEventMapConverterModule instance, NameMappingJSONProvider nameMapping) {
    // A null converter from the module throws a NullPointerException here, so dependents never
    // receive null from this binding.
    return Preconditions
        .checkNotNullFromProvides(instance.getExternalToInternalEventMapConverter(nameMapping));
  }
}
