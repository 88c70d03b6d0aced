/*
 * Creates CloudAppBackupPathHelper instances from ten javax.inject Providers, one for each
 * constructor parameter, and consults them only inside get. Eight of the ten are turned into
 * concrete objects each time a helper is built. The FeatureManager and PermissionManager providers
 * are forwarded as they are, so the helper controls whether and when those objects are fetched.
 * create builds the factory from providers, and newInstance calls the constructor directly for
 * callers that already hold the resolved values.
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
public final class CloudAppBackupPathHelper_Factory implements Factory<CloudAppBackupPathHelper> {
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  /**
   * Kept as a Provider all the way into the helper; get never calls featureManagerProvider.get.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<Log> logProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DataStorage> dataStorageProvider;

  /**
   * Supplies a CoroutineContextProvider despite the field name; it is resolved on every get call.
   */
  private final Provider<CoroutineContextProvider> contextPoolProvider;

  /**
   * Forwarded unresolved, like the FeatureManager provider.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<Build> buildProvider;

  /**
   * Only assigns fields; no provider is asked for a value, so constructing the factory has no side
   * effects on the dependencies.
   */
  public CloudAppBackupPathHelper_Factory(Provider<ApiConfigManager> apiConfigManagerProvider,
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
  public CloudAppBackupPathHelper get() {
    // Returns a new CloudAppBackupPathHelper on each call, resolving eight providers in parameter
    // order while passing featureManagerProvider and permissionManagerProvider through untouched.
    return newInstance(apiConfigManagerProvider.get(), featureManagerProvider, logProvider.get(), preferencesEndPointProvider.get(), gsonProvider.get(), contextProvider.get(), dataStorageProvider.get(), contextPoolProvider.get(), permissionManagerProvider, buildProvider.get());
  }

  /**
   * Static shortcut that forwards its ten providers, in order, to the constructor.
   */
  public static CloudAppBackupPathHelper_Factory create(
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<Log> logProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider, Provider<Gson> gsonProvider,
      Provider<Context> contextProvider, Provider<DataStorage> dataStorageProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<Build> buildProvider) {
    return new CloudAppBackupPathHelper_Factory(apiConfigManagerProvider, featureManagerProvider, logProvider, preferencesEndPointProvider, gsonProvider, contextProvider, dataStorageProvider, contextPoolProvider, permissionManagerProvider, buildProvider);
  }

  /**
   * Builds the helper directly from already resolved values; only the second and ninth parameters
   * are Provider objects.
   */
  public static CloudAppBackupPathHelper newInstance(ApiConfigManager apiConfigManager,
      Provider<FeatureManager> featureManagerProvider, Log log,
      PreferencesEndPoint preferencesEndPoint, Gson gson, Context context, DataStorage dataStorage,
      CoroutineContextProvider contextPoolProvider,
      Provider<PermissionManager> permissionManagerProvider, Build build) {
    return new CloudAppBackupPathHelper(apiConfigManager, featureManagerProvider, log, preferencesEndPoint, gson, context, dataStorage, contextPoolProvider, permissionManagerProvider, build);
  }
}
