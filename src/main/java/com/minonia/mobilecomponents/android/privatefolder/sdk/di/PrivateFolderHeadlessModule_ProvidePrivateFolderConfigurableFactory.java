/*
 * Exposes PrivateFolderConfigurable by giving the module's providePrivateFolderConfigurable method
 * a PrivateFolderConfiguration resolved from its provider. The result is null-checked and
 * returned. The factory's only state is the module and that provider, both final and fixed at
 * construction.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.configuration.PrivateFolderConfigurable;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.configuration.PrivateFolderConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is recorded only as metadata, unlike the unscoped authorization bindings of the same
 * module. The class itself never caches, so each get() calls the module again.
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
public final class PrivateFolderHeadlessModule_ProvidePrivateFolderConfigurableFactory implements Factory<PrivateFolderConfigurable> {
  private final PrivateFolderHeadlessModule module;

  private final Provider<PrivateFolderConfiguration> privateFolderConfigurationProvider;

  public PrivateFolderHeadlessModule_ProvidePrivateFolderConfigurableFactory(
      PrivateFolderHeadlessModule module,
      Provider<PrivateFolderConfiguration> privateFolderConfigurationProvider) {
    this.module = module;
    this.privateFolderConfigurationProvider = privateFolderConfigurationProvider;
  }

  @Override
  public PrivateFolderConfigurable get() {
    // The configuration is requested from the provider on every call, so this factory never holds
    // on to a configuration object itself.
    return providePrivateFolderConfigurable(module, privateFolderConfigurationProvider.get());
  }

  public static PrivateFolderHeadlessModule_ProvidePrivateFolderConfigurableFactory create(
      PrivateFolderHeadlessModule module,
      Provider<PrivateFolderConfiguration> privateFolderConfigurationProvider) {
    return new PrivateFolderHeadlessModule_ProvidePrivateFolderConfigurableFactory(module, privateFolderConfigurationProvider);
  }

  public static PrivateFolderConfigurable providePrivateFolderConfigurable(
      PrivateFolderHeadlessModule instance, PrivateFolderConfiguration privateFolderConfiguration) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, which
    // keeps null out of the graph.
    return Preconditions.checkNotNullFromProvides(instance.providePrivateFolderConfigurable(privateFolderConfiguration));
  }
}
