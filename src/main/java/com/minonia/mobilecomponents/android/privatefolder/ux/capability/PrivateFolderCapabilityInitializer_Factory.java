/*
 * Assembles a PrivateFolderCapabilityInitializer for Dagger from a CapabilityManager and four
 * capability types: PrivateFolderCapability, PrivateFolderAllContentCapability,
 * PrivateFolderSettingsCapability and ManualUploadCapability. The constructor and create only hold
 * the five providers. get() resolves each provider and passes the results, in that fixed order, to
 * newInstance, which calls the initializer constructor. get() asks the providers again on every
 * call, so whether two initializers share the same capability objects depends on what the
 * providers return, not on this factory.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.capability;

import com.minonia.mobilecomponents.android.common.service.CapabilityManager;
import com.minonia.mobilecomponents.android.privatefolder.ux.PrivateFolderCapability;
import com.minonia.mobilecomponents.android.privatefolder.ux.content.PrivateFolderAllContentCapability;
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.capability.ManualUploadCapability;
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.PrivateFolderSettingsCapability;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderCapabilityInitializer_Factory implements Factory<PrivateFolderCapabilityInitializer> {
  private final Provider<CapabilityManager> capabilityManagerProvider;

  private final Provider<PrivateFolderCapability> privateFolderCapabilityProvider;

  private final Provider<PrivateFolderAllContentCapability> privateFolderAllContentCapabilityProvider;

  private final Provider<PrivateFolderSettingsCapability> privateFolderSettingsCapabilityProvider;

  private final Provider<ManualUploadCapability> manualUploadCapabilityProvider;

  public PrivateFolderCapabilityInitializer_Factory(
      Provider<CapabilityManager> capabilityManagerProvider,
      Provider<PrivateFolderCapability> privateFolderCapabilityProvider,
      Provider<PrivateFolderAllContentCapability> privateFolderAllContentCapabilityProvider,
      Provider<PrivateFolderSettingsCapability> privateFolderSettingsCapabilityProvider,
      Provider<ManualUploadCapability> manualUploadCapabilityProvider) {
    this.capabilityManagerProvider = capabilityManagerProvider;
    this.privateFolderCapabilityProvider = privateFolderCapabilityProvider;
    this.privateFolderAllContentCapabilityProvider = privateFolderAllContentCapabilityProvider;
    this.privateFolderSettingsCapabilityProvider = privateFolderSettingsCapabilityProvider;
    this.manualUploadCapabilityProvider = manualUploadCapabilityProvider;
  }

  @Override
  public PrivateFolderCapabilityInitializer get() {
    // Arguments are evaluated left to right, so the CapabilityManager is obtained first and the
    // ManualUploadCapability last. A provider that throws stops the rest, and no initializer is
    // created.
    return newInstance(capabilityManagerProvider.get(), privateFolderCapabilityProvider.get(), privateFolderAllContentCapabilityProvider.get(), privateFolderSettingsCapabilityProvider.get(), manualUploadCapabilityProvider.get());
  }

  /**
   * Wraps the five providers without calling any of them, so no dependency is touched until get()
   * runs.
   */
  public static PrivateFolderCapabilityInitializer_Factory create(
      Provider<CapabilityManager> capabilityManagerProvider,
      Provider<PrivateFolderCapability> privateFolderCapabilityProvider,
      Provider<PrivateFolderAllContentCapability> privateFolderAllContentCapabilityProvider,
      Provider<PrivateFolderSettingsCapability> privateFolderSettingsCapabilityProvider,
      Provider<ManualUploadCapability> manualUploadCapabilityProvider) {
    return new PrivateFolderCapabilityInitializer_Factory(capabilityManagerProvider, privateFolderCapabilityProvider, privateFolderAllContentCapabilityProvider, privateFolderSettingsCapabilityProvider, manualUploadCapabilityProvider);
  }

  /**
   * The parameter order must match the initializer's constructor. All five parameter types are
   * distinct, so swapping two arguments would fail to compile rather than silently pass the wrong
   * object.
   */
  public static PrivateFolderCapabilityInitializer newInstance(
      CapabilityManager capabilityManager, PrivateFolderCapability privateFolderCapability,
      PrivateFolderAllContentCapability privateFolderAllContentCapability,
      PrivateFolderSettingsCapability privateFolderSettingsCapability,
      ManualUploadCapability manualUploadCapability) {
    return new PrivateFolderCapabilityInitializer(capabilityManager, privateFolderCapability, privateFolderAllContentCapability, privateFolderSettingsCapability, manualUploadCapability);
  }
}
