/*
 * Produces a NavigableCapability from a PrivateFolderSettingsCapability by routing it through the
 * module's providePrivateFolderSettingsCapability method. Its qualifier metadata is empty, so it
 * serves the unqualified NavigableCapability key, separate from the Named NavigableCapability
 * supplied by the private folder capability factory. The scope metadata is also empty, which
 * leaves the binding unscoped; each get call fetches a settings capability from its provider and
 * calls the module again. The static create wires the factory, and the static provide method
 * performs the conversion directly.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.di;

import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigableCapability;
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.PrivateFolderSettingsCapability;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PrivateFolderUxProviderModule_ProvidePrivateFolderSettingsCapabilityFactory implements Factory<NavigableCapability> {
  private final PrivateFolderUxProviderModule module;

  // Fetched on each get, so the returned capability follows whatever lifetime this provider gives
  // the settings capability.
  private final Provider<PrivateFolderSettingsCapability> privateFolderSettingsCapabilityProvider;

  public PrivateFolderUxProviderModule_ProvidePrivateFolderSettingsCapabilityFactory(
      PrivateFolderUxProviderModule module,
      Provider<PrivateFolderSettingsCapability> privateFolderSettingsCapabilityProvider) {
    this.module = module;
    this.privateFolderSettingsCapabilityProvider = privateFolderSettingsCapabilityProvider;
  }

  @Override
  public NavigableCapability get() {
    // The provided settings capability is passed straight into the static helper, so get and
    // direct callers share one code path and the same null check.
    return providePrivateFolderSettingsCapability(module, privateFolderSettingsCapabilityProvider.get());
  }

  public static PrivateFolderUxProviderModule_ProvidePrivateFolderSettingsCapabilityFactory create(
      PrivateFolderUxProviderModule module,
      Provider<PrivateFolderSettingsCapability> privateFolderSettingsCapabilityProvider) {
    return new PrivateFolderUxProviderModule_ProvidePrivateFolderSettingsCapabilityFactory(module, privateFolderSettingsCapabilityProvider);
  }

  public static NavigableCapability providePrivateFolderSettingsCapability(
      PrivateFolderUxProviderModule instance,
      PrivateFolderSettingsCapability privateFolderSettingsCapability) {
    // A null from the module raises a NullPointerException here, keeping the unqualified
    // NavigableCapability binding non-null.
    return Preconditions.checkNotNullFromProvides(instance.providePrivateFolderSettingsCapability(privateFolderSettingsCapability));
  }
}
