/*
 * Builds SyncTask objects by combining eleven dependencies, each supplied through a javax.inject
 * Provider, with two values given on each call: a GUI callback and the isGalleryAlbum flag. The
 * providers are captured once, through the constructor or create. Each call to get then resolves
 * every provider and passes the results to newInstance in a fixed order, and newInstance calls the
 * SyncTask constructor. The class holds no mutable state, so one factory can serve any number of
 * calls. Whether tasks share dependency instances depends on how the providers are bound.
 * SyncTask_Factory_Impl wraps this class behind the SyncTask.Factory interface.
 */
package com.bridato.syncdrive.android.model.tasks;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractGuiCallback;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.SyncServiceChecker;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;
import com.minonia.mockable.java.lang.SystemUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyncTask_Factory {
  /**
   * Each field holds a provider rather than a resolved object, so no dependency is obtained until
   * get runs. All eleven fields are final and are set only in the constructor.
   */
  private final Provider<Log> logProvider;

  private final Provider<SyncServiceChecker> syncServiceCheckerProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<SyncState> syncStateProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  private final Provider<SncConfigRequest> sncConfigRequestProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  /**
   * Stores the providers as given, without checking them or calling get, so a null provider only
   * fails later, when get dereferences it.
   */
  public SyncTask_Factory(Provider<Log> logProvider,
      Provider<SyncServiceChecker> syncServiceCheckerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<SyncState> syncStateProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    this.logProvider = logProvider;
    this.syncServiceCheckerProvider = syncServiceCheckerProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.syncStateProvider = syncStateProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.sncConfigRequestProvider = sncConfigRequestProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.backgroundUploadAnalyticsProvider = backgroundUploadAnalyticsProvider;
    this.systemUtilsProvider = systemUtilsProvider;
  }

  /**
   * Static equivalent of the constructor. Every provider parameter has a distinct type argument,
   * so passing two of them in the wrong positions fails to compile rather than wiring the wrong
   * dependency.
   */
  public static SyncTask_Factory create(Provider<Log> logProvider,
      Provider<SyncServiceChecker> syncServiceCheckerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<SyncState> syncStateProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    return new SyncTask_Factory(logProvider, syncServiceCheckerProvider, preferencesEndPointProvider, apiConfigManagerProvider, authenticationManagerProvider, syncStateProvider, contextPoolProvider, sncConfigRequestProvider, preferenceManagerProvider, backgroundUploadAnalyticsProvider, systemUtilsProvider);
  }

  /**
   * Builds a SyncTask directly from already resolved values, bypassing the providers entirely. The
   * thirteen arguments follow the SyncTask constructor's order, with the two per-call values,
   * guiCallback and isGalleryAlbum, last.
   */
  public static SyncTask newInstance(Log log, SyncServiceChecker syncServiceChecker,
      PreferencesEndPoint preferencesEndPoint, ApiConfigManager apiConfigManager,
      AuthenticationManager authenticationManager, SyncState syncState,
      CoroutineContextProvider contextPool, SncConfigRequest sncConfigRequest,
      PreferenceManager preferenceManager, BackgroundUploadAnalytics backgroundUploadAnalytics,
      SystemUtils systemUtils, AbstractGuiCallback<Boolean> guiCallback, boolean isGalleryAlbum) {
    return new SyncTask(log, syncServiceChecker, preferencesEndPoint, apiConfigManager, authenticationManager, syncState, contextPool, sncConfigRequest, preferenceManager, backgroundUploadAnalytics, systemUtils, guiCallback, isGalleryAlbum);
  }

  /**
   * Calls get on each of the eleven providers once per invocation and hands guiCallback and
   * isGalleryAlbum through unchanged. For example, creating two tasks with different callbacks
   * performs twenty-two provider lookups. If any provider throws, the exception propagates and no
   * SyncTask is built.
   */
  public SyncTask get(AbstractGuiCallback<Boolean> guiCallback, boolean isGalleryAlbum) {
    return newInstance(logProvider.get(), syncServiceCheckerProvider.get(), preferencesEndPointProvider.get(), apiConfigManagerProvider.get(), authenticationManagerProvider.get(), syncStateProvider.get(), contextPoolProvider.get(), sncConfigRequestProvider.get(), preferenceManagerProvider.get(), backgroundUploadAnalyticsProvider.get(), systemUtilsProvider.get(), guiCallback, isGalleryAlbum);
  }
}
