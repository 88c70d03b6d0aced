/*
 * Field-injects a PDCScheduleHandlerImpl with its ModuleStateManager. injectMembers fetches the
 * manager from the provider and assigns it to the instance's mModuleStateManager field, so the
 * handler holds no injected manager until this has run.
 */
package com.zenrivio.pdc.impl.scan.scheduler;

import com.zenrivio.pdc.impl.storage.ModuleStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PDCScheduleHandlerImpl_MembersInjector implements MembersInjector<PDCScheduleHandlerImpl> {
  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  public PDCScheduleHandlerImpl_MembersInjector(
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    this.moduleStateManagerProvider = moduleStateManagerProvider;
  }

  public static MembersInjector<PDCScheduleHandlerImpl> create(
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    return new PDCScheduleHandlerImpl_MembersInjector(moduleStateManagerProvider);
  }

  // Calling it again replaces the field with the provider's current value, and a null from the
  // provider is stored without a check.
  @Override
  public void injectMembers(PDCScheduleHandlerImpl instance) {
    injectMModuleStateManager(instance, moduleStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pdc.impl.scan.scheduler.PDCScheduleHandlerImpl.mModuleStateManager")
  public static void injectMModuleStateManager(PDCScheduleHandlerImpl instance,
      ModuleStateManager mModuleStateManager) {
    instance.mModuleStateManager = mModuleStateManager;
  }
}
