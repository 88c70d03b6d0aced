/*
 * Builds BackupPathHelper objects by keeping one javax.inject Provider for each constructor
 * dependency and asking them for values only when get is called. Eight dependencies are resolved
 * into concrete objects for each helper. The FeatureManager and PermissionManager providers are
 * passed on unresolved, so the helper itself decides when, and how often, to fetch those. The
 * static create method wraps a set of providers in a factory, and the static newInstance method
 * performs the construction itself, so a caller that already holds resolved objects can skip the
 * providers.
 */
package com.minonia.android.features.refinepaths;

import android.content.Context;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BackupPathHelper_Factory implements Factory<BackupPathHelper> {
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  /**
   * Never resolved by this factory; the helper receives the Provider itself and may fetch a
   * FeatureManager later.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<Log> logProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DataStorage> dataStorageProvider;

  /**
   * Despite its name, it supplies a CoroutineContextProvider, which is resolved once per get call.
   */
  private final Provider<CoroutineContextProvider> contextPoolProvider;

  /**
   * Like the FeatureManager provider, handed to the helper unresolved.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<Build> buildProvider;

  /**
   * Only stores the providers; none is queried here, so building the factory creates no
   * dependency.
   */
  public BackupPathHelper_Factory(Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<Log> logProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider, Provider<Gson> gsonProvider,
      Provider<Context> contextProvider, Provider<DataStorage> dataStorageProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<Build> buildProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.logProvider = logProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.buildProvider = buildProvider;
  }

  @Override
  public BackupPathHelper get() {
    // Each call builds a new BackupPathHelper. For example, two get calls call logProvider.get
    // twice but never call featureManagerProvider.get or permissionManagerProvider.get. Argument
    // order must match newInstance.
    return newInstance(apiConfigManagerProvider.get(), featureManagerProvider, logProvider.get(), preferencesEndPointProvider.get(), gsonProvider.get(), contextProvider.get(), dataStorageProvider.get(), contextPoolProvider.get(), permissionManagerProvider, buildProvider.get());
  }

  /**
   * Static entry point that forwards to the constructor, keeping the same parameter order.
   */
  public static BackupPathHelper_Factory create(Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<Log> logProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider, Provider<Gson> gsonProvider,
      Provider<Context> contextProvider, Provider<DataStorage> dataStorageProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<Build> buildProvider) {
    return new BackupPathHelper_Factory(apiConfigManagerProvider, featureManagerProvider, logProvider, preferencesEndPointProvider, gsonProvider, contextProvider, dataStorageProvider, contextPoolProvider, permissionManagerProvider, buildProvider);
  }

  /**
   * Calls the BackupPathHelper constructor directly; all parameters are plain values except the
   * two Provider parameters, which stay lazy.
   */
  public static BackupPathHelper newInstance(ApiConfigManager apiConfigManager,
      Provider<FeatureManager> featureManagerProvider, Log log,
      PreferencesEndPoint preferencesEndPoint, Gson gson, Context context, DataStorage dataStorage,
      CoroutineContextProvider contextPoolProvider,
      Provider<PermissionManager> permissionManagerProvider, Build build) {
    return new BackupPathHelper(apiConfigManager, featureManagerProvider, log, preferencesEndPoint, gson, context, dataStorage, contextPoolProvider, permissionManagerProvider, build);
  }
}
