/*
 * Supplies PermissionManager objects for Dagger from ten javax.inject providers. The constructor
 * stores the providers, get() takes one value from each and passes them through newInstance() to
 * PermissionManager's constructor, and create() is a static wrapper around the constructor.
 * Nothing here keeps a created object, so every get() call builds a new PermissionManager with its
 * own listener set.
 */
package com.bridato.syncdrive.android.model.permission;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.android.os.HandlerFactory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.support.v4.content.ContextCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded only as annotation metadata. get() keeps no reference to what it
 * returns, so this class never hands back the same PermissionManager twice.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PermissionManager_Factory implements Factory<PermissionManager> {
  /**
   * One provider per PermissionManager constructor parameter, kept in the same order. None is
   * asked for a value until get() runs.
   */
  private final Provider<SyncConfigurationPrefHelper> prefHelperProvider;

  private final Provider<ContextCompat> contextCompatProvider;

  private final Provider<HandlerFactory> handlerFactoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LooperUtils> looperUtilsProvider;

  private final Provider<Log> logProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<Build> buildProvider;

  private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  /**
   * Only assigns fields and calls no provider, so creating the factory never triggers creation of
   * any dependency or of a handler.
   */
  public PermissionManager_Factory(Provider<SyncConfigurationPrefHelper> prefHelperProvider,
      Provider<ContextCompat> contextCompatProvider,
      Provider<HandlerFactory> handlerFactoryProvider, Provider<Context> contextProvider,
      Provider<LooperUtils> looperUtilsProvider, Provider<Log> logProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<Build> buildProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider) {
    this.prefHelperProvider = prefHelperProvider;
    this.contextCompatProvider = contextCompatProvider;
    this.handlerFactoryProvider = handlerFactoryProvider;
    this.contextProvider = contextProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.logProvider = logProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.buildProvider = buildProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
  }

  @Override
  public PermissionManager get() {
    // Java evaluates arguments left to right, so each provider is called once in parameter order.
    // If any of them throws, PermissionManager's constructor is never reached and no handler is
    // created.
    return newInstance(prefHelperProvider.get(), contextCompatProvider.get(), handlerFactoryProvider.get(), contextProvider.get(), looperUtilsProvider.get(), logProvider.get(), notificationManagerProvider.get(), featureManagerProvider.get(), buildProvider.get(), mediaStoreHelperProvider.get());
  }

  /**
   * Static entry point with the same parameters as the constructor, which it forwards unchanged.
   */
  public static PermissionManager_Factory create(
      Provider<SyncConfigurationPrefHelper> prefHelperProvider,
      Provider<ContextCompat> contextCompatProvider,
      Provider<HandlerFactory> handlerFactoryProvider, Provider<Context> contextProvider,
      Provider<LooperUtils> looperUtilsProvider, Provider<Log> logProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<Build> buildProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider) {
    return new PermissionManager_Factory(prefHelperProvider, contextCompatProvider, handlerFactoryProvider, contextProvider, looperUtilsProvider, logProvider, notificationManagerProvider, featureManagerProvider, buildProvider, mediaStoreHelperProvider);
  }

  public static PermissionManager newInstance(SyncConfigurationPrefHelper prefHelper,
      ContextCompat contextCompat, HandlerFactory handlerFactory, Context context,
      LooperUtils looperUtils, Log log, NotificationManager notificationManager,
      FeatureManager featureManager, Build build, MediaStoreHelper mediaStoreHelper) {
    // A positional call into PermissionManager's @Inject constructor. Adding, removing or
    // reordering a parameter there needs the same change here, in create(), in this factory's
    // constructor and fields, and in get().
    return new PermissionManager(prefHelper, contextCompat, handlerFactory, context, looperUtils, log, notificationManager, featureManager, build, mediaStoreHelper);
  }
}
