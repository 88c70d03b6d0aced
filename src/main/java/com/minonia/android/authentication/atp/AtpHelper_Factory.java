/*
 * Builds AtpHelper objects for Dagger from eight providers held in final fields. get() resolves
 * seven of them on each call and passes them, with the FeatureManager provider left unresolved, to
 * newInstance(), which calls the AtpHelper constructor. create() only wraps a set of providers in
 * a new factory. The factory keeps no instance of its own, so every get() builds a new AtpHelper,
 * and the singleton scope recorded on the class is applied by whatever wraps this factory.
 */
package com.minonia.android.authentication.atp;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AtpHelper_Factory implements Factory<AtpHelper> {
  /**
   * Each provider is resolved only inside get(), so dependencies are looked up on every call and
   * not when the factory is made.
   */
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<Log> logProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SncConfigRequest> sncConfigRequestProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public AtpHelper_Factory(Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<Log> logProvider, Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<TextUtils> textUtilsProvider, Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Context> contextProvider, Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.logProvider = logProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.contextProvider = contextProvider;
    this.sncConfigRequestProvider = sncConfigRequestProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public AtpHelper get() {
    // featureManagerProvider goes through as a Provider rather than a resolved FeatureManager, so
    // AtpHelper decides when, or whether, to obtain one; the other seven are fetched here in
    // constructor-argument order.
    return newInstance(apiConfigManagerProvider.get(), logProvider.get(), authenticationStorageProvider.get(), textUtilsProvider.get(), preferenceManagerProvider.get(), contextProvider.get(), sncConfigRequestProvider.get(), featureManagerProvider);
  }

  /**
   * Takes the providers in the same order as the constructor and newInstance(), and does nothing
   * but forward them.
   */
  public static AtpHelper_Factory create(
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Log> logProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<TextUtils> textUtilsProvider, Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Context> contextProvider, Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new AtpHelper_Factory(apiConfigManagerProvider, logProvider, authenticationStorageProvider, textUtilsProvider, preferenceManagerProvider, contextProvider, sncConfigRequestProvider, featureManagerProvider);
  }

  /**
   * Calls the constructor directly with no Dagger involvement, so an AtpHelper can be built from
   * ready objects; the last argument must still be a Provider.
   */
  public static AtpHelper newInstance(ApiConfigManager apiConfigManager, Log log,
      AuthenticationStorage authenticationStorage, TextUtils textUtils,
      PreferenceManager preferenceManager, Context context, SncConfigRequest sncConfigRequest,
      Provider<FeatureManager> featureManagerProvider) {
    return new AtpHelper(apiConfigManager, log, authenticationStorage, textUtils, preferenceManager, context, sncConfigRequest, featureManagerProvider);
  }
}
