/*
 * Binds the PrivateFolderIntegrationConfig interface by taking a
 * PrivateFolderIntegrationConfigImpl from its provider and returning whatever the module's
 * providePrivateFolderIntegrationConfig makes of it. Consumers can therefore ask for the interface
 * while only this factory depends on the concrete class. Although the scope metadata is Singleton,
 * nothing here stores the result, so each get call repeats the provider lookup and the module
 * call. The two static methods split the work: create assembles the factory, and
 * providePrivateFolderIntegrationConfig applies the module and its null check to a config already
 * in hand.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.di;

import com.minonia.mobilecomponents.android.privatefolder.ux.integration.PrivateFolderIntegrationConfig;
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.PrivateFolderIntegrationConfigImpl;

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
    "rawtypes"
})
public final class PrivateFolderUxProviderModule_ProvidePrivateFolderIntegrationConfigFactory implements Factory<PrivateFolderIntegrationConfig> {
  private final PrivateFolderUxProviderModule module;

  // Typed to the implementation class, so the module method receives the concrete config and
  // exposes it under the interface.
  private final Provider<PrivateFolderIntegrationConfigImpl> privateFolderIntegrationConfigProvider;

  public PrivateFolderUxProviderModule_ProvidePrivateFolderIntegrationConfigFactory(
      PrivateFolderUxProviderModule module,
      Provider<PrivateFolderIntegrationConfigImpl> privateFolderIntegrationConfigProvider) {
    this.module = module;
    this.privateFolderIntegrationConfigProvider = privateFolderIntegrationConfigProvider;
  }

  @Override
  public PrivateFolderIntegrationConfig get() {
    // The module instance captured at construction is reused for every call, so any state the
    // module holds is shared across all configs it supplies.
    return providePrivateFolderIntegrationConfig(module, privateFolderIntegrationConfigProvider.get());
  }

  public static PrivateFolderUxProviderModule_ProvidePrivateFolderIntegrationConfigFactory create(
      PrivateFolderUxProviderModule module,
      Provider<PrivateFolderIntegrationConfigImpl> privateFolderIntegrationConfigProvider) {
    return new PrivateFolderUxProviderModule_ProvidePrivateFolderIntegrationConfigFactory(module, privateFolderIntegrationConfigProvider);
  }

  public static PrivateFolderIntegrationConfig providePrivateFolderIntegrationConfig(
      PrivateFolderUxProviderModule instance,
      PrivateFolderIntegrationConfigImpl privateFolderIntegrationConfig) {
    // Guards the interface binding: if the module yields null, a NullPointerException is thrown
    // here rather than a null being injected.
    return Preconditions.checkNotNullFromProvides(instance.providePrivateFolderIntegrationConfig(privateFolderIntegrationConfig));
  }
}
