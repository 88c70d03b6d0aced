/*
 * Binds VzPrivateFolderCapability to the PrivateFolderCapability type. get() takes the concrete
 * instance from its Provider, gives it to the module's provideVzPrivateFolderCapability and
 * returns that result after a null check.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import com.minonia.mobilecomponents.android.privatefolder.ux.PrivateFolderCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.VzPrivateFolderCapability;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderCapabilityFactory implements Factory<PrivateFolderCapability> {
  /**
   * The module whose provide method does the mapping; the field is final, so it is never replaced
   * after construction.
   */
  private final VzPrivateFolderUxProviderModule module;

  private final Provider<VzPrivateFolderCapability> vzPrivateFolderCapabilityProvider;

  public VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderCapabilityFactory(
      VzPrivateFolderUxProviderModule module,
      Provider<VzPrivateFolderCapability> vzPrivateFolderCapabilityProvider) {
    this.module = module;
    this.vzPrivateFolderCapabilityProvider = vzPrivateFolderCapabilityProvider;
  }

  @Override
  public PrivateFolderCapability get() {
    // Returns the declared PrivateFolderCapability type, so callers see only that type's members.
    return provideVzPrivateFolderCapability(module, vzPrivateFolderCapabilityProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderCapabilityFactory create(
      VzPrivateFolderUxProviderModule module,
      Provider<VzPrivateFolderCapability> vzPrivateFolderCapabilityProvider) {
    // Does not call the provider, so construction alone triggers no lookup.
    return new VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderCapabilityFactory(module, vzPrivateFolderCapabilityProvider);
  }

  public static PrivateFolderCapability provideVzPrivateFolderCapability(
      VzPrivateFolderUxProviderModule instance,
      VzPrivateFolderCapability vzPrivateFolderCapability) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException before it is
    // handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideVzPrivateFolderCapability(vzPrivateFolderCapability));
  }
}
