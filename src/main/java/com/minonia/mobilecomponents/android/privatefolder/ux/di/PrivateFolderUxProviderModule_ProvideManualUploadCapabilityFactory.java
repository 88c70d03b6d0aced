/*
 * Supplies a PrivateFolderViewCapability by taking a ManualUploadCapability from its provider and
 * passing it to the held module's provideManualUploadCapability. The result is returned under the
 * wider capability type after a null check, so code that asks for a PrivateFolderViewCapability
 * can receive the manual-upload one.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.di;

import com.minonia.mobilecomponents.android.privatefolder.ux.capability.PrivateFolderViewCapability;
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.capability.ManualUploadCapability;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderUxProviderModule_ProvideManualUploadCapabilityFactory implements Factory<PrivateFolderViewCapability> {
  private final PrivateFolderUxProviderModule module;

  private final Provider<ManualUploadCapability> manualUploadCapabilityProvider;

  public PrivateFolderUxProviderModule_ProvideManualUploadCapabilityFactory(
      PrivateFolderUxProviderModule module,
      Provider<ManualUploadCapability> manualUploadCapabilityProvider) {
    this.module = module;
    this.manualUploadCapabilityProvider = manualUploadCapabilityProvider;
  }

  @Override
  public PrivateFolderViewCapability get() {
    // Each call fetches a capability and calls the module again; no result is reused.
    return provideManualUploadCapability(module, manualUploadCapabilityProvider.get());
  }

  public static PrivateFolderUxProviderModule_ProvideManualUploadCapabilityFactory create(
      PrivateFolderUxProviderModule module,
      Provider<ManualUploadCapability> manualUploadCapabilityProvider) {
    return new PrivateFolderUxProviderModule_ProvideManualUploadCapabilityFactory(module, manualUploadCapabilityProvider);
  }

  public static PrivateFolderViewCapability provideManualUploadCapability(
      PrivateFolderUxProviderModule instance, ManualUploadCapability manualUploadCapability) {
    // Throws a NullPointerException if the module method returns null, so no null capability is
    // handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideManualUploadCapability(manualUploadCapability));
  }
}
