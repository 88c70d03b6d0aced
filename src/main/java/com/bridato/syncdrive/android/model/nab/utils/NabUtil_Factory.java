/*
 * Builds NabUtil instances for Dagger dependency injection. It keeps the twelve providers passed
 * in at construction. Each get() call pulls a current value from eleven of them and hands those
 * values to the NabUtil constructor through newInstance, along with the permission manager
 * provider itself. Neither create nor the constructor does anything beyond storing the providers,
 * so no dependency is resolved until get() runs.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.content.Context;

import com.torsavio.android.systeminfo.AndroidSystemInfo;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here as metadata. get() itself keeps no instance and builds
 * a new NabUtil on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NabUtil_Factory implements Factory<NabUtil> {
  /**
   * Each field holds a source rather than a value. Values are resolved on every get() call, so if
   * a provider hands out new objects, each NabUtil receives its own.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<AndroidAccountHelper> androidAccountHelperProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<Log> logProvider;

  /**
   * Unlike the other fields, this provider is never resolved by the factory. It is forwarded
   * as-is, which leaves to NabUtil when, or whether, to call get() on it.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<PackageNameHelper> packageNameHelperProvider;

  private final Provider<AndroidSystemInfo> androidSystemInfoProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<ThreadFactory> threadFactoryProvider;

  private final Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider;

  /**
   * Only stores the providers and queries none of them, so building the factory has no effect on
   * the dependencies.
   */
  public NabUtil_Factory(Provider<Context> contextProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<TextUtils> textUtilsProvider,
      Provider<AndroidAccountHelper> androidAccountHelperProvider,
      Provider<IntentFactory> intentFactoryProvider, Provider<Log> logProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<PackageNameHelper> packageNameHelperProvider,
      Provider<AndroidSystemInfo> androidSystemInfoProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider) {
    this.contextProvider = contextProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.androidAccountHelperProvider = androidAccountHelperProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.logProvider = logProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
    this.androidSystemInfoProvider = androidSystemInfoProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.threadFactoryProvider = threadFactoryProvider;
    this.settingsDatabaseWrapperProvider = settingsDatabaseWrapperProvider;
  }

  @Override
  public NabUtil get() {
    // Arguments are passed by position, so their order must match the NabUtil constructor exactly.
    // The seventh argument is the provider, not its value. If any provider's get() throws, no
    // NabUtil is built and the exception propagates to the caller.
    return newInstance(contextProvider.get(), apiConfigManagerProvider.get(), textUtilsProvider.get(), androidAccountHelperProvider.get(), intentFactoryProvider.get(), logProvider.get(), permissionManagerProvider, packageNameHelperProvider.get(), androidSystemInfoProvider.get(), authenticationStorageProvider.get(), threadFactoryProvider.get(), settingsDatabaseWrapperProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, letting callers obtain the factory
   * without using new.
   */
  public static NabUtil_Factory create(Provider<Context> contextProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<TextUtils> textUtilsProvider,
      Provider<AndroidAccountHelper> androidAccountHelperProvider,
      Provider<IntentFactory> intentFactoryProvider, Provider<Log> logProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<PackageNameHelper> packageNameHelperProvider,
      Provider<AndroidSystemInfo> androidSystemInfoProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider) {
    return new NabUtil_Factory(contextProvider, apiConfigManagerProvider, textUtilsProvider, androidAccountHelperProvider, intentFactoryProvider, logProvider, permissionManagerProvider, packageNameHelperProvider, androidSystemInfoProvider, authenticationStorageProvider, threadFactoryProvider, settingsDatabaseWrapperProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build a NabUtil directly, bypassing the
   * stored providers. The permission manager must still be supplied as a Provider, to match the
   * constructor's signature.
   */
  public static NabUtil newInstance(Context context, ApiConfigManager apiConfigManager,
      TextUtils textUtils, AndroidAccountHelper androidAccountHelper, IntentFactory intentFactory,
      Log log, Provider<PermissionManager> permissionManagerProvider,
      PackageNameHelper packageNameHelper, AndroidSystemInfo androidSystemInfo,
      AuthenticationStorage authenticationStorage, ThreadFactory threadFactory,
      SettingsDatabaseWrapper settingsDatabaseWrapper) {
    return new NabUtil(context, apiConfigManager, textUtils, androidAccountHelper, intentFactory, log, permissionManagerProvider, packageNameHelper, androidSystemInfo, authenticationStorage, threadFactory, settingsDatabaseWrapper);
  }
}
