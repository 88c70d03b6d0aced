/*
 * Supplies PDCRemoveFieldListViewModel instances built from an Application, a PDCManager, an
 * AppStateManager and a ModuleStateManager; this is the only factory here that needs the last of
 * these. The providers are kept unchanged, and each get call asks them in that order and passes
 * the four results to the view model's constructor. newInstance takes the same four objects in the
 * same order for callers that bypass the providers.
 */
package com.zenrivio.pdc.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.pdc.impl.storage.ModuleStateManager;
import com.zenrivio.sdk.pdc.PDCManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PDCRemoveFieldListViewModel_Factory implements Factory<PDCRemoveFieldListViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<PDCManager> pdcManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * ModuleStateManager is held as a separate provider alongside AppStateManager and is passed
   * last.
   */
  private final Provider<ModuleStateManager> moduleStateManagerProvider;

  public PDCRemoveFieldListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<PDCManager> pdcManagerProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.pdcManagerProvider = pdcManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.moduleStateManagerProvider = moduleStateManagerProvider;
  }

  @Override
  public PDCRemoveFieldListViewModel get() {
    // Any exception thrown by a provider's get propagates out of this call, and the providers
    // later in the argument list are then not asked.
    return newInstance(applicationProvider.get(), pdcManagerProvider.get(), appStateManagerProvider.get(), moduleStateManagerProvider.get());
  }

  public static PDCRemoveFieldListViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<PDCManager> pdcManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ModuleStateManager> moduleStateManagerProvider) {
    return new PDCRemoveFieldListViewModel_Factory(applicationProvider, pdcManagerProvider, appStateManagerProvider, moduleStateManagerProvider);
  }

  public static PDCRemoveFieldListViewModel newInstance(Application application,
      PDCManager pdcManager, AppStateManager appStateManager,
      ModuleStateManager moduleStateManager) {
    return new PDCRemoveFieldListViewModel(application, pdcManager, appStateManager, moduleStateManager);
  }
}
