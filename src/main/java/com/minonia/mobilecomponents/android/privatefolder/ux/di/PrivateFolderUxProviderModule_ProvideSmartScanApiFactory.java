/*
 * Exposes a SmartScanApi by obtaining a SmartScanSdkManager from its provider and passing it to
 * the module's provideSmartScanApi method, which picks the API object returned. The Singleton
 * scope metadata marks one shared instance for this binding, but no instance is kept here; every
 * get call reaches the provider and the module again. The static create is used to build the
 * factory, and the static provideSmartScanApi applies the module to a manager already in hand.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.di;

import com.minonia.mobilecomponents.smartscan.api.SmartScanApi;
import com.minonia.mobilecomponents.smartscan.sdk.SmartScanSdkManager;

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
public final class PrivateFolderUxProviderModule_ProvideSmartScanApiFactory implements Factory<SmartScanApi> {
  private final PrivateFolderUxProviderModule module;

  // The SDK manager is only a source for the API; it is read on each get before the module method
  // runs.
  private final Provider<SmartScanSdkManager> smartScanSdkManagerProvider;

  public PrivateFolderUxProviderModule_ProvideSmartScanApiFactory(
      PrivateFolderUxProviderModule module,
      Provider<SmartScanSdkManager> smartScanSdkManagerProvider) {
    this.module = module;
    this.smartScanSdkManagerProvider = smartScanSdkManagerProvider;
  }

  @Override
  public SmartScanApi get() {
    return provideSmartScanApi(module, smartScanSdkManagerProvider.get());
  }

  public static PrivateFolderUxProviderModule_ProvideSmartScanApiFactory create(
      PrivateFolderUxProviderModule module,
      Provider<SmartScanSdkManager> smartScanSdkManagerProvider) {
    return new PrivateFolderUxProviderModule_ProvideSmartScanApiFactory(module, smartScanSdkManagerProvider);
  }

  public static SmartScanApi provideSmartScanApi(PrivateFolderUxProviderModule instance,
      SmartScanSdkManager smartScanSdkManager) {
    // A null API from the module triggers a NullPointerException here instead of reaching
    // SmartScanApi consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideSmartScanApi(smartScanSdkManager));
  }
}
