/*
 * Creates PrivateFolderSettingsModel objects from four dependencies: a Log, an
 * Id3AuthorizationService, a PreferenceManager and a PrivateFolderService. The constructor
 * captures the providers in final fields and leaves them untouched until get(), which resolves all
 * four and hands them to newInstance for construction. No instance is cached, so each get() gives
 * a separate settings model.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.settings.model;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationService;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderSettingsModel_Factory implements Factory<PrivateFolderSettingsModel> {
  private final Provider<Log> logProvider;

  private final Provider<Id3AuthorizationService> authServiceProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<PrivateFolderService> privateFolderServiceProvider;

  public PrivateFolderSettingsModel_Factory(Provider<Log> logProvider,
      Provider<Id3AuthorizationService> authServiceProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider) {
    this.logProvider = logProvider;
    this.authServiceProvider = authServiceProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.privateFolderServiceProvider = privateFolderServiceProvider;
  }

  @Override
  public PrivateFolderSettingsModel get() {
    // Resolution runs log, auth service, preference manager, then folder service; an exception in
    // an earlier provider means the later ones are never asked.
    return newInstance(logProvider.get(), authServiceProvider.get(), preferenceManagerProvider.get(), privateFolderServiceProvider.get());
  }

  public static PrivateFolderSettingsModel_Factory create(Provider<Log> logProvider,
      Provider<Id3AuthorizationService> authServiceProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider) {
    return new PrivateFolderSettingsModel_Factory(logProvider, authServiceProvider, preferenceManagerProvider, privateFolderServiceProvider);
  }

  /**
   * Passes its arguments straight to the PrivateFolderSettingsModel constructor in the same order;
   * callers holding resolved objects can use this and skip the providers.
   */
  public static PrivateFolderSettingsModel newInstance(Log log,
      Id3AuthorizationService authService, PreferenceManager preferenceManager,
      PrivateFolderService privateFolderService) {
    return new PrivateFolderSettingsModel(log, authService, preferenceManager, privateFolderService);
  }
}
