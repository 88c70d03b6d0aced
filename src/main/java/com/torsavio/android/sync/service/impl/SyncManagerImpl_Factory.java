/*
 * Builds SyncManagerImpl objects for Dagger from thirteen injected providers. The constructor and
 * create() only store the providers, so building the factory resolves no dependency. Each get()
 * call resolves twelve of the providers and hands the results to newInstance(), which calls the
 * SyncManagerImpl constructor directly. The NabApi provider is the one exception: it is passed
 * through unresolved, so SyncManagerImpl receives a Provider<NabApi> rather than a NabApi
 * instance. newInstance() is public and static, so callers that already hold resolved values can
 * build an instance without a factory.
 */
package com.torsavio.android.sync.service.impl;

import android.content.Context;

import com.torsavio.android.appconfigs.AppConfigManagerService;
import com.torsavio.android.systeminfo.AndroidSystemInfo;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.authentication.AppTokenStore;
import com.minonia.android.encryption.Encryption;
import com.minonia.android.nab.torsavio.NabSdkConfigurable;
import com.minonia.android.nabretrofit.interfaces.NabApi;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.notification.ContactsNotificationListener;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.util.Log;
import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyncManagerImpl_Factory implements Factory<SyncManagerImpl> {
  /**
   * The thirteen provider fields are kept in the same order as the constructor parameters, and
   * get() reads them in that order, so the argument order of newInstance() must match.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<Log> logProvider;

  private final Provider<NabApi> nabApiRetrofitProvider;

  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<Encryption> encryptionProvider;

  private final Provider<AndroidSystemInfo> androidSystemInfoProvider;

  private final Provider<ContactsNotificationListener> contactsNotificationListenerProvider;

  private final Provider<AppConfigManagerService> appConfigManagerProvider;

  private final Provider<NabSdkConfigurable> nabSdkConfigurableProvider;

  private final Provider<Reachability> reachabilityProvider;

  private final Provider<ThreadUtils> threadUtilsProvider;

  private final Provider<AppTokenStore> appTokenStoreProvider;

  private final Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider;

  /**
   * Only assigns fields and calls get() on no provider, so a provider that would fail or be costly
   * to resolve is not touched until get() runs.
   */
  public SyncManagerImpl_Factory(Provider<Context> applicationContextProvider,
      Provider<Log> logProvider, Provider<NabApi> nabApiRetrofitProvider,
      Provider<AnalyticsService> analyticsProvider, Provider<Encryption> encryptionProvider,
      Provider<AndroidSystemInfo> androidSystemInfoProvider,
      Provider<ContactsNotificationListener> contactsNotificationListenerProvider,
      Provider<AppConfigManagerService> appConfigManagerProvider,
      Provider<NabSdkConfigurable> nabSdkConfigurableProvider,
      Provider<Reachability> reachabilityProvider, Provider<ThreadUtils> threadUtilsProvider,
      Provider<AppTokenStore> appTokenStoreProvider,
      Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.logProvider = logProvider;
    this.nabApiRetrofitProvider = nabApiRetrofitProvider;
    this.analyticsProvider = analyticsProvider;
    this.encryptionProvider = encryptionProvider;
    this.androidSystemInfoProvider = androidSystemInfoProvider;
    this.contactsNotificationListenerProvider = contactsNotificationListenerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.nabSdkConfigurableProvider = nabSdkConfigurableProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.threadUtilsProvider = threadUtilsProvider;
    this.appTokenStoreProvider = appTokenStoreProvider;
    this.settingsDatabaseWrapperProvider = settingsDatabaseWrapperProvider;
  }

  @Override
  public SyncManagerImpl get() {
    // Each call resolves every provider except nabApiRetrofitProvider again, so the scope of each
    // bound type decides whether instances are shared between calls. The NabApi provider is handed
    // over as-is because newInstance() declares a Provider<NabApi> parameter.
    return newInstance(applicationContextProvider.get(), logProvider.get(), nabApiRetrofitProvider, analyticsProvider.get(), encryptionProvider.get(), androidSystemInfoProvider.get(), contactsNotificationListenerProvider.get(), appConfigManagerProvider.get(), nabSdkConfigurableProvider.get(), reachabilityProvider.get(), threadUtilsProvider.get(), appTokenStoreProvider.get(), settingsDatabaseWrapperProvider.get());
  }

  /**
   * A static equivalent of the constructor that returns a new factory holding the given providers,
   * with nothing resolved at this point.
   */
  public static SyncManagerImpl_Factory create(Provider<Context> applicationContextProvider,
      Provider<Log> logProvider, Provider<NabApi> nabApiRetrofitProvider,
      Provider<AnalyticsService> analyticsProvider, Provider<Encryption> encryptionProvider,
      Provider<AndroidSystemInfo> androidSystemInfoProvider,
      Provider<ContactsNotificationListener> contactsNotificationListenerProvider,
      Provider<AppConfigManagerService> appConfigManagerProvider,
      Provider<NabSdkConfigurable> nabSdkConfigurableProvider,
      Provider<Reachability> reachabilityProvider, Provider<ThreadUtils> threadUtilsProvider,
      Provider<AppTokenStore> appTokenStoreProvider,
      Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider) {
    return new SyncManagerImpl_Factory(applicationContextProvider, logProvider, nabApiRetrofitProvider, analyticsProvider, encryptionProvider, androidSystemInfoProvider, contactsNotificationListenerProvider, appConfigManagerProvider, nabSdkConfigurableProvider, reachabilityProvider, threadUtilsProvider, appTokenStoreProvider, settingsDatabaseWrapperProvider);
  }

  /**
   * Takes already-resolved values, apart from the NabApi provider, so an instance can be built
   * without any Provider wrappers for the other twelve dependencies.
   */
  public static SyncManagerImpl newInstance(Context applicationContext, Log log,
      Provider<NabApi> nabApiRetrofitProvider, AnalyticsService analytics, Encryption encryption,
      AndroidSystemInfo androidSystemInfo,
      ContactsNotificationListener contactsNotificationListener,
      AppConfigManagerService appConfigManager, NabSdkConfigurable nabSdkConfigurable,
      Reachability reachability, ThreadUtils threadUtils, AppTokenStore appTokenStore,
      SettingsDatabaseWrapper settingsDatabaseWrapper) {
    // Arguments are forwarded unchanged and in the same order as this method's parameters, so any
    // change to the SyncManagerImpl constructor signature must be mirrored here and in get().
    return new SyncManagerImpl(applicationContext, log, nabApiRetrofitProvider, analytics, encryption, androidSystemInfo, contactsNotificationListener, appConfigManager, nabSdkConfigurable, reachability, threadUtils, appTokenStore, settingsDatabaseWrapper);
  }
}
