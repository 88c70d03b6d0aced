/*
 * Produces the PDCManager binding by combining a user-profile service and a scan service. Both
 * services are types that other factories in this package build, so resolving this one pulls on
 * those factories through its providers. get fetches both values on every call and hands them,
 * with the module, to the static helper. The helper rejects a null result.
 */
package com.zenrivio.pdc.dagger;

import com.zenrivio.sdk.pdc.PDCManager;
import com.zenrivio.sdk.pdc.PDCScanService;
import com.zenrivio.sdk.pdc.PDCUserProfileService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PDCManagerModule_GetPDCManagerFactory implements Factory<PDCManager> {
  private final PDCManagerModule module;

  // Supplies the value made by the user-profile service factory in this package.
  private final Provider<PDCUserProfileService> pdcUserProfileServiceProvider;

  private final Provider<PDCScanService> pdcScanServiceProvider;

  public PDCManagerModule_GetPDCManagerFactory(PDCManagerModule module,
      Provider<PDCUserProfileService> pdcUserProfileServiceProvider,
      Provider<PDCScanService> pdcScanServiceProvider) {
    this.module = module;
    this.pdcUserProfileServiceProvider = pdcUserProfileServiceProvider;
    this.pdcScanServiceProvider = pdcScanServiceProvider;
  }

  @Override
  public PDCManager get() {
    // The profile service is fetched before the scan service, following left-to-right argument
    // evaluation.
    return getPDCManager(module, pdcUserProfileServiceProvider.get(), pdcScanServiceProvider.get());
  }

  public static PDCManagerModule_GetPDCManagerFactory create(PDCManagerModule module,
      Provider<PDCUserProfileService> pdcUserProfileServiceProvider,
      Provider<PDCScanService> pdcScanServiceProvider) {
    return new PDCManagerModule_GetPDCManagerFactory(module, pdcUserProfileServiceProvider, pdcScanServiceProvider);
  }

  public static PDCManager getPDCManager(PDCManagerModule instance,
      PDCUserProfileService pdcUserProfileService, PDCScanService pdcScanService) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.getPDCManager(pdcUserProfileService, pdcScanService));
  }
}
