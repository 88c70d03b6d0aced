/*
 * Dagger Factory for ClientLoggingUtils that stores providers for its five dependencies. Each get
 * call resolves the Log, CloudAppApiConfigManager, NabUtil and LogWriter providers at once. It
 * passes the FeatureManager provider itself, so the constructor receives a Provider and the
 * FeatureManager is fetched only later, when ClientLoggingUtils asks for it. newInstance mirrors
 * the constructor's parameter list, including that Provider.
 */
package com.minonia.android.applogs;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientLoggingUtils_Factory implements Factory<ClientLoggingUtils> {
  private final Provider<Log> logProvider;

  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  private final Provider<NabUtil> nabUtilProvider;

  private final Provider<LogWriter> logWriterProvider;

  // Passed on unresolved, so ClientLoggingUtils can look up a FeatureManager on each check instead
  // of keeping one fixed at construction.
  private final Provider<FeatureManager> featureManagerProvider;

  public ClientLoggingUtils_Factory(Provider<Log> logProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<NabUtil> nabUtilProvider, Provider<LogWriter> logWriterProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.logWriterProvider = logWriterProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public ClientLoggingUtils get() {
    // Returns a new ClientLoggingUtils on every call; this method does not enforce the Singleton
    // scope named in ScopeMetadata.
    return newInstance(logProvider.get(), apiConfigManagerProvider.get(), nabUtilProvider.get(), logWriterProvider.get(), featureManagerProvider);
  }

  public static ClientLoggingUtils_Factory create(Provider<Log> logProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<NabUtil> nabUtilProvider, Provider<LogWriter> logWriterProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new ClientLoggingUtils_Factory(logProvider, apiConfigManagerProvider, nabUtilProvider, logWriterProvider, featureManagerProvider);
  }

  public static ClientLoggingUtils newInstance(Log log, CloudAppApiConfigManager apiConfigManager,
      NabUtil nabUtil, LogWriter logWriter, Provider<FeatureManager> featureManagerProvider) {
    return new ClientLoggingUtils(log, apiConfigManager, nabUtil, logWriter, featureManagerProvider);
  }
}
