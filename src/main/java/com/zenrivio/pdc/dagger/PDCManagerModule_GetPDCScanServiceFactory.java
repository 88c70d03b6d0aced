/*
 * Builds the PDCScanService binding from three inputs: the scan API, the module state manager and
 * the schedule handler. Each of these comes from another factory in this package. get resolves all
 * three providers on every call and passes the values, with the stored module, to the static
 * helper. The helper invokes the module method and refuses a null result.
 */
package com.zenrivio.pdc.dagger;

import com.zenrivio.pdc.impl.scan.cloudservice.PDCScanApi;
import com.zenrivio.pdc.impl.storage.ModuleStateManager;
import com.zenrivio.sdk.pdc.PDCScanService;
import com.zenrivio.sdk.pdc.scheduler.PDCScheduleHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PDCManagerModule_GetPDCScanServiceFactory implements Factory<PDCScanService> {
  private final PDCManagerModule module;

  private final Provider<PDCScanApi> pdcScanApiProvider;

  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  // The fourth field; its value is the one the schedule-handler factory in this package produces.
  private final Provider<PDCScheduleHandler> pdcScheduleHandlerProvider;

  public PDCManagerModule_GetPDCScanServiceFactory(PDCManagerModule module,
      Provider<PDCScanApi> pdcScanApiProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider,
      Provider<PDCScheduleHandler> pdcScheduleHandlerProvider) {
    this.module = module;
    this.pdcScanApiProvider = pdcScanApiProvider;
    this.moduleStateManagerProvider = moduleStateManagerProvider;
    this.pdcScheduleHandlerProvider = pdcScheduleHandlerProvider;
  }

  @Override
  public PDCScanService get() {
    // Providers are queried in argument order: scan API, then state manager, then schedule
    // handler.
    return getPDCScanService(module, pdcScanApiProvider.get(), moduleStateManagerProvider.get(), pdcScheduleHandlerProvider.get());
  }

  public static PDCManagerModule_GetPDCScanServiceFactory create(PDCManagerModule module,
      Provider<PDCScanApi> pdcScanApiProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider,
      Provider<PDCScheduleHandler> pdcScheduleHandlerProvider) {
    return new PDCManagerModule_GetPDCScanServiceFactory(module, pdcScanApiProvider, moduleStateManagerProvider, pdcScheduleHandlerProvider);
  }

  public static PDCScanService getPDCScanService(PDCManagerModule instance, PDCScanApi pdcScanApi,
      ModuleStateManager moduleStateManager, PDCScheduleHandler pdcScheduleHandler) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.getPDCScanService(pdcScanApi, moduleStateManager, pdcScheduleHandler));
  }
}
