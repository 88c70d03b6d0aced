/*
 * Binds the BasicSaltConfiguration interface to the result of
 * ModelLibraryModule.provideBasicSaltConfiguration for a BasicSaltConfigurationImpl. get() fetches
 * the implementation from basicSaltConfigurationProvider and passes it through the module method.
 * The binding is recorded as singleton-scoped and carries no qualifier.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.salt.config.BasicSaltConfigurationImpl;
import com.minonia.salt.configuration.modules.BasicSaltConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
    "KotlinInternalInJava"
})
public final class ModelLibraryModule_ProvideBasicSaltConfigurationFactory implements Factory<BasicSaltConfiguration> {
  private final ModelLibraryModule module;

  // Source of the concrete configuration; each get() asks it for an instance.
  private final Provider<BasicSaltConfigurationImpl> basicSaltConfigurationProvider;

  public ModelLibraryModule_ProvideBasicSaltConfigurationFactory(ModelLibraryModule module,
      Provider<BasicSaltConfigurationImpl> basicSaltConfigurationProvider) {
    this.module = module;
    this.basicSaltConfigurationProvider = basicSaltConfigurationProvider;
  }

  @Override
  public BasicSaltConfiguration get() {
    // No caching happens here, so repeated calls repeat both the provider lookup and the module
    // call.
    return provideBasicSaltConfiguration(module, basicSaltConfigurationProvider.get());
  }

  public static ModelLibraryModule_ProvideBasicSaltConfigurationFactory create(
      ModelLibraryModule module,
      Provider<BasicSaltConfigurationImpl> basicSaltConfigurationProvider) {
    // Same as the constructor; the module and provider are stored without being dereferenced.
    return new ModelLibraryModule_ProvideBasicSaltConfigurationFactory(module, basicSaltConfigurationProvider);
  }

  public static BasicSaltConfiguration provideBasicSaltConfiguration(ModelLibraryModule instance,
      BasicSaltConfigurationImpl basicSaltConfigurationImpl) {
    // The module's result is checked, and a null becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBasicSaltConfiguration(basicSaltConfigurationImpl));
  }
}
