/*
 * Produces PrivateFolderViewModel instances from five providers: a Log, a PrivateFolderModel, a
 * CapabilityManager, an Id3AuthorizationService and a PreferenceManager. The providers are stored
 * once at construction. Each get call then resolves all five and hands them to newInstance, which
 * calls the view model constructor with the same argument order. Nothing is cached here, so every
 * get call constructs a new view model.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.home.viewmodel;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.service.CapabilityManager;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationService;
import com.minonia.mobilecomponents.android.privatefolder.ux.home.model.PrivateFolderModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings("deprecation")
public final class PrivateFolderViewModel_Factory implements Factory<PrivateFolderViewModel> {
  private final Provider<Log> logProvider;

  private final Provider<PrivateFolderModel> modelProvider;

  private final Provider<CapabilityManager> capabilityManagerProvider;

  private final Provider<Id3AuthorizationService> id3AuthorizationServiceProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public PrivateFolderViewModel_Factory(Provider<Log> logProvider,
      Provider<PrivateFolderModel> modelProvider,
      Provider<CapabilityManager> capabilityManagerProvider,
      Provider<Id3AuthorizationService> id3AuthorizationServiceProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.logProvider = logProvider;
    this.modelProvider = modelProvider;
    this.capabilityManagerProvider = capabilityManagerProvider;
    this.id3AuthorizationServiceProvider = id3AuthorizationServiceProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public PrivateFolderViewModel get() {
    // The five provider calls run in parameter order. If the CapabilityManager provider throws,
    // the log and model have already been resolved, but the Id3AuthorizationService and
    // PreferenceManager providers are never asked.
    return newInstance(logProvider.get(), modelProvider.get(), capabilityManagerProvider.get(), id3AuthorizationServiceProvider.get(), preferenceManagerProvider.get());
  }

  public static PrivateFolderViewModel_Factory create(Provider<Log> logProvider,
      Provider<PrivateFolderModel> modelProvider,
      Provider<CapabilityManager> capabilityManagerProvider,
      Provider<Id3AuthorizationService> id3AuthorizationServiceProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new PrivateFolderViewModel_Factory(logProvider, modelProvider, capabilityManagerProvider, id3AuthorizationServiceProvider, preferenceManagerProvider);
  }

  /**
   * The argument order must match the PrivateFolderViewModel constructor. The five parameter types
   * are all distinct, so swapping two of them would fail to compile rather than mis-wire silently.
   */
  public static PrivateFolderViewModel newInstance(Log log, PrivateFolderModel model,
      CapabilityManager capabilityManager, Id3AuthorizationService id3AuthorizationService,
      PreferenceManager preferenceManager) {
    return new PrivateFolderViewModel(log, model, capabilityManager, id3AuthorizationService, preferenceManager);
  }
}
