/*
 * Builds the PDCUserProfileService binding from the user-profile API and the module state manager,
 * both produced by other factories in this package. get resolves the two providers on every call
 * and forwards their values, with the stored module, to the static helper. The helper calls the
 * module method and checks the result.
 */
package com.zenrivio.pdc.dagger;

import com.zenrivio.pdc.impl.profile.cloudservice.PDCUserProfileApi;
import com.zenrivio.pdc.impl.storage.ModuleStateManager;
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
public final class PDCManagerModule_GetPDCUserProfileServiceFactory implements Factory<PDCUserProfileService> {
  private final PDCManagerModule module;

  // Yields the API interface built by the user-profile API factory in this package.
  private final Provider<PDCUserProfileApi> pdcUserProfileApiProvider;

  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  public PDCManagerModule_GetPDCUserProfileServiceFactory(PDCManagerModule module,
      Provider<PDCUserProfileApi> pdcUserProfileApiProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    this.module = module;
    this.pdcUserProfileApiProvider = pdcUserProfileApiProvider;
    this.moduleStateManagerProvider = moduleStateManagerProvider;
  }

  @Override
  public PDCUserProfileService get() {
    // The API provider is read before the state manager provider, following argument order.
    return getPDCUserProfileService(module, pdcUserProfileApiProvider.get(), moduleStateManagerProvider.get());
  }

  public static PDCManagerModule_GetPDCUserProfileServiceFactory create(PDCManagerModule module,
      Provider<PDCUserProfileApi> pdcUserProfileApiProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    return new PDCManagerModule_GetPDCUserProfileServiceFactory(module, pdcUserProfileApiProvider, moduleStateManagerProvider);
  }

  public static PDCUserProfileService getPDCUserProfileService(PDCManagerModule instance,
      PDCUserProfileApi pdcUserProfileApi, ModuleStateManager moduleStateManager) {
    // A null service from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.getPDCUserProfileService(pdcUserProfileApi, moduleStateManager));
  }
}
