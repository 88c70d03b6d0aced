/*
 * Wires SuggestUploadCardViewModel for Dagger from twelve providers: logging, resources, home
 * navigation, camera state, document scanning and its analytics, the suggested-upload model, auth
 * checks, card state, action sheets, feature flags and system utilities. create stores the
 * providers. Each get reads all twelve and forwards them to newInstance, which calls the view
 * model constructor with the same argument order. No scope is declared, so each get yields a fresh
 * view model, while its dependencies may still be shared instances if their own bindings are
 * scoped.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.viewmodel;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.DocumentScanner;
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.analytics.DocumentScannerAnalytics;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.ActionSheetLauncher;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.camera.state.CameraState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all.model.SuggestedUploadModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.state.SuggestedUploadCardState;
import com.minonia.mockable.java.lang.SystemUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope and qualifier metadata: the view model binding is unscoped and none of its injected
 * inputs carry qualifiers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SuggestUploadCardViewModel_Factory implements Factory<SuggestUploadCardViewModel> {
  /**
   * Each provider is held for the life of the factory; values are obtained from it only when get
   * runs.
   */
  private final Provider<Log> logProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<HomeNavState> navStateProvider;

  private final Provider<CameraState> cameraStateProvider;

  private final Provider<DocumentScanner> documentScannerProvider;

  private final Provider<SuggestedUploadModel> modelProvider;

  private final Provider<AuthCheckHelper> authCheckHelperProvider;

  private final Provider<SuggestedUploadCardState> cardsStateProvider;

  private final Provider<ActionSheetLauncher> actionSheetLauncherProvider;

  private final Provider<DocumentScannerAnalytics> scannerAnalyticsProvider;

  private final Provider<CloudAppFeatureManager> featureManagerProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  /**
   * Only stores the providers without calling them, so no dependency is created until get is
   * invoked.
   */
  public SuggestUploadCardViewModel_Factory(Provider<Log> logProvider,
      Provider<Resources> resourcesProvider, Provider<HomeNavState> navStateProvider,
      Provider<CameraState> cameraStateProvider,
      Provider<DocumentScanner> documentScannerProvider,
      Provider<SuggestedUploadModel> modelProvider,
      Provider<AuthCheckHelper> authCheckHelperProvider,
      Provider<SuggestedUploadCardState> cardsStateProvider,
      Provider<ActionSheetLauncher> actionSheetLauncherProvider,
      Provider<DocumentScannerAnalytics> scannerAnalyticsProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    this.logProvider = logProvider;
    this.resourcesProvider = resourcesProvider;
    this.navStateProvider = navStateProvider;
    this.cameraStateProvider = cameraStateProvider;
    this.documentScannerProvider = documentScannerProvider;
    this.modelProvider = modelProvider;
    this.authCheckHelperProvider = authCheckHelperProvider;
    this.cardsStateProvider = cardsStateProvider;
    this.actionSheetLauncherProvider = actionSheetLauncherProvider;
    this.scannerAnalyticsProvider = scannerAnalyticsProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.systemUtilsProvider = systemUtilsProvider;
  }

  @Override
  public SuggestUploadCardViewModel get() {
    // Reads each provider once per call, in the order the constructor parameters are declared; if
    // any provider throws, no view model is built and the exception reaches the caller.
    return newInstance(logProvider.get(), resourcesProvider.get(), navStateProvider.get(), cameraStateProvider.get(), documentScannerProvider.get(), modelProvider.get(), authCheckHelperProvider.get(), cardsStateProvider.get(), actionSheetLauncherProvider.get(), scannerAnalyticsProvider.get(), featureManagerProvider.get(), systemUtilsProvider.get());
  }

  /**
   * Does the same as the constructor and is the static entry the component uses to obtain this
   * factory.
   */
  public static SuggestUploadCardViewModel_Factory create(Provider<Log> logProvider,
      Provider<Resources> resourcesProvider, Provider<HomeNavState> navStateProvider,
      Provider<CameraState> cameraStateProvider,
      Provider<DocumentScanner> documentScannerProvider,
      Provider<SuggestedUploadModel> modelProvider,
      Provider<AuthCheckHelper> authCheckHelperProvider,
      Provider<SuggestedUploadCardState> cardsStateProvider,
      Provider<ActionSheetLauncher> actionSheetLauncherProvider,
      Provider<DocumentScannerAnalytics> scannerAnalyticsProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    return new SuggestUploadCardViewModel_Factory(logProvider, resourcesProvider, navStateProvider, cameraStateProvider, documentScannerProvider, modelProvider, authCheckHelperProvider, cardsStateProvider, actionSheetLauncherProvider, scannerAnalyticsProvider, featureManagerProvider, systemUtilsProvider);
  }

  /**
   * Bypasses the providers, so tests or hand-wired code can pass concrete objects; adding or
   * reordering a view model constructor parameter requires matching changes here, in get, in
   * create and in the fields.
   */
  public static SuggestUploadCardViewModel newInstance(Log log, Resources resources,
      HomeNavState navState, CameraState cameraState, DocumentScanner documentScanner,
      SuggestedUploadModel model, AuthCheckHelper authCheckHelper,
      SuggestedUploadCardState cardsState, ActionSheetLauncher actionSheetLauncher,
      DocumentScannerAnalytics scannerAnalytics, CloudAppFeatureManager featureManager,
      SystemUtils systemUtils) {
    return new SuggestUploadCardViewModel(log, resources, navState, cameraState, documentScanner, model, authCheckHelper, cardsState, actionSheetLauncher, scannerAnalytics, featureManager, systemUtils);
  }
}
