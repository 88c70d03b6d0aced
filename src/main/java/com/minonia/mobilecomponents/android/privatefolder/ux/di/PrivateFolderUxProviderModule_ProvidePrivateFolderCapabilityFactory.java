/*
 * Supplies a NavigableCapability by taking a PrivateFolderCapability from its provider and passing
 * it to the module's providePrivateFolderCapability method. The wiring calls create once and then
 * get on each request, while the static providePrivateFolderCapability makes the same module call
 * for a caller that already holds the capability. The empty scope metadata marks the binding as
 * unscoped, and the Named qualifier metadata means it is requested under a javax.inject.Named
 * qualifier.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.di;

import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigableCapability;
import com.minonia.mobilecomponents.android.privatefolder.ux.PrivateFolderCapability;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PrivateFolderUxProviderModule_ProvidePrivateFolderCapabilityFactory implements Factory<NavigableCapability> {
  private final PrivateFolderUxProviderModule module;

  // Read again on every get call, so whether each result wraps a new capability depends on this
  // provider's own binding.
  private final Provider<PrivateFolderCapability> privateFolderCapabilityProvider;

  public PrivateFolderUxProviderModule_ProvidePrivateFolderCapabilityFactory(
      PrivateFolderUxProviderModule module,
      Provider<PrivateFolderCapability> privateFolderCapabilityProvider) {
    this.module = module;
    this.privateFolderCapabilityProvider = privateFolderCapabilityProvider;
  }

  @Override
  public NavigableCapability get() {
    return providePrivateFolderCapability(module, privateFolderCapabilityProvider.get());
  }

  public static PrivateFolderUxProviderModule_ProvidePrivateFolderCapabilityFactory create(
      PrivateFolderUxProviderModule module,
      Provider<PrivateFolderCapability> privateFolderCapabilityProvider) {
    return new PrivateFolderUxProviderModule_ProvidePrivateFolderCapabilityFactory(module, privateFolderCapabilityProvider);
  }

  public static NavigableCapability providePrivateFolderCapability(
      PrivateFolderUxProviderModule instance, PrivateFolderCapability privateFolderCapability) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // null capability reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providePrivateFolderCapability(privateFolderCapability));
  }
}
