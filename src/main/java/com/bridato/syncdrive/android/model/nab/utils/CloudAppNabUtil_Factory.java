/*
 * Builds CloudAppNabUtil instances for Dagger from seventeen injected providers. Dagger calls
 * create once with the providers and later calls get, which resolves fifteen of them and passes
 * the rest on unresolved. newInstance holds the single constructor call, so code outside the graph
 * can build a CloudAppNabUtil from plain objects. The scope metadata marks the binding as
 * singleton, so the component can wrap this factory and call get only once.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import com.torsavio.android.systeminfo.AndroidSystemInfo;
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.accounts.CloudAppAndroidAccountHelper;
import com.minonia.android.authentication.AppTokenStore;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppNabUtil_Factory implements
      Factory<CloudAppNabUtil> {
  /**
   * Each provider field is assigned once in the constructor and read only inside get, so the
   * fields' declaration order has no effect on behaviour.
   */
  private final Provider<IntentFactory> intentFactoryProvider;

  /**
   * Stays a Provider all the way into CloudAppNabUtil, so the PermissionManager is obtained only
   * when CloudAppNabUtil asks for it, not while the factory runs.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * Like the permission manager, it is handed over as a Provider, so CloudAppNabUtil can fetch the
   * FeatureManager later instead of at construction.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  private final Provider<AndroidSystemInfo> androidSystemInfoProvider;

  private final Provider<Build> buildProvider;

  private final Provider<CloudAppAndroidAccountHelper> cloudAppAndroidAccountHelperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<Log> logProvider;

  private final Provider<PackageNameHelper> packageNameHelperProvider;

  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<ThreadFactory> threadFactoryProvider;

  private final Provider<AppTokenStore> appTokenStoreProvider;

  private final Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider;

  /**
   * Calls get on fifteen providers, in the order of the newInstance parameters, and passes the two
   * remaining providers as they are. Each get here may build or return a cached dependency,
   * depending on how that binding is scoped in the component.
   */
  @Override
  public CloudAppNabUtil get() {
    // Argument order must match the newInstance signature exactly. Several parameters differ only
    // in type, and swapping two of the same type would still compile but pass the wrong objects.
    return newInstance(contextProvider.get(), apiConfigManagerProvider.get(), textUtilsProvider.get(), cloudAppAndroidAccountHelperProvider.get(), intentFactoryProvider.get(), assetManagerProvider.get(), logProvider.get(), packageManagerProvider.get(), buildProvider.get(), permissionManagerProvider, packageNameHelperProvider.get(), androidSystemInfoProvider.get(), authenticationStorageProvider.get(), threadFactoryProvider.get(), featureManagerProvider, appTokenStoreProvider.get(), settingsDatabaseWrapperProvider.get());
  }

  /**
   * Only stores the providers and resolves none of them. No dependency is created until get is
   * called, so building the factory has no side effects.
   */
  public CloudAppNabUtil_Factory(Provider<Context> contextProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<CloudAppAndroidAccountHelper> cloudAppAndroidAccountHelperProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<AssetManager> assetManagerProvider, Provider<Log> logProvider,
      Provider<PackageManager> packageManagerProvider, Provider<Build> buildProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<PackageNameHelper> packageNameHelperProvider,
      Provider<AndroidSystemInfo> androidSystemInfoProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<ThreadFactory> threadFactoryProvider, Provider<FeatureManager> featureManagerProvider,
      Provider<AppTokenStore> appTokenStoreProvider,
      Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider) {
    this.contextProvider = contextProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.cloudAppAndroidAccountHelperProvider = cloudAppAndroidAccountHelperProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.logProvider = logProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.buildProvider = buildProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
    this.androidSystemInfoProvider = androidSystemInfoProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.threadFactoryProvider = threadFactoryProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.appTokenStoreProvider = appTokenStoreProvider;
    this.settingsDatabaseWrapperProvider = settingsDatabaseWrapperProvider;
  }

  /**
   * Static entry point used by the component. It is equivalent to the public constructor and takes
   * the providers in the same parameter order.
   */
  public static CloudAppNabUtil_Factory create(Provider<Context> contextProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<CloudAppAndroidAccountHelper> cloudAppAndroidAccountHelperProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<AssetManager> assetManagerProvider, Provider<Log> logProvider,
      Provider<PackageManager> packageManagerProvider, Provider<Build> buildProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<PackageNameHelper> packageNameHelperProvider,
      Provider<AndroidSystemInfo> androidSystemInfoProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<ThreadFactory> threadFactoryProvider, Provider<FeatureManager> featureManagerProvider,
      Provider<AppTokenStore> appTokenStoreProvider,
      Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider) {
    return new CloudAppNabUtil_Factory(contextProvider, apiConfigManagerProvider, textUtilsProvider, cloudAppAndroidAccountHelperProvider, intentFactoryProvider, assetManagerProvider, logProvider, packageManagerProvider, buildProvider, permissionManagerProvider, packageNameHelperProvider, androidSystemInfoProvider, authenticationStorageProvider, threadFactoryProvider, featureManagerProvider, appTokenStoreProvider, settingsDatabaseWrapperProvider);
  }

  /**
   * Builds the object directly from already-resolved values plus the two Provider arguments.
   * Because it bypasses the providers, tests or manual wiring can call it without a component.
   */
  public static CloudAppNabUtil newInstance(Context context,
      CloudAppApiConfigManager apiConfigManager, TextUtils textUtils,
      CloudAppAndroidAccountHelper cloudAppAndroidAccountHelper, IntentFactory intentFactory,
      AssetManager assetManager, Log log, PackageManager packageManager, Build build,
      Provider<PermissionManager> permissionManager, PackageNameHelper packageNameHelper,
      AndroidSystemInfo androidSystemInfo, AuthenticationStorage authenticationStorage,
      ThreadFactory threadFactory, Provider<FeatureManager> featureManager,
      AppTokenStore appTokenStore, SettingsDatabaseWrapper settingsDatabaseWrapper) {
    // The argument order mirrors the CloudAppNabUtil constructor. If that constructor changes,
    // this call and the get method both have to change with it.
    return new CloudAppNabUtil(context, apiConfigManager, textUtils, cloudAppAndroidAccountHelper, intentFactory, assetManager, log, packageManager, build, permissionManager, packageNameHelper, androidSystemInfo, authenticationStorage, threadFactory, featureManager, appTokenStore, settingsDatabaseWrapper);
  }
}
