/*
 * Creates SaveAsScreenViewModel objects for Dagger by resolving seven providers and passing their
 * results to the view model's constructor. The dependencies cover logging, home navigation state,
 * Android Resources, the save-as screen model, the global navigation helper, upload progress state
 * and the upload model. The providers are captured once through the constructor or create(), and
 * on each call get() resolves every one of them before delegating to newInstance().
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.viewmodel;

import android.content.res.Resources;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.state.UploadModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.uploadprogress.state.UploadProgressState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.model.SaveAsScreenModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SaveAsScreenViewModel_Factory implements Factory<SaveAsScreenViewModel> {
  private final Provider<Log> logProvider;

  private final Provider<HomeNavState> navStateProvider;

  /**
   * Resources are obtained from this provider on each get() call, so the view model receives
   * whatever Resources instance that binding returns when it is built.
   */
  private final Provider<Resources> resourcesProvider;

  /**
   * SaveAsScreenModel is the type that SaveAsScreenModel_Factory builds from the private folder
   * service, API configuration manager, Context and Log.
   */
  private final Provider<SaveAsScreenModel> saveAsScreenModelProvider;

  private final Provider<GlobalNavigationHelper> globalNavigationHelperProvider;

  private final Provider<UploadProgressState> uploadProgressStateProvider;

  private final Provider<UploadModel> uploadModelProvider;

  /**
   * The providers are kept as given and none is called here, so no dependency is created until
   * get() runs.
   */
  public SaveAsScreenViewModel_Factory(Provider<Log> logProvider,
      Provider<HomeNavState> navStateProvider, Provider<Resources> resourcesProvider,
      Provider<SaveAsScreenModel> saveAsScreenModelProvider,
      Provider<GlobalNavigationHelper> globalNavigationHelperProvider,
      Provider<UploadProgressState> uploadProgressStateProvider,
      Provider<UploadModel> uploadModelProvider) {
    this.logProvider = logProvider;
    this.navStateProvider = navStateProvider;
    this.resourcesProvider = resourcesProvider;
    this.saveAsScreenModelProvider = saveAsScreenModelProvider;
    this.globalNavigationHelperProvider = globalNavigationHelperProvider;
    this.uploadProgressStateProvider = uploadProgressStateProvider;
    this.uploadModelProvider = uploadModelProvider;
  }

  @Override
  public SaveAsScreenViewModel get() {
    // Makes seven provider calls per view model, in constructor order from log to upload model. If
    // any of them throws, construction stops before the view model exists.
    return newInstance(logProvider.get(), navStateProvider.get(), resourcesProvider.get(), saveAsScreenModelProvider.get(), globalNavigationHelperProvider.get(), uploadProgressStateProvider.get(), uploadModelProvider.get());
  }

  public static SaveAsScreenViewModel_Factory create(Provider<Log> logProvider,
      Provider<HomeNavState> navStateProvider, Provider<Resources> resourcesProvider,
      Provider<SaveAsScreenModel> saveAsScreenModelProvider,
      Provider<GlobalNavigationHelper> globalNavigationHelperProvider,
      Provider<UploadProgressState> uploadProgressStateProvider,
      Provider<UploadModel> uploadModelProvider) {
    return new SaveAsScreenViewModel_Factory(logProvider, navStateProvider, resourcesProvider, saveAsScreenModelProvider, globalNavigationHelperProvider, uploadProgressStateProvider, uploadModelProvider);
  }

  public static SaveAsScreenViewModel newInstance(Log log, HomeNavState navState,
      Resources resources, SaveAsScreenModel saveAsScreenModel,
      GlobalNavigationHelper globalNavigationHelper, UploadProgressState uploadProgressState,
      UploadModel uploadModel) {
    return new SaveAsScreenViewModel(log, navState, resources, saveAsScreenModel, globalNavigationHelper, uploadProgressState, uploadModel);
  }
}
