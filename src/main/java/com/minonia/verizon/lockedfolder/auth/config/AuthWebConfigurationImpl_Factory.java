/*
 * Builds AuthWebConfigurationImpl objects for Dagger from six dependencies, each pulled from its
 * own provider. The instance path is create or the constructor, then get, which resolves every
 * provider and passes the values to newInstance. newInstance alone builds the object from values
 * the caller already holds. Nothing is cached here, so each get call runs the constructor again.
 */
package com.minonia.verizon.lockedfolder.auth.config;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.android.preferences.session.SessionManager;
import com.minonia.android.util.Log;
import com.minonia.verizon.lockedfolder.snc.VzSncConfigConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata names no scope, which matches get building a new instance on every call
 * instead of reusing one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthWebConfigurationImpl_Factory implements Factory<AuthWebConfigurationImpl> {
  /**
   * Providers are kept unresolved, so each dependency is looked up only when get runs, not when
   * this factory is built.
   */
  private final Provider<VzSncConfigConfigurable> vzSncConfigConfigurableProvider;

  private final Provider<Log> logProvider;

  private final Provider<CloudAppFeatureManager> featureManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  /**
   * Stores the six providers as given, with no null checks, so a null provider fails only later,
   * when get calls it.
   */
  public AuthWebConfigurationImpl_Factory(
      Provider<VzSncConfigConfigurable> vzSncConfigConfigurableProvider, Provider<Log> logProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    this.vzSncConfigConfigurableProvider = vzSncConfigConfigurableProvider;
    this.logProvider = logProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are asked in constructor order, from
   * the configurable to the app config manager. If one throws, the later ones are never asked and
   * no object is built.
   */
  @Override
  public AuthWebConfigurationImpl get() {
    return newInstance(vzSncConfigConfigurableProvider.get(), logProvider.get(), featureManagerProvider.get(), sessionManagerProvider.get(), apiConfigManagerProvider.get(), appConfigManagerProvider.get());
  }

  /**
   * Does the same as the constructor, as a static entry point.
   */
  public static AuthWebConfigurationImpl_Factory create(
      Provider<VzSncConfigConfigurable> vzSncConfigConfigurableProvider, Provider<Log> logProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    return new AuthWebConfigurationImpl_Factory(vzSncConfigConfigurableProvider, logProvider, featureManagerProvider, sessionManagerProvider, apiConfigManagerProvider, appConfigManagerProvider);
  }

  /**
   * Both paths end here, so changing the constructor's parameters means changing only this call
   * and the get argument list.
   */
  public static AuthWebConfigurationImpl newInstance(
      VzSncConfigConfigurable vzSncConfigConfigurable, Log log,
      CloudAppFeatureManager featureManager, SessionManager sessionManager,
      CloudAppApiConfigManager apiConfigManager, AppConfigManager appConfigManager) {
    return new AuthWebConfigurationImpl(vzSncConfigConfigurable, log, featureManager, sessionManager, apiConfigManager, appConfigManager);
  }
}
