/*
 * Assembles SuggestedUploadAllViewModel instances for Dagger from twelve providers. The
 * dependencies include Android Resources, camera and navigation state, a DocumentScanner with its
 * analytics, the suggested-upload model, an AuthCheckHelper, an ActionSheetLauncher, a
 * CloudAppFeatureManager and a SystemUtils. create only stores the providers. get resolves all
 * twelve in constructor order and calls newInstance, which builds the view model. The factory has
 * no mutable state; every view model gets whatever its providers return at the moment get runs.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all.viewmodel;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.DocumentScanner;
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.analytics.DocumentScannerAnalytics;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.ActionSheetLauncher;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.camera.state.CameraState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all.model.SuggestedUploadModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SuggestedUploadAllViewModel_Factory implements Factory<SuggestedUploadAllViewModel> {
  private final Provider<Log> logProvider;

  /**
   * Resources is the Android resources object; the graph must bind it, since nothing in this class
   * creates one.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<CameraState> cameraStateProvider;

  private final Provider<HomeNavState> navStateProvider;

  private final Provider<DocumentScanner> documentScannerProvider;

  private final Provider<GlobalNavigationHelper> globalNavHelperProvider;

  /**
   * CloudAppFeatureManager is also requested directly through featureManagerProvider. The view
   * model and its SuggestedUploadModel may therefore hold the same or different feature manager
   * instances, depending on that binding's scope.
   */
  private final Provider<SuggestedUploadModel> modelProvider;

  private final Provider<AuthCheckHelper> authCheckHelperProvider;

  private final Provider<DocumentScannerAnalytics> scannerAnalyticsProvider;

  private final Provider<ActionSheetLauncher> actionSheetLauncherProvider;

  private final Provider<CloudAppFeatureManager> featureManagerProvider;

  /**
   * The type is written with its fully qualified name in every use, with no import, so each
   * reference here names com.minonia.mockable.java.lang.SystemUtils explicitly.
   */
  private final Provider<com.minonia.mockable.java.lang.SystemUtils> systemUtilsProvider;

  /**
   * All twelve providers are stored as given, with no checks. A null provider only fails later,
   * when get dereferences it.
   */
  public SuggestedUploadAllViewModel_Factory(Provider<Log> logProvider,
      Provider<Resources> resourcesProvider, Provider<CameraState> cameraStateProvider,
      Provider<HomeNavState> navStateProvider, Provider<DocumentScanner> documentScannerProvider,
      Provider<GlobalNavigationHelper> globalNavHelperProvider,
      Provider<SuggestedUploadModel> modelProvider, Provider<AuthCheckHelper> authCheckHelperProvider,
      Provider<DocumentScannerAnalytics> scannerAnalyticsProvider,
      Provider<ActionSheetLauncher> actionSheetLauncherProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider,
      Provider<com.minonia.mockable.java.lang.SystemUtils> systemUtilsProvider) {
    this.logProvider = logProvider;
    this.resourcesProvider = resourcesProvider;
    this.cameraStateProvider = cameraStateProvider;
    this.navStateProvider = navStateProvider;
    this.documentScannerProvider = documentScannerProvider;
    this.globalNavHelperProvider = globalNavHelperProvider;
    this.modelProvider = modelProvider;
    this.authCheckHelperProvider = authCheckHelperProvider;
    this.scannerAnalyticsProvider = scannerAnalyticsProvider;
    this.actionSheetLauncherProvider = actionSheetLauncherProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.systemUtilsProvider = systemUtilsProvider;
  }

  @Override
  public SuggestedUploadAllViewModel get() {
    // Providers are read left to right in constructor-parameter order. A provider that throws
    // stops the remaining reads, and no view model is built.
    return newInstance(logProvider.get(), resourcesProvider.get(), cameraStateProvider.get(), navStateProvider.get(), documentScannerProvider.get(), globalNavHelperProvider.get(), modelProvider.get(), authCheckHelperProvider.get(), scannerAnalyticsProvider.get(), actionSheetLauncherProvider.get(), featureManagerProvider.get(), systemUtilsProvider.get());
  }

  public static SuggestedUploadAllViewModel_Factory create(Provider<Log> logProvider,
      Provider<Resources> resourcesProvider, Provider<CameraState> cameraStateProvider,
      Provider<HomeNavState> navStateProvider, Provider<DocumentScanner> documentScannerProvider,
      Provider<GlobalNavigationHelper> globalNavHelperProvider,
      Provider<SuggestedUploadModel> modelProvider, Provider<AuthCheckHelper> authCheckHelperProvider,
      Provider<DocumentScannerAnalytics> scannerAnalyticsProvider,
      Provider<ActionSheetLauncher> actionSheetLauncherProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider,
      Provider<com.minonia.mockable.java.lang.SystemUtils> systemUtilsProvider) {
    // create mirrors the constructor exactly. Because the parameter types are all distinct, an
    // argument in the wrong slot is a compile error.
    return new SuggestedUploadAllViewModel_Factory(logProvider, resourcesProvider, cameraStateProvider, navStateProvider, documentScannerProvider, globalNavHelperProvider, modelProvider, authCheckHelperProvider, scannerAnalyticsProvider, actionSheetLauncherProvider, featureManagerProvider, systemUtilsProvider);
  }

  public static SuggestedUploadAllViewModel newInstance(Log log, Resources resources,
      CameraState cameraState, HomeNavState navState, DocumentScanner documentScanner,
      GlobalNavigationHelper globalNavHelper, SuggestedUploadModel model,
      AuthCheckHelper authCheckHelper, DocumentScannerAnalytics scannerAnalytics,
      ActionSheetLauncher actionSheetLauncher, CloudAppFeatureManager featureManager,
      com.minonia.mockable.java.lang.SystemUtils systemUtils) {
    // Values pass through untouched, so a caller holding ready-made dependencies, for example in a
    // test, can build the view model without any providers.
    return new SuggestedUploadAllViewModel(log, resources, cameraState, navState, documentScanner, globalNavHelper, model, authCheckHelper, scannerAnalytics, actionSheetLauncher, featureManager, systemUtils);
  }
}
