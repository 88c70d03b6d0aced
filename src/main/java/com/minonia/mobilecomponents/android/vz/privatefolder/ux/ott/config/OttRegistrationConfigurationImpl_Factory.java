/*
 * Builds OttRegistrationConfigurationImpl objects for a Dagger graph from five providers: a log, a
 * feature manager, the session manager, an API configuration manager and a
 * VzOttRegistrationConfig. The constructor or create stores the providers once, and get resolves
 * them on every call before delegating to newInstance. The empty scope metadata marks the binding
 * as unscoped, so each request for the type gets a separate object.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.config;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.minonia.android.preferences.session.SessionManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OttRegistrationConfigurationImpl_Factory implements Factory<OttRegistrationConfigurationImpl> {
  private final Provider<Log> logProvider;

  private final Provider<CloudAppFeatureManager> featureManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  private final Provider<VzOttRegistrationConfig> vzOttRegistrationConfigProvider;

  public OttRegistrationConfigurationImpl_Factory(Provider<Log> logProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<VzOttRegistrationConfig> vzOttRegistrationConfigProvider) {
    // Providers are kept unresolved, so nothing is created until get runs; a null provider fails
    // only then, with a NullPointerException.
    this.logProvider = logProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.vzOttRegistrationConfigProvider = vzOttRegistrationConfigProvider;
  }

  @Override
  public OttRegistrationConfigurationImpl get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order:
    // log, feature manager, session manager, API config manager, then the Vz config. An exception
    // from an earlier provider stops the later ones from being asked.
    return newInstance(logProvider.get(), featureManagerProvider.get(), sessionManagerProvider.get(), apiConfigManagerProvider.get(), vzOttRegistrationConfigProvider.get());
  }

  public static OttRegistrationConfigurationImpl_Factory create(Provider<Log> logProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<VzOttRegistrationConfig> vzOttRegistrationConfigProvider) {
    return new OttRegistrationConfigurationImpl_Factory(logProvider, featureManagerProvider, sessionManagerProvider, apiConfigManagerProvider, vzOttRegistrationConfigProvider);
  }

  // Takes the five ready values directly, so a caller that already holds them can build the object
  // without any provider.
  public static OttRegistrationConfigurationImpl newInstance(Log log,
      CloudAppFeatureManager featureManager, SessionManager sessionManager,
      CloudAppApiConfigManager apiConfigManager, VzOttRegistrationConfig vzOttRegistrationConfig) {
    return new OttRegistrationConfigurationImpl(log, featureManager, sessionManager, apiConfigManager, vzOttRegistrationConfig);
  }
}
