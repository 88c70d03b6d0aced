/*
 * Singleton VaultSyncManager that adds a second sync of a private-folder repository to the base
 * sync flow. When a sync completes and the private folder feature is on, a new ClientSyncManager
 * is started for the private repo. Its request id is the repo name prefixed to the finished
 * request's id. Because the manager registers itself as the listener, that second completion
 * returns to syncCompletedInternal. There the id now contains the repo name, so control falls
 * through to the base handling. updateRequestId strips the repo name again before the base class
 * sees the id. needToSync additionally honours a per-query isSyncAllowed flag.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage;

import java.util.UUID;
import java.util.concurrent.ThreadFactory;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * One shared instance is registered as listener on every ClientSyncManager it starts. Completions
 * from both the normal and the private-folder syncs therefore arrive at the same object.
 */
@Singleton
public class CloudAppVaultSyncManager extends VaultSyncManager {

    private static final String LOG_TAG = "CloudAppVaultSyncManager";

    /**
     * The six change-type keys reported by getMonitoringDataChangeTypes. The same array instance
     * is returned on every call.
     */
    private static final String[] MONITORING_DATA_CHANGE_TYPES = new String[] {
        "data_change_type_all_timestamp",
        "data_change_type_delete_timestamp",
        "data_change_type_favorite_timestamp",
        "data_change_type_upload_timestamp",
        "data_change_type_print_folder_timestamp",
        "data_change_type_screenshots_timestamp"};

    /**
     * Supplies the private folder repo name. That name is used to build, detect and strip the
     * private-folder part of request ids.
     */
    private final CloudAppApiConfigManager cloudAppApiConfigManager;

    /**
     * Held as a Provider and resolved at each sync completion, so the private-folder feature flag
     * is read at that moment rather than fixed at construction.
     */
    private final Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider;

    /**
     * Every argument except the two cloud-app-specific ones is forwarded unchanged to
     * VaultSyncManager. Those two are kept locally.
     */
    @Inject
    public CloudAppVaultSyncManager(Log log,
                                             Context context,
                                             PreferencesEndPoint pep,
                                             PreferenceManager preferenceManager,
                                             LooperUtils looperUtils,
                                             ThreadFactory tFactory,
                                             CloudAppApiConfigManager cloudAppApiConfigManager,
                                             NabUtil nabUtil,
                                             AndroidAccountHelper androidAccountHelper,
                                             ClientSyncManagerFactory clientSyncManagerFactory,
                                             TextUtils textUtils,
                                             ClientSyncConfigurableImpl clientSyncConfigurableImpl,
                                             AuthenticationManager authenticationManager,
                                             Provider<FeatureManager> featureManagerProvider,
                                             AnalyticsService analyticsService,
                                             Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider,
                                             Reachability reachability,
                                             CoroutineContextProvider coroutineContextProvider) {
        super(log,
                context,
                pep,
                preferenceManager,
                looperUtils,
                tFactory,
                nabUtil,
                androidAccountHelper,
                clientSyncManagerFactory,
                textUtils,
                clientSyncConfigurableImpl,
                authenticationManager,
                featureManagerProvider,
                analyticsService, reachability, coroutineContextProvider);
        this.cloudAppApiConfigManager = cloudAppApiConfigManager;
        this.cloudAppFeatureManagerProvider = cloudAppFeatureManagerProvider;
    }

    @Override
    public String[] getMonitoringDataChangeTypes() {
        return MONITORING_DATA_CHANGE_TYPES;
    }

    /**
     * Both conditions must hold. Example: if the base check is true and the query is a plain
     * ListQueryDto, the result is true. If the query is a CloudAppListQueryDto with isSyncAllowed
     * false, the result is false. If the base check is false, the result is false without the cast
     * being evaluated.
     */
    @Override
    public boolean needToSync(ListQueryDto listQueryDto) {
        return superNeedToSync(listQueryDto) &&
            (!(listQueryDto instanceof CloudAppListQueryDto) ||
                ((CloudAppListQueryDto) listQueryDto).isSyncAllowed());
    }

    /**
     * Forwards to the base needToSync. needToSync reaches the base check only through this method,
     * so overriding it replaces that check.
     */
    @ExcludeNotGeneratedFromCodeCoverage
    @VisibleForTesting
    public boolean superNeedToSync(ListQueryDto listQueryDto) {
        return super.needToSync(listQueryDto);
    }

    /**
     * Decides whether to chain a private-folder sync or finish normally. Example: the repo name is
     * "P", the feature is enabled, and the first-time-access flag is false. Completion of request
     * "abc" starts a sync with id "Pabc". When "Pabc" completes, the id contains "P", so
     * super.syncCompletedInternal runs for it. On the chaining path the base completion is not
     * called for "abc" itself, and its updateItemsCount value is not passed on.
     */
    @Override
    public void syncCompletedInternal(ClientSyncManager clientSyncManager, boolean updateItemsCount) {
        log.d(LOG_TAG, "syncCompleted for request id : %s, check for private folder repo %s sync" , clientSyncManager.getRequestId(),
                cloudAppApiConfigManager.getPrivateFolderRepoName());
        if (cloudAppFeatureManagerProvider.get().isPrivateFolderEnabled() &&
                !preferenceManager.isPrivateFolderFirstTimeAccess() &&
                !clientSyncManager.getRequestId().contains(cloudAppApiConfigManager.getPrivateFolderRepoName())) {
            log.d(LOG_TAG, "syncCompleted : start private folder repo %s sync", cloudAppApiConfigManager.getPrivateFolderRepoName());
            // A fresh NORMAL sync manager is created from the private folder repo name for each
            // completion that passes the checks above.
            ClientSyncManager psyncManager = clientSyncManagerFactory.create(cloudAppApiConfigManager.getPrivateFolderRepoName(), RequestSyncType.NORMAL);
            // The repo-name prefix is what the contains check above detects on the next
            // completion. updateRequestId later removes it.
            psyncManager.setRequestId(cloudAppApiConfigManager.getPrivateFolderRepoName() + clientSyncManager.getRequestId());
            // Registration must happen before startSync so that the completion of this sync is
            // routed back to this manager.
            psyncManager.register(this);
            psyncManager.startSync();
        } else {
            super.syncCompletedInternal(clientSyncManager, updateItemsCount);
        }
    }

    // Starts a sync of the legacy private repo.
    public void syncPrivateFolder(String requestId) {
        ClientSyncManager clientSyncManager = clientSyncManagerFactory.create(requestId, RequestSyncType.NORMAL);
        // The random UUID suffix gives repeated calls with the same requestId distinct request
        // ids. Example: "X" becomes "X" followed by the 36-character UUID string. Unlike
        // syncCompletedInternal, this path does not check the private folder feature flag.
        clientSyncManager.setRequestId(requestId.concat(UUID.randomUUID().toString()));
        clientSyncManager.register(this);
        clientSyncManager.startSync();
        log.d(LOG_TAG, "sync started for the legacy private repo");
    }

    /**
     * Removes every occurrence of the private folder repo name, not just a leading one, before the
     * base class builds the new id. Example: with name "P", "Pabc" becomes "abc" and "PaPb"
     * becomes "ab". A null id, or one without the name, reaches super unchanged.
     */
    @Override
    public String updateRequestId(final String oldRequestId) {
        final String requestId;
        if(oldRequestId != null && oldRequestId.contains(cloudAppApiConfigManager.getPrivateFolderRepoName())) {
            requestId =oldRequestId.replace(cloudAppApiConfigManager.getPrivateFolderRepoName(), "");
        } else {
            requestId = oldRequestId;
        }
        return super.updateRequestId(requestId);
    }
}
