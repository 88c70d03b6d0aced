/*
 * Maps the concrete VzPrivateFolderAllContentCapability to the PrivateFolderAllContentCapability
 * type. Code asking Dagger for that type receives whatever the module's
 * provideVzPrivateFolderAllContentCapability returns for the injected instance. The factory holds
 * no cached value; each get() asks the provider and calls the module again.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import com.minonia.mobilecomponents.android.privatefolder.ux.content.PrivateFolderAllContentCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.VzPrivateFolderAllContentCapability;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderAllContentCapabilityFactory implements Factory<PrivateFolderAllContentCapability> {
  private final VzPrivateFolderUxProviderModule module;

  private final Provider<VzPrivateFolderAllContentCapability> vzPrivateFolderAllContentCapabilityProvider;

  public VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderAllContentCapabilityFactory(
      VzPrivateFolderUxProviderModule module,
      Provider<VzPrivateFolderAllContentCapability> vzPrivateFolderAllContentCapabilityProvider) {
    this.module = module;
    this.vzPrivateFolderAllContentCapabilityProvider = vzPrivateFolderAllContentCapabilityProvider;
  }

  @Override
  public PrivateFolderAllContentCapability get() {
    // If the provider hands back a new instance per call, each get() yields a different capability
    // object, because no instance is reused in this class.
    return provideVzPrivateFolderAllContentCapability(module, vzPrivateFolderAllContentCapabilityProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderAllContentCapabilityFactory create(
      VzPrivateFolderUxProviderModule module,
      Provider<VzPrivateFolderAllContentCapability> vzPrivateFolderAllContentCapabilityProvider) {
    return new VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderAllContentCapabilityFactory(module, vzPrivateFolderAllContentCapabilityProvider);
  }

  public static PrivateFolderAllContentCapability provideVzPrivateFolderAllContentCapability(
      VzPrivateFolderUxProviderModule instance,
      VzPrivateFolderAllContentCapability vzPrivateFolderAllContentCapability) {
    // Fails with a NullPointerException when the module returns null, instead of passing the null
    // on.
    return Preconditions.checkNotNullFromProvides(instance.provideVzPrivateFolderAllContentCapability(vzPrivateFolderAllContentCapability));
  }
}
