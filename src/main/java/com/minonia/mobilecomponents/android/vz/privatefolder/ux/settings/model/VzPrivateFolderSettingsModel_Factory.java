/*
 * Builds VzPrivateFolderSettingsModel instances for Dagger from five providers: a logger, an
 * Id3AuthorizationService, a PreferenceManager, a PrivateFolderService and a
 * SuggestedUploadCardState. The graph gets the factory through create, which only stores the
 * providers. Each get call then pulls one value from every provider and hands them to newInstance,
 * which calls the model's constructor. Because newInstance is static and takes plain values, code
 * that already holds the five dependencies can build a model without any providers.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings.model;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationService;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.state.SuggestedUploadCardState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderSettingsModel_Factory implements Factory<VzPrivateFolderSettingsModel> {
  /**
   * The five provider fields are final and set only in the constructor, and the factory keeps no
   * other state, so one factory can serve any number of get calls.
   */
  private final Provider<Log> logProvider;

  private final Provider<Id3AuthorizationService> authServiceProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<PrivateFolderService> privateFolderServiceProvider;

  private final Provider<SuggestedUploadCardState> suggestedUploadCardStateProvider;

  public VzPrivateFolderSettingsModel_Factory(Provider<Log> logProvider,
      Provider<Id3AuthorizationService> authServiceProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider,
      Provider<SuggestedUploadCardState> suggestedUploadCardStateProvider) {
    this.logProvider = logProvider;
    this.authServiceProvider = authServiceProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.privateFolderServiceProvider = privateFolderServiceProvider;
    this.suggestedUploadCardStateProvider = suggestedUploadCardStateProvider;
  }

  @Override
  public VzPrivateFolderSettingsModel get() {
    // Providers are read in the order of the model constructor's parameters. Whether each read
    // yields a fresh or a shared dependency is decided by the provider's binding, not here.
    // newInstance uses new, so every call returns a distinct model.
    return newInstance(logProvider.get(), authServiceProvider.get(), preferenceManagerProvider.get(), privateFolderServiceProvider.get(), suggestedUploadCardStateProvider.get());
  }

  public static VzPrivateFolderSettingsModel_Factory create(Provider<Log> logProvider,
      Provider<Id3AuthorizationService> authServiceProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider,
      Provider<SuggestedUploadCardState> suggestedUploadCardStateProvider) {
    // create does no work beyond the constructor; it gives callers a static entry point with the
    // same five providers in the same order.
    return new VzPrivateFolderSettingsModel_Factory(logProvider, authServiceProvider, preferenceManagerProvider, privateFolderServiceProvider, suggestedUploadCardStateProvider);
  }

  public static VzPrivateFolderSettingsModel newInstance(Log log,
      Id3AuthorizationService authService, PreferenceManager preferenceManager,
      PrivateFolderService privateFolderService, SuggestedUploadCardState suggestedUploadCardState) {
    // Arguments pass straight through, so a null given here reaches the model's constructor
    // unchanged.
    return new VzPrivateFolderSettingsModel(log, authService, preferenceManager, privateFolderService, suggestedUploadCardState);
  }
}
