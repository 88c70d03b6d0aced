/*
 * Supplies a PrivateFolderViewCapability built from a PrivateFolderAllContentCapability. get()
 * takes the all-content capability from its provider, hands it to the held module's
 * providePrivateFolderAllContentCapability, and returns the result under the shared capability
 * type. The manual-upload factory also returns PrivateFolderViewCapability, and this class records
 * no qualifier that would tell the two apart.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.di;

import com.minonia.mobilecomponents.android.privatefolder.ux.capability.PrivateFolderViewCapability;
import com.minonia.mobilecomponents.android.privatefolder.ux.content.PrivateFolderAllContentCapability;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderUxProviderModule_ProvidePrivateFolderAllContentCapabilityFactory implements Factory<PrivateFolderViewCapability> {
  private final PrivateFolderUxProviderModule module;

  private final Provider<PrivateFolderAllContentCapability> privateFolderAllContentCapabilityProvider;

  public PrivateFolderUxProviderModule_ProvidePrivateFolderAllContentCapabilityFactory(
      PrivateFolderUxProviderModule module,
      Provider<PrivateFolderAllContentCapability> privateFolderAllContentCapabilityProvider) {
    this.module = module;
    this.privateFolderAllContentCapabilityProvider = privateFolderAllContentCapabilityProvider;
  }

  @Override
  public PrivateFolderViewCapability get() {
    // The provider is asked first, then the module method. Both run on every call, since nothing
    // is cached.
    return providePrivateFolderAllContentCapability(module, privateFolderAllContentCapabilityProvider.get());
  }

  public static PrivateFolderUxProviderModule_ProvidePrivateFolderAllContentCapabilityFactory create(
      PrivateFolderUxProviderModule module,
      Provider<PrivateFolderAllContentCapability> privateFolderAllContentCapabilityProvider) {
    return new PrivateFolderUxProviderModule_ProvidePrivateFolderAllContentCapabilityFactory(module, privateFolderAllContentCapabilityProvider);
  }

  public static PrivateFolderViewCapability providePrivateFolderAllContentCapability(
      PrivateFolderUxProviderModule instance,
      PrivateFolderAllContentCapability privateFolderAllContentCapability) {
    // A null from the module method becomes a NullPointerException rather than a null capability.
    return Preconditions.checkNotNullFromProvides(instance.providePrivateFolderAllContentCapability(privateFolderAllContentCapability));
  }
}
