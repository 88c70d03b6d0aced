/*
 * Dagger factory for VzManualUploadViewModel, which needs eight dependencies: logging, the
 * manual-upload model, home navigation state, the private folder service, an authentication check
 * helper, upload progress state, an upload model and a global navigation helper. The constructor
 * or create stores one provider per dependency. get() asks each provider for a value in a fixed
 * order and hands all eight to newInstance, which calls the view model's constructor. Nothing is
 * cached here, so each get() builds a new view model.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.manualupload;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService;
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.model.ManualUploadModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.state.UploadModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.uploadprogress.state.UploadProgressState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzManualUploadViewModel_Factory implements Factory<VzManualUploadViewModel> {
  private final Provider<Log> logProvider;

  /**
   * Typed ManualUploadModel and separate from uploadModelProvider below, which supplies an
   * UploadModel; the two feed different constructor parameters.
   */
  private final Provider<ManualUploadModel> modelProvider;

  private final Provider<HomeNavState> navStateProvider;

  private final Provider<PrivateFolderService> privateFolderServiceProvider;

  private final Provider<AuthCheckHelper> authCheckHelperProvider;

  /**
   * Upload progress state comes from a provider like every other input. Whether the view model
   * shares it with other objects depends on how that provider is bound.
   */
  private final Provider<UploadProgressState> uploadProgressStateProvider;

  private final Provider<UploadModel> uploadModelProvider;

  private final Provider<GlobalNavigationHelper> globalNavHelperProvider;

  public VzManualUploadViewModel_Factory(Provider<Log> logProvider,
      Provider<ManualUploadModel> modelProvider, Provider<HomeNavState> navStateProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider,
      Provider<AuthCheckHelper> authCheckHelperProvider,
      Provider<UploadProgressState> uploadProgressStateProvider,
      Provider<UploadModel> uploadModelProvider,
      Provider<GlobalNavigationHelper> globalNavHelperProvider) {
    this.logProvider = logProvider;
    this.modelProvider = modelProvider;
    this.navStateProvider = navStateProvider;
    this.privateFolderServiceProvider = privateFolderServiceProvider;
    this.authCheckHelperProvider = authCheckHelperProvider;
    this.uploadProgressStateProvider = uploadProgressStateProvider;
    this.uploadModelProvider = uploadModelProvider;
    this.globalNavHelperProvider = globalNavHelperProvider;
  }

  @Override
  public VzManualUploadViewModel get() {
    // Each provider is called exactly once per get(), in constructor parameter order. An exception
    // from any of them aborts construction, and no view model is returned.
    return newInstance(logProvider.get(), modelProvider.get(), navStateProvider.get(), privateFolderServiceProvider.get(), authCheckHelperProvider.get(), uploadProgressStateProvider.get(), uploadModelProvider.get(), globalNavHelperProvider.get());
  }

  public static VzManualUploadViewModel_Factory create(Provider<Log> logProvider,
      Provider<ManualUploadModel> modelProvider, Provider<HomeNavState> navStateProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider,
      Provider<AuthCheckHelper> authCheckHelperProvider,
      Provider<UploadProgressState> uploadProgressStateProvider,
      Provider<UploadModel> uploadModelProvider,
      Provider<GlobalNavigationHelper> globalNavHelperProvider) {
    return new VzManualUploadViewModel_Factory(logProvider, modelProvider, navStateProvider, privateFolderServiceProvider, authCheckHelperProvider, uploadProgressStateProvider, uploadModelProvider, globalNavHelperProvider);
  }

  /**
   * Public and static so the view model can be built from ready values without providers. The
   * arguments pass to the constructor unchanged and in the same order.
   */
  public static VzManualUploadViewModel newInstance(Log log, ManualUploadModel model,
      HomeNavState navState, PrivateFolderService privateFolderService,
      AuthCheckHelper authCheckHelper, UploadProgressState uploadProgressState,
      UploadModel uploadModel, GlobalNavigationHelper globalNavHelper) {
    return new VzManualUploadViewModel(log, model, navState, privateFolderService, authCheckHelper, uploadProgressState, uploadModel, globalNavHelper);
  }
}
