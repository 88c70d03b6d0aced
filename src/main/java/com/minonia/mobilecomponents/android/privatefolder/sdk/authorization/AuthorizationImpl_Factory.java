/*
 * Supplies the AuthorizationImpl object, which combines user validation, private-folder and Id3
 * configuration, an Android Context, Id3 service and authorization objects, drop-off-rate
 * analytics, an auth session, preference storage and logging. Twelve providers are stored at
 * construction and left untouched until get resolves all of them and passes the results to
 * newInstance, which calls the AuthorizationImpl constructor. The scope annotation names
 * Singleton, but this class keeps no instance, so each get call constructs a new one.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.authorization;

import android.content.Context;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.Id3Configurable;
import com.minonia.android.Id3Service;
import com.minonia.android.uservalidation.UserValidationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.sdk.analytics.PrivateFolderDropOffRateAnalytics;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.configuration.PrivateFolderConfigurable;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3Authorization;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationService;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.PrivateFolderAuthSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AuthorizationImpl_Factory implements Factory<AuthorizationImpl> {
  private final Provider<UserValidationManager> userValidationManagerProvider;

  /**
   * Supplies the private-folder configuration (PrivateFolderConfigurable); despite the similar
   * name, it is separate from id3ConfigurationProvider below, which supplies Id3Configurable.
   */
  private final Provider<PrivateFolderConfigurable> configurationProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<Id3Configurable> id3ConfigurationProvider;

  /**
   * Only the provider is stored here; the Context itself is fetched on each get call and handed to
   * AuthorizationImpl.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Id3Service> id3ServiceProvider;

  private final Provider<PrivateFolderDropOffRateAnalytics> privateFolderDropOffRateAnalyticsProvider;

  private final Provider<Log> logProvider;

  private final Provider<PrivateFolderAuthSession> privateFolderAuthSessionProvider;

  private final Provider<Id3Authorization> id3AuthorizationProvider;

  private final Provider<Id3AuthorizationService> id3AuthorizationServiceProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  /**
   * Stores the providers without calling them, so building this factory resolves nothing; all
   * resolution is deferred to get.
   */
  public AuthorizationImpl_Factory(Provider<UserValidationManager> userValidationManagerProvider,
      Provider<PrivateFolderConfigurable> configurationProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Id3Configurable> id3ConfigurationProvider, Provider<Context> contextProvider,
      Provider<Id3Service> id3ServiceProvider,
      Provider<PrivateFolderDropOffRateAnalytics> privateFolderDropOffRateAnalyticsProvider,
      Provider<Log> logProvider,
      Provider<PrivateFolderAuthSession> privateFolderAuthSessionProvider,
      Provider<Id3Authorization> id3AuthorizationProvider,
      Provider<Id3AuthorizationService> id3AuthorizationServiceProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider) {
    this.userValidationManagerProvider = userValidationManagerProvider;
    this.configurationProvider = configurationProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.id3ConfigurationProvider = id3ConfigurationProvider;
    this.contextProvider = contextProvider;
    this.id3ServiceProvider = id3ServiceProvider;
    this.privateFolderDropOffRateAnalyticsProvider = privateFolderDropOffRateAnalyticsProvider;
    this.logProvider = logProvider;
    this.privateFolderAuthSessionProvider = privateFolderAuthSessionProvider;
    this.id3AuthorizationProvider = id3AuthorizationProvider;
    this.id3AuthorizationServiceProvider = id3AuthorizationServiceProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
  }

  @Override
  public AuthorizationImpl get() {
    // Arguments are evaluated left to right, so the provider lookups run in exactly this order,
    // user validation first and preferences end point last; if one provider throws, the later ones
    // are not called and no AuthorizationImpl is created.
    return newInstance(userValidationManagerProvider.get(), configurationProvider.get(), preferenceManagerProvider.get(), id3ConfigurationProvider.get(), contextProvider.get(), id3ServiceProvider.get(), privateFolderDropOffRateAnalyticsProvider.get(), logProvider.get(), privateFolderAuthSessionProvider.get(), id3AuthorizationProvider.get(), id3AuthorizationServiceProvider.get(), preferencesEndPointProvider.get());
  }

  /**
   * Static form of the constructor, taking the same twelve providers in the same order.
   */
  public static AuthorizationImpl_Factory create(
      Provider<UserValidationManager> userValidationManagerProvider,
      Provider<PrivateFolderConfigurable> configurationProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Id3Configurable> id3ConfigurationProvider, Provider<Context> contextProvider,
      Provider<Id3Service> id3ServiceProvider,
      Provider<PrivateFolderDropOffRateAnalytics> privateFolderDropOffRateAnalyticsProvider,
      Provider<Log> logProvider,
      Provider<PrivateFolderAuthSession> privateFolderAuthSessionProvider,
      Provider<Id3Authorization> id3AuthorizationProvider,
      Provider<Id3AuthorizationService> id3AuthorizationServiceProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider) {
    return new AuthorizationImpl_Factory(userValidationManagerProvider, configurationProvider, preferenceManagerProvider, id3ConfigurationProvider, contextProvider, id3ServiceProvider, privateFolderDropOffRateAnalyticsProvider, logProvider, privateFolderAuthSessionProvider, id3AuthorizationProvider, id3AuthorizationServiceProvider, preferencesEndPointProvider);
  }

  /**
   * Builds an AuthorizationImpl from values that are already resolved; it performs no null checks,
   * so any null reaches the constructor unchanged.
   */
  public static AuthorizationImpl newInstance(UserValidationManager userValidationManager,
      PrivateFolderConfigurable configuration, PreferenceManager preferenceManager,
      Id3Configurable id3Configuration, Context context, Id3Service id3Service,
      PrivateFolderDropOffRateAnalytics privateFolderDropOffRateAnalytics, Log log,
      PrivateFolderAuthSession privateFolderAuthSession, Id3Authorization id3Authorization,
      Id3AuthorizationService id3AuthorizationService,
      PreferencesEndPoint preferencesEndPoint) {
    return new AuthorizationImpl(userValidationManager, configuration, preferenceManager, id3Configuration, context, id3Service, privateFolderDropOffRateAnalytics, log, privateFolderAuthSession, id3Authorization, id3AuthorizationService, preferencesEndPoint);
  }
}
