/*
 * Builds CloudAppPermissionManager objects for Dagger from fifteen javax.inject providers, one per
 * constructor dependency. The constructor stores the providers. get() asks each one for a value
 * and passes all fifteen through newInstance() to the CloudAppPermissionManager constructor.
 * create() is a static wrapper around the constructor, and newInstance() can also be called
 * directly with dependencies that already exist. The fields are written only in the constructor,
 * so the factory has no state beyond the providers it holds.
 */
package com.bridato.syncdrive.android.model.permission;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.android.os.HandlerFactory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.support.v4.app.ActivityCompat;
import com.minonia.mockable.android.support.v4.content.ContextCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope appears here only as annotation metadata. get() below keeps no reference to
 * what it returns, so each call to it constructs a new CloudAppPermissionManager.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppPermissionManager_Factory implements Factory<CloudAppPermissionManager> {
  /**
   * The fields hold one provider per dependency, in the same order as the newInstance()
   * parameters. None is asked for a value until get() runs, so dependencies are obtained per
   * instance and not when the factory is built.
   */
  private final Provider<SyncConfigurationPrefHelper> prefHelperProvider;

  private final Provider<PermissionRequestFactory> permissionRequestFactoryProvider;

  private final Provider<ContextCompat> contextCompatProvider;

  private final Provider<ActivityCompat> activityCompatProvider;

  private final Provider<HandlerFactory> handlerFactoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LooperUtils> looperUtilsProvider;

  private final Provider<Log> logProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<Build> buildProvider;

  private final Provider<PackageNameHelper> packageNameHelperProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  private final Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider;

  /**
   * Only assigns fields and calls no provider, so creating the factory never triggers creation of
   * any dependency.
   */
  public CloudAppPermissionManager_Factory(
      Provider<SyncConfigurationPrefHelper> prefHelperProvider,
      Provider<PermissionRequestFactory> permissionRequestFactoryProvider,
      Provider<ContextCompat> contextCompatProvider,
      Provider<ActivityCompat> activityCompatProvider,
      Provider<HandlerFactory> handlerFactoryProvider, Provider<Context> contextProvider,
      Provider<LooperUtils> looperUtilsProvider, Provider<Log> logProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<Build> buildProvider,
      Provider<PackageNameHelper> packageNameHelperProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider) {
    this.prefHelperProvider = prefHelperProvider;
    this.permissionRequestFactoryProvider = permissionRequestFactoryProvider;
    this.contextCompatProvider = contextCompatProvider;
    this.activityCompatProvider = activityCompatProvider;
    this.handlerFactoryProvider = handlerFactoryProvider;
    this.contextProvider = contextProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.logProvider = logProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.buildProvider = buildProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.cloudAppFeatureManagerProvider = cloudAppFeatureManagerProvider;
  }

  @Override
  public CloudAppPermissionManager get() {
    // Java evaluates arguments left to right, so the providers are called once each in parameter
    // order. If any provider throws, the CloudAppPermissionManager constructor is never reached
    // and nothing is returned.
    return newInstance(prefHelperProvider.get(), permissionRequestFactoryProvider.get(), contextCompatProvider.get(), activityCompatProvider.get(), handlerFactoryProvider.get(), contextProvider.get(), looperUtilsProvider.get(), logProvider.get(), notificationManagerProvider.get(), featureManagerProvider.get(), buildProvider.get(), packageNameHelperProvider.get(), apiConfigManagerProvider.get(), mediaStoreHelperProvider.get(), cloudAppFeatureManagerProvider.get());
  }

  /**
   * Static entry point that mirrors the constructor parameter for parameter. Because several
   * providers have distinct generic types, reordering parameters here without the same change in
   * the constructor breaks the build rather than silently mixing dependencies.
   */
  public static CloudAppPermissionManager_Factory create(
      Provider<SyncConfigurationPrefHelper> prefHelperProvider,
      Provider<PermissionRequestFactory> permissionRequestFactoryProvider,
      Provider<ContextCompat> contextCompatProvider,
      Provider<ActivityCompat> activityCompatProvider,
      Provider<HandlerFactory> handlerFactoryProvider, Provider<Context> contextProvider,
      Provider<LooperUtils> looperUtilsProvider, Provider<Log> logProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<Build> buildProvider,
      Provider<PackageNameHelper> packageNameHelperProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider) {
    return new CloudAppPermissionManager_Factory(prefHelperProvider, permissionRequestFactoryProvider, contextCompatProvider, activityCompatProvider, handlerFactoryProvider, contextProvider, looperUtilsProvider, logProvider, notificationManagerProvider, featureManagerProvider, buildProvider, packageNameHelperProvider, apiConfigManagerProvider, mediaStoreHelperProvider, cloudAppFeatureManagerProvider);
  }

  public static CloudAppPermissionManager newInstance(SyncConfigurationPrefHelper prefHelper,
      PermissionRequestFactory permissionRequestFactory, ContextCompat contextCompat,
      ActivityCompat activityCompat, HandlerFactory handlerFactory, Context context,
      LooperUtils looperUtils, Log log, NotificationManager notificationManager,
      FeatureManager featureManager, Build build, PackageNameHelper packageNameHelper,
      ApiConfigManager apiConfigManager, MediaStoreHelper mediaStoreHelper,
      CloudAppFeatureManager cloudAppFeatureManager) {
    // A positional call: the arguments must follow the CloudAppPermissionManager constructor order
    // exactly. Adding, removing or reordering a parameter there needs the same change here, in
    // create(), in this factory's constructor and fields, and in get().
    return new CloudAppPermissionManager(prefHelper, permissionRequestFactory, contextCompat, activityCompat, handlerFactory, context, looperUtils, log, notificationManager, featureManager, build, packageNameHelper, apiConfigManager, mediaStoreHelper, cloudAppFeatureManager);
  }
}
