/*
 * Connects SmartScanSdkModule's provideSmartScanApi method to a Dagger Factory of SmartScanApi.
 * The module instance and the manager provider are fixed when the factory is built through the
 * constructor or create. On each get, the factory resolves a SmartScanSdkManager from its provider
 * and passes it, with the module, to the static provideSmartScanApi, which calls the module method
 * and rejects a null result.
 */
package com.minonia.mobilecomponents.smartscan.sdk.di;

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
public final class SmartScanSdkModule_ProvideSmartScanApiFactory implements Factory<SmartScanApi> {
  private final SmartScanSdkModule module;

  private final Provider<SmartScanSdkManager> smartScanSdkManagerProvider;

  public SmartScanSdkModule_ProvideSmartScanApiFactory(SmartScanSdkModule module,
      Provider<SmartScanSdkManager> smartScanSdkManagerProvider) {
    this.module = module;
    this.smartScanSdkManagerProvider = smartScanSdkManagerProvider;
  }

  @Override
  public SmartScanApi get() {
    // The manager is fetched on every call and no result is kept, so each get runs the module
    // method again.
    return provideSmartScanApi(module, smartScanSdkManagerProvider.get());
  }

  public static SmartScanSdkModule_ProvideSmartScanApiFactory create(
      SmartScanSdkModule module, Provider<SmartScanSdkManager> smartScanSdkManagerProvider) {
    return new SmartScanSdkModule_ProvideSmartScanApiFactory(module, smartScanSdkManagerProvider);
  }

  public static SmartScanApi provideSmartScanApi(SmartScanSdkModule instance,
      SmartScanSdkManager smartScanSdkManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null SmartScanApi never leaves this path.
    return Preconditions.checkNotNullFromProvides(instance.provideSmartScanApi(smartScanSdkManager));
  }
}
