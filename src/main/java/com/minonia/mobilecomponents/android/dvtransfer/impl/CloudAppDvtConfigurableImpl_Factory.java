/*
 * Builds CloudAppDvtConfigurableImpl objects for dependency injection from twenty-five
 * dependencies. The constructor only stores one Provider per dependency, and get() resolves them
 * and passes them in a fixed order through newInstance to the implementation's constructor. Three
 * of them are handed on still wrapped as Providers: the usage manager, the sync configuration
 * preference helper and the private folder cache database. The implementation can resolve these
 * later instead of at construction. The scope metadata is empty, so the binding is unscoped, and
 * get() builds a new object on every call.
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
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.bridato.syncdrive.android.model.visitor.LocalCacheValidator;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope or qualifier values are recorded. The injection framework therefore does not cache the
 * result, and no dependency is matched by qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CloudAppDvtConfigurableImpl_Factory implements Factory<CloudAppDvtConfigurableImpl> {
    // Every field is a Provider, so nothing is resolved while the factory is built. Resolution
    // happens in get().
    private final Provider<ApiConfigManager> apiConfigManagerProvider;

    private final Provider<AuthenticationManager> authenticationManagerProvider;

    private final Provider<AuthenticationStorage> authenticationStorageProvider;

    private final Provider<Client> clientProvider;

    private final Provider<UserAccount> userAccountProvider;

    private final Provider<DebugProperties> debugPropertiesProvider;

    // This is resolved to one factory object per get(), so the implementation receives a
    // LocalCacheValidator.Factory rather than a validator.
    private final Provider<LocalCacheValidator.Factory> localCacheValidatorFactoryProvider;

    private final Provider<LocalFileDao> localFileDaoProvider;

    private final Provider<DateHelper> dateHelperProvider;

    private final Provider<SyncState> syncStateProvider;

    private final Provider<DeviceProperties> devicePropertiesProvider;

    private final Provider<AnalyticsService> analyticsServiceProvider;

    private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

    // This is one of three dependencies handed over unresolved. get() passes the Provider itself,
    // so the usage manager is looked up only when the implementation calls get() on it.
    private final Provider<UsageManager> usageManagerProvider;

    private final Provider<RepositoryManager> repositoryManagerProvider;

    private final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;

    private final Provider<VaultSyncManager> vaultSyncManagerProvider;

    private final Provider<NotificationManager> notificationManagerProvider;

    // This is also passed on unresolved, like the usage manager provider, so obtaining the helper
    // is left to the implementation.
    private final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

    // Resolved in get() at position twenty. The implementation's constructor takes the resolved
    // Log, not its provider.
    private final Provider<Log> logProvider;

    private final Provider<ClientSyncDataHelper> clientSyncDataHelperProvider;

    private final Provider<ServiceHelper> serviceHelperProvider;

    private final Provider<TypeRecognized> typeRecognizedProvider;

    // This is also passed on unresolved. The database is obtained only if the implementation asks
    // its provider for it, not when this factory runs.
    private final Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider;

    private final Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;

    // Stores the twenty-five providers as given. The parameter order must match create() and,
    // through get(), the order that newInstance expects.
    public CloudAppDvtConfigurableImpl_Factory(Provider<ApiConfigManager> apiConfigManagerProvider,
                                               Provider<AuthenticationManager> authenticationManagerProvider, Provider<AuthenticationStorage> authenticationStorageProvider,
                                               Provider<Client> clientProvider, Provider<UserAccount> userAccountProvider,
                                               Provider<DebugProperties> debugPropertiesProvider, Provider<LocalCacheValidator.Factory> localCacheValidatorFactoryProvider,
                                               Provider<LocalFileDao> localFileDaoProvider, Provider<DateHelper> dateHelperProvider,
                                               Provider<SyncState> syncStateProvider, Provider<DeviceProperties> devicePropertiesProvider,
                                               Provider<AnalyticsService> analyticsServiceProvider,
                                               Provider<PreferencesEndPoint> preferencesEndPointProvider,
                                               Provider<UsageManager> usageManagerProvider, Provider<RepositoryManager> repositoryManagerProvider,
                                               Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
                                               Provider<VaultSyncManager> vaultSyncManagerProvider,
                                               Provider<NotificationManager> notificationManagerProvider,
                                               Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider, Provider<Log> logProvider,
                                               Provider<ClientSyncDataHelper> clientSyncDataHelperProvider,
                                               Provider<ServiceHelper> serviceHelperProvider,
                                               Provider<TypeRecognized> typeRecognizedProvider,
                                               Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider,
                                               Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider) {
        // These are plain assignments with no null checks. A null provider among the twenty-two
        // that get() resolves throws a NullPointerException there. The three that are passed
        // through unresolved reach the implementation as null.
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
        this.privateFolderLocalCacheDatabaseProvider = privateFolderLocalCacheDatabaseProvider;
        this.downloadDescriptionItemHolderProvider = downloadDescriptionItemHolderProvider;
    }

    // Resolves twenty-two of the twenty-five providers and builds a new
    // CloudAppDvtConfigurableImpl on every call; nothing is cached. The arguments are evaluated
    // left to right, so if one provider throws, the ones after it are not called and no object is
    // built.
    @Override
    public CloudAppDvtConfigurableImpl get() {
        // Three arguments break the .get() pattern: usageManagerProvider at position fourteen,
        // syncConfigurationPrefHelperProvider at nineteen and
        // privateFolderLocalCacheDatabaseProvider at twenty-four go through as Providers. Adding
        // .get() to any of them would no longer match newInstance's parameter types.
        return newInstance(apiConfigManagerProvider.get(), authenticationManagerProvider.get(), authenticationStorageProvider.get(), clientProvider.get(), userAccountProvider.get(), debugPropertiesProvider.get(), localCacheValidatorFactoryProvider.get(), localFileDaoProvider.get(), dateHelperProvider.get(), syncStateProvider.get(), devicePropertiesProvider.get(), analyticsServiceProvider.get(), preferencesEndPointProvider.get(), usageManagerProvider, repositoryManagerProvider.get(), remoteFileRequestBuilderProvider.get(), vaultSyncManagerProvider.get(), notificationManagerProvider.get(), syncConfigurationPrefHelperProvider, logProvider.get(), clientSyncDataHelperProvider.get(), serviceHelperProvider.get(), typeRecognizedProvider.get(), privateFolderLocalCacheDatabaseProvider, downloadDescriptionItemHolderProvider.get());
    }

    // Works the same as calling the constructor. It returns a new factory holding the given
    // provider references in the same order.
    public static CloudAppDvtConfigurableImpl_Factory create(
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
            Provider<Log> logProvider,
            Provider<ClientSyncDataHelper> clientSyncDataHelperProvider,
            Provider<ServiceHelper> serviceHelperProvider,
            Provider<TypeRecognized> typeRecognizedProvider,
            Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider,
            Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider) {
        // The argument order here mirrors the constructor's parameter list one for one.
        return new CloudAppDvtConfigurableImpl_Factory(apiConfigManagerProvider, authenticationManagerProvider, authenticationStorageProvider, clientProvider, userAccountProvider, debugPropertiesProvider, localCacheValidatorFactoryProvider, localFileDaoProvider, dateHelperProvider, syncStateProvider, devicePropertiesProvider, analyticsServiceProvider, preferencesEndPointProvider, usageManagerProvider, repositoryManagerProvider, remoteFileRequestBuilderProvider, vaultSyncManagerProvider, notificationManagerProvider, syncConfigurationPrefHelperProvider, logProvider, clientSyncDataHelperProvider, serviceHelperProvider, typeRecognizedProvider, privateFolderLocalCacheDatabaseProvider, downloadDescriptionItemHolderProvider);
    }

    // Builds the implementation from values that are already resolved, for callers that bypass the
    // providers. The fourteenth, nineteenth and twenty-fourth parameters stay Providers, matching
    // the implementation's constructor.
    public static CloudAppDvtConfigurableImpl newInstance(ApiConfigManager apiConfigManager,
                                                          AuthenticationManager authenticationManager, AuthenticationStorage authenticationStorage,
                                                          Client client, UserAccount userAccount, DebugProperties debugProperties,
                                                          LocalCacheValidator.Factory localCacheValidatorFactory, LocalFileDao localFileDao,
                                                          DateHelper dateHelper, SyncState syncState, DeviceProperties deviceProperties,
                                                          AnalyticsService analyticsService, PreferencesEndPoint preferencesEndPoint,
                                                          Provider<UsageManager> usageManagerProvider, RepositoryManager repositoryManager,
                                                          RemoteFileRequestBuilder remoteFileRequestBuilder, VaultSyncManager vaultSyncManager,
                                                          NotificationManager notificationManager,
                                                          Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider, Log log,
                                                          ClientSyncDataHelper clientSyncDataHelper, ServiceHelper serviceHelper,
                                                          TypeRecognized typeRecognized,
                                                          Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider,
                                                          DownloadDescriptionItemHolder downloadDescriptionItemHolder) {
        // The arguments pass straight through in parameter order. When a dependency is added or
        // removed, this call, get(), create(), the field list and the constructor all need the
        // same change to stay aligned.
        return new CloudAppDvtConfigurableImpl(apiConfigManager, authenticationManager, authenticationStorage, client, userAccount, debugProperties, localCacheValidatorFactory, localFileDao, dateHelper, syncState, deviceProperties, analyticsService, preferencesEndPoint, usageManagerProvider, repositoryManager, remoteFileRequestBuilder, vaultSyncManager, notificationManager, syncConfigurationPrefHelperProvider, log, clientSyncDataHelper, serviceHelper, typeRecognized, privateFolderLocalCacheDatabaseProvider, downloadDescriptionItemHolder);
    }
}
