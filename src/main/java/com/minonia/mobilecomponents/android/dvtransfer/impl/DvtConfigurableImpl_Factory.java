/*
 * Builds DvtConfigurableImpl objects for Dagger from twenty-three dependency Providers. create
 * only stores them. Each get resolves twenty-one of them at that moment and passes them to
 * newInstance, together with the UsageManager and SyncConfigurationPrefHelper Providers
 * themselves; newInstance then calls the DvtConfigurableImpl constructor in the same positional
 * order. Nothing is cached here, so every get yields a new object. The two Providers passed
 * through let that object obtain those dependencies later, possibly more than once, instead of at
 * construction.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.timeline.DateHelper;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.bridato.syncdrive.android.model.visitor.LocalCacheValidator;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Both metadata annotations are empty, so DvtConfigurableImpl has no scope of its own and none of
 * its dependencies is qualified. Any reuse of an instance must come from the component wrapping
 * this factory, and each binding is matched by type alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DvtConfigurableImpl_Factory implements Factory<DvtConfigurableImpl> {
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<Client> clientProvider;

  private final Provider<UserAccount> userAccountProvider;

  private final Provider<DebugProperties> debugPropertiesProvider;

  private final Provider<LocalCacheValidator.Factory> localCacheValidatorFactoryProvider;

  private final Provider<LocalFileDao> localFileDaoProvider;

  private final Provider<DateHelper> dateHelperProvider;

  private final Provider<SyncState> syncStateProvider;

  private final Provider<DeviceProperties> devicePropertiesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  // Passed to the built object as a Provider rather than resolved, so constructing a
  // DvtConfigurableImpl never creates a UsageManager; one is obtained only when the object calls
  // get on this Provider.
  private final Provider<UsageManager> usageManagerProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;

  private final Provider<VaultSyncManager> vaultSyncManagerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  // Like the UsageManager Provider, handed over unresolved, so a SyncConfigurationPrefHelper is
  // created, if at all, only when DvtConfigurableImpl asks for it. Whether repeated requests
  // return the same helper depends on how that binding is scoped.
  private final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  private final Provider<Log> logProvider;

  private final Provider<ClientSyncDataHelper> clientSyncDataHelperProvider;

  private final Provider<ServiceHelper> serviceHelperProvider;

  private final Provider<TypeRecognized> typeRecognizedProvider;

  // Stores all twenty-three Providers and calls none of them, so building the factory is cheap and
  // cannot fail because a dependency is unavailable; such failures first appear in get.
  public DvtConfigurableImpl_Factory(Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<Client> clientProvider, Provider<UserAccount> userAccountProvider,
      Provider<DebugProperties> debugPropertiesProvider,
      Provider<LocalCacheValidator.Factory> localCacheValidatorFactoryProvider,
      Provider<LocalFileDao> localFileDaoProvider, Provider<DateHelper> dateHelperProvider,
      Provider<SyncState> syncStateProvider,
      Provider<DeviceProperties> devicePropertiesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<UsageManager> usageManagerProvider,
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<Log> logProvider, Provider<ClientSyncDataHelper> clientSyncDataHelperProvider,
      Provider<ServiceHelper> serviceHelperProvider,
      Provider<TypeRecognized> typeRecognizedProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.clientProvider = clientProvider;
    this.userAccountProvider = userAccountProvider;
    this.debugPropertiesProvider = debugPropertiesProvider;
    this.localCacheValidatorFactoryProvider = localCacheValidatorFactoryProvider;
    this.localFileDaoProvider = localFileDaoProvider;
    this.dateHelperProvider = dateHelperProvider;
    this.syncStateProvider = syncStateProvider;
    this.devicePropertiesProvider = devicePropertiesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.usageManagerProvider = usageManagerProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
    this.vaultSyncManagerProvider = vaultSyncManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.logProvider = logProvider;
    this.clientSyncDataHelperProvider = clientSyncDataHelperProvider;
    this.serviceHelperProvider = serviceHelperProvider;
    this.typeRecognizedProvider = typeRecognizedProvider;
  }

  @Override
  public DvtConfigurableImpl get() {
    // Resolves the Providers left to right, except the UsageManager and
    // SyncConfigurationPrefHelper ones, which go through as they are. If a resolution throws, the
    // calls before it have already run, and no DvtConfigurableImpl is built. Every parameter type
    // of newInstance is distinct, so swapping two arguments here fails to compile.
    return newInstance(apiConfigManagerProvider.get(), authenticationManagerProvider.get(), authenticationStorageProvider.get(), clientProvider.get(), userAccountProvider.get(), debugPropertiesProvider.get(), localCacheValidatorFactoryProvider.get(), localFileDaoProvider.get(), dateHelperProvider.get(), syncStateProvider.get(), devicePropertiesProvider.get(), analyticsServiceProvider.get(), preferencesEndPointProvider.get(), usageManagerProvider, repositoryManagerProvider.get(), remoteFileRequestBuilderProvider.get(), vaultSyncManagerProvider.get(), notificationManagerProvider.get(), syncConfigurationPrefHelperProvider, logProvider.get(), clientSyncDataHelperProvider.get(), serviceHelperProvider.get(), typeRecognizedProvider.get());
  }

  // Static entry point through which a component obtains this factory; it has the same effect as
  // calling the constructor.
  public static DvtConfigurableImpl_Factory create(
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<Client> clientProvider, Provider<UserAccount> userAccountProvider,
      Provider<DebugProperties> debugPropertiesProvider,
      Provider<LocalCacheValidator.Factory> localCacheValidatorFactoryProvider,
      Provider<LocalFileDao> localFileDaoProvider, Provider<DateHelper> dateHelperProvider,
      Provider<SyncState> syncStateProvider,
      Provider<DeviceProperties> devicePropertiesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<UsageManager> usageManagerProvider,
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<Log> logProvider, Provider<ClientSyncDataHelper> clientSyncDataHelperProvider,
      Provider<ServiceHelper> serviceHelperProvider,
      Provider<TypeRecognized> typeRecognizedProvider) {
    return new DvtConfigurableImpl_Factory(apiConfigManagerProvider, authenticationManagerProvider, authenticationStorageProvider, clientProvider, userAccountProvider, debugPropertiesProvider, localCacheValidatorFactoryProvider, localFileDaoProvider, dateHelperProvider, syncStateProvider, devicePropertiesProvider, analyticsServiceProvider, preferencesEndPointProvider, usageManagerProvider, repositoryManagerProvider, remoteFileRequestBuilderProvider, vaultSyncManagerProvider, notificationManagerProvider, syncConfigurationPrefHelperProvider, logProvider, clientSyncDataHelperProvider, serviceHelperProvider, typeRecognizedProvider);
  }

  // Direct construction path that skips every Provider held by this factory. Callers pass
  // twenty-one ready values plus the two Providers, in the DvtConfigurableImpl constructor's
  // order. Positions fourteen and nineteen expect Provider wrappers rather than plain values.
  // Because javax.inject.Provider has the single method get, a lambda returning an existing
  // UsageManager or SyncConfigurationPrefHelper satisfies them when wiring by hand.
  public static DvtConfigurableImpl newInstance(ApiConfigManager apiConfigManager,
      AuthenticationManager authenticationManager,
      AuthenticationStorage authenticationStorage, Client client, UserAccount userAccount,
      DebugProperties debugProperties, LocalCacheValidator.Factory localCacheValidatorFactory,
      LocalFileDao localFileDao, DateHelper dateHelper, SyncState syncState,
      DeviceProperties deviceProperties, AnalyticsService analyticsService,
      PreferencesEndPoint preferencesEndPoint, Provider<UsageManager> usageManagerProvider,
      RepositoryManager repositoryManager, RemoteFileRequestBuilder remoteFileRequestBuilder,
      VaultSyncManager vaultSyncManager, NotificationManager notificationManager,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider, Log log,
      ClientSyncDataHelper clientSyncDataHelper, ServiceHelper serviceHelper,
      TypeRecognized typeRecognized) {
    return new DvtConfigurableImpl(apiConfigManager, authenticationManager, authenticationStorage, client, userAccount, debugProperties, localCacheValidatorFactory, localFileDao, dateHelper, syncState, deviceProperties, analyticsService, preferencesEndPoint, usageManagerProvider, repositoryManager, remoteFileRequestBuilder, vaultSyncManager, notificationManager, syncConfigurationPrefHelperProvider, log, clientSyncDataHelper, serviceHelper, typeRecognized);
  }
}
