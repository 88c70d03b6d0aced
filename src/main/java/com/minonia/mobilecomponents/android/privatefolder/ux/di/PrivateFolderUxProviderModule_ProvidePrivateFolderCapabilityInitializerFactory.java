/*
 * Supplies the CapabilityInitializer binding by pulling a PrivateFolderCapabilityInitializer from
 * its provider and passing it through the module's providePrivateFolderCapabilityInitializer
 * method, which decides what is returned under the broader interface type. The singleton scope
 * metadata marks this binding for a single shared instance, but the factory keeps no cache of its
 * own. Every get call asks both the provider and the module again. The static create builds the
 * factory for the wiring, and the static provide method runs the module call directly when the
 * initializer is already available.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.di;

import com.minonia.android.features.capsyl.capability.CapabilityInitializer;
import com.minonia.mobilecomponents.android.privatefolder.ux.capability.PrivateFolderCapabilityInitializer;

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
public final class PrivateFolderUxProviderModule_ProvidePrivateFolderCapabilityInitializerFactory implements Factory<CapabilityInitializer> {
  private final PrivateFolderUxProviderModule module;

  // Holds the concrete initializer source, not the result; the module call turns its output into
  // the CapabilityInitializer type.
  private final Provider<PrivateFolderCapabilityInitializer> privateFolderCapabilityInitializerProvider;

  public PrivateFolderUxProviderModule_ProvidePrivateFolderCapabilityInitializerFactory(
      PrivateFolderUxProviderModule module,
      Provider<PrivateFolderCapabilityInitializer> privateFolderCapabilityInitializerProvider) {
    this.module = module;
    this.privateFolderCapabilityInitializerProvider = privateFolderCapabilityInitializerProvider;
  }

  @Override
  public CapabilityInitializer get() {
    // The provider is read before the module method runs, so a failure while building the
    // initializer is thrown from here, before the module is reached.
    return providePrivateFolderCapabilityInitializer(module, privateFolderCapabilityInitializerProvider.get());
  }

  public static PrivateFolderUxProviderModule_ProvidePrivateFolderCapabilityInitializerFactory create(
      PrivateFolderUxProviderModule module,
      Provider<PrivateFolderCapabilityInitializer> privateFolderCapabilityInitializerProvider) {
    return new PrivateFolderUxProviderModule_ProvidePrivateFolderCapabilityInitializerFactory(module, privateFolderCapabilityInitializerProvider);
  }

  public static CapabilityInitializer providePrivateFolderCapabilityInitializer(
      PrivateFolderUxProviderModule instance,
      PrivateFolderCapabilityInitializer privateFolderCapabilityInitializer) {
    // A null return from the module becomes a NullPointerException here instead of being handed to
    // whatever consumes the initializer.
    return Preconditions.checkNotNullFromProvides(instance.providePrivateFolderCapabilityInitializer(privateFolderCapabilityInitializer));
  }
}
