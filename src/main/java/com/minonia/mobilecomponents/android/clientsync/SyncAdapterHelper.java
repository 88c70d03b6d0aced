/*
 * Runs one vault synchronization and reports the outcome to registered observers. onPerformSync
 * reads the request extras, announces the start, and routes the work. A blank repository name
 * fetches the server repository list asynchronously through DvApi. PRIVATE_REPO or SECURE_REPO
 * syncs that folder's own database directly. Fetched lists go through handleResponse,
 * postServerRepositoriesSync, vaultSync and sync: local repositories missing on the server are
 * deleted, each server repository is refreshed or fully synced, node ids are migrated, and cached
 * SQL statements are dropped. One SyncResult is threaded through every step, and its stats become
 * the counts passed to observers on success.
 */
package com.minonia.mobilecomponents.android.clientsync;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SyncResult;
import android.content.SyncStats;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.constants.SystemAttributeKeys;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncItemRepositoryQuery;
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException;
import com.minonia.mobilecomponents.android.clientsync.extensions.FeatureIdentifierExtensionKt;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateFolderSyncHelper;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.RecoverPrivateFolderRepositoryUsageHelper;
import com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase;
import com.minonia.mobilecomponents.android.clientsync.migration.NodeIdMigrator;
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepository;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.recovery.SyncRecoveryHelper;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SQLiteStatementProvider;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesReader;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriter;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriterBuilder;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoryInserts;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoryUpdates;
import com.minonia.mobilecomponents.android.clientsync.sync.ClientSyncServiceable;
import com.minonia.mobilecomponents.android.clientsync.sync.ClientSyncServiceableBuilder;
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvSyncRequestBuilder;
import com.minonia.mobilecomponents.android.clientsync.util.ContentValuesBuilder;
import com.minonia.mobilecomponents.android.clientsync.util.sqlite.SqliteBulkTransactionExecutor;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Singleton scope means the observer list and the shared node id statement holder are common to
 * every sync that goes through this injector's instance.
 */
@Singleton
public class SyncAdapterHelper implements SystemAttributeKeys, VaultSyncExtras {

    public static final String COMMAND_REPO_SYNC = "repoSync";
    public static final String TAG = "SyncAdapterHelper";

    public static final String COMMAND_EXTRA = "commandExtra";

    /**
     * Same value as the HTTP 205 Reset Content status code.
     */
    public static final int RESET_CONTENT = 205;

    /**
     * Kept as a string; handlePrivateFolderRepo parses it with Integer.parseInt and compares it
     * with the DV error code carried by a 404 ClientSyncException.
     */
    static final String DV_ERROR_CODE_2100 = "2100";
    public static final String COMMA_SEP = ",";
    public static final String URL_PART_REPOSITORY = "/repository";

    private final ContentResolver contentResolver;
    private final Context context;
    private final Log log;
    private final VaultDatabase vaultDatabase;
    private final Provider<SecureVaultDataBase> secureVaultDataBaseProvider;
    private final Provider<PrivateVaultDatabase> privateVaultDatabaseProvider;
    private final VaultContract vaultContract;
    private final IntentFactory intentFactory;
    private final TextUtils textUtils;
    private final PrivateFolderSyncHelper privateFolderSyncHelper;
    private final Provider<DvApi> dvApiProvider;
    private final SyncRecoveryHelper recoveryHelper;
    private final ClientSyncConfigurable clientSyncConfigurable;
    private final RecoverPrivateFolderRepositoryUsageHelper recoverPrivateFolderRepositoryUsageHelper;
    private final SqliteBulkTransactionExecutor.Factory sqliteBulkTransactionExecutorFactory;
    /**
     * Starts with no statement and is handed out through getUpdateNodeIdSQLiteStatement; vaultSync
     * sets its statement back to null at the end of every run.
     */
    private final SQLiteStatementProvider updateNodeIdSQLiteStatement = new SQLiteStatementProvider(null);
    private final Provider<String> tokenProvider;
    private final Provider<FeatureManager> featureManagerProvider;
    private final NodeIdMigrator nodeIdMigrator;
    private final Provider<SyncRepositoriesWriterBuilder> syncRepositoryWriterBuilderProvider;
    private final SyncRepositoryInserts syncRepositoryInserts;
    private final SyncRepositoryUpdates syncRepositoryUpdates;
    private final SyncRepositoriesReader syncRepositoriesReader;
    private final ClientSyncServiceableBuilder clientSyncServiceableBuilder;

    /**
     * Observers added by register; sendSuccess and sendFailure remove each one as it is notified,
     * so a registration receives at most one final outcome, while start and migration notices
     * leave the list intact.
     */
    private List<SyncObservable> syncObservables = new ArrayList<>();

    /**
     * preferenceManager and dvSyncRequestBuilder are not stored as fields; they only reach the
     * NodeIdMigrator built below, which vaultSync calls after each sync pass.
     */
    @Inject
    public SyncAdapterHelper(final ContentResolver contentResolver,
                             final ClientSyncConfigurable clientSyncConfigurable,
                             final Log log,
                             final VaultDatabase vaultDatabase,
                             final Provider<PrivateVaultDatabase> privateVaultDatabaseProvider,
                             final Provider<SecureVaultDataBase> secureVaultDataBaseProvider,
                             final VaultContract vaultContract,
                             final IntentFactory intentFactory,
                             final TextUtils textUtils,
                             final PreferenceManager preferenceManager,
                             final Provider<DvApi> dvApiProvider,
                             final SyncRecoveryHelper recoveryHelper,
                             final PrivateFolderSyncHelper privateFolderSyncHelper,
                             final RecoverPrivateFolderRepositoryUsageHelper recoverPrivateFolderRepositoryUsageHelper,
                             final SqliteBulkTransactionExecutor.Factory sqliteBulkTransactionExecutorFactory,
                             final Context context,
                             @Named("PersonalCloudTokenProvider") Provider<String> tokenProvider,
                             final Provider<FeatureManager> featureManagerProvider,
                             final DvSyncRequestBuilder dvSyncRequestBuilder,
                             final Provider<SyncRepositoriesWriterBuilder> repositoriesWriterBuilderProvider,
                             final SyncRepositoryInserts syncRepositoryInserts,
                             final SyncRepositoryUpdates syncRepositoryUpdates,
                             final SyncRepositoriesReader syncRepositoriesReader,
                             final ClientSyncServiceableBuilder clientSyncServiceableBuilder) {

        this.contentResolver = contentResolver;
        this.log = log;
        this.vaultDatabase = vaultDatabase;
        this.privateVaultDatabaseProvider = privateVaultDatabaseProvider;
        this.secureVaultDataBaseProvider = secureVaultDataBaseProvider;
        this.vaultContract = vaultContract;
        this.intentFactory = intentFactory;
        this.textUtils = textUtils;
        this.privateFolderSyncHelper = privateFolderSyncHelper;
        this.dvApiProvider = dvApiProvider;
        this.recoveryHelper = recoveryHelper;
        this.clientSyncConfigurable = clientSyncConfigurable;
        this.recoverPrivateFolderRepositoryUsageHelper = recoverPrivateFolderRepositoryUsageHelper;
        this.sqliteBulkTransactionExecutorFactory = sqliteBulkTransactionExecutorFactory;
        this.context = context;
        this.tokenProvider = tokenProvider;
        this.featureManagerProvider = featureManagerProvider;
        // The migrator receives this helper itself together with the network, token and repository
        // reader dependencies it needs for migrate.
        this.nodeIdMigrator = new NodeIdMigrator(featureManagerProvider,
                clientSyncConfigurable, this,
                dvApiProvider, preferenceManager, log, dvSyncRequestBuilder, tokenProvider, syncRepositoriesReader);
        this.syncRepositoryWriterBuilderProvider = repositoriesWriterBuilderProvider;
        this.syncRepositoryInserts = syncRepositoryInserts;
        this.syncRepositoryUpdates = syncRepositoryUpdates;
        this.syncRepositoriesReader = syncRepositoriesReader;
        this.clientSyncServiceableBuilder = clientSyncServiceableBuilder;
    }

    /**
     * Static bridge that lets the bulk transaction lambda in deleteLocalRepos call the private
     * deletion method with the transaction's database.
     */
    public static void deleteLocalReposInTransaction(final SyncAdapterHelper syncAdapterHelper,
                                                     final List localRepositoriesToDelete,
                                                     final SyncResult syncResult,
                                                     final SQLiteDatabase database) {
        syncAdapterHelper.deleteLocalRepositories(localRepositoriesToDelete, syncResult, database);
    }

    /**
     * Static bridge used by PostServerRepositoriesSyncCallback.onResponse to reach the private
     * handleResponse of the given helper.
     */
    public static void handleResponseFor(final SyncAdapterHelper syncAdapterHelper,
                                         final Response<Repositories> response,
                                         final SyncResult syncResult,
                                         final Intent intent,
                                         final Bundle extras,
                                         final String requestId) {
        syncAdapterHelper.handleResponse(response, syncResult, intent, extras, requestId);
    }

    /**
     * Values that textUtils reports as empty are skipped, so a missing extra leaves its header out
     * entirely instead of sending an empty value; for example a null Authorization extra produces
     * no Authorization entry.
     */
    private void addToHeaderList(final Map<String, String> headers, final String key, final String value) {
        if (!textUtils.isEmpty(value)) {
            headers.put(key, value);
        }
    }

    /**
     * The list of repositories to remove is computed once before the transaction opens, and all
     * deletions then run inside a single bulk transaction on the executor's database.
     */
    private void deleteLocalRepos(final SyncResult syncResult,
                                  final List<LocalRepository> localRepositories,
                                  final List<Repository> serverRepositories,
                                  final RecoverRepositoryUsageHelper recoverRepositoryUsageHelper,
                                  final SqliteBulkTransactionExecutor bulkTransactionExecutor) {

        final List localRepositoriesToDelete = getLocalRepositoriesToDelete(serverRepositories, localRepositories);
        bulkTransactionExecutor.executeTransaction(transaction -> {
            deleteLocalReposInTransaction(SyncAdapterHelper.this, localRepositoriesToDelete, syncResult, transaction);
        });
    }

    /**
     * Each header is copied from the extra with exactly the same key, and only non-empty ones are
     * kept; the bundle itself must not be null here.
     */
    private Map<String, String> getHeadersOfSync(final Bundle extras) {
        final Map<String, String> headers = new HashMap<>();
        addToHeaderList(headers, "X-Client-Platform", extras.getString("X-Client-Platform"));
        addToHeaderList(headers, "X-Client-Identifier", extras.getString("X-Client-Identifier"));
        addToHeaderList(headers, "User-Agent", extras.getString("User-Agent"));
        addToHeaderList(headers, "Accept", extras.getString("Accept"));
        addToHeaderList(headers, "Authorization", extras.getString("Authorization"));
        addToHeaderList(headers, "Feature-Code", extras.getString("Feature-Code"));
        addToHeaderList(headers, "Connection", extras.getString("Connection"));
        return headers;
    }

    /**
     * A 401 returns without calling handleFailure, so no failure is sent and observers stay
     * registered for a later outcome; every other non-2xx status is reported as a failure with no
     * throwable.
     */
    private void handleResponse(final Response<Repositories> response, final SyncResult syncResult,
                                final Intent intent, final Bundle extras, final String requestId) {
        if (!response.isSuccessful()) {
            if (HttpURLConnection.HTTP_UNAUTHORIZED == response.code()) {
                log.d(TAG, "just returning when there is 401 Token expiry");
                return;

            }
            handleFailure(null, syncResult, intent, requestId, extras);
            return;
        }

        final Repositories repositories = response.body();
        // A missing body or a null list is turned into an empty list, which makes sync delete
        // every local repository because none can match a server name.
        List<Repository> serverRepositories = repositories == null ? null : repositories.getRepositoryList();
        if (serverRepositories == null) {
            serverRepositories = new ArrayList<>(0);
        }
        log.d(TAG, "get repositories is succesful , size :  %d", serverRepositories.size());
        // Any throwable raised while writing the fetched repositories, including runtime errors,
        // is routed to handleFailure instead of escaping the callback.
        try {
            postServerRepositoriesSync(serverRepositories, syncResult, extras, requestId);
        } catch (final Throwable t) {
            handleFailure(t, syncResult, intent, requestId, extras);
        }
    }

    /**
     * Raw list, so every element is cast to LocalRepository; a fresh writer is built per
     * repository, each bound to the same SyncResult passed in.
     */
    private void deleteLocalRepositories(final List localRepositoriesToDelete,
                                         final SyncResult syncResult,
                                         final SQLiteDatabase database) {

        for (final Iterator iterator = localRepositoriesToDelete.iterator(); iterator.hasNext(); ) {
            final LocalRepository localRepositoryToDelete = (LocalRepository) iterator.next();
            final SyncRepositoriesWriter syncRepositoriesWriter = syncRepositoryWriterBuilderProvider.get()
                    .syncResult(syncResult)
                    .build();
            syncRepositoriesWriter.deleteLocalRepository(database, localRepositoryToDelete);
        }

    }

    /**
     * Walks backwards so removing index i-1 when acknowledge is set never shifts an entry still to
     * be visited; with three observers it visits indices 2, 1, then 0 and leaves the list empty.
     */
    private synchronized void notifyObservers(final Predicate<SyncObservable> notify,
                                              final boolean acknowledge,
                                              final String message) {
        for (int i = syncObservables.size(); i > 0; i--) {
            final SyncObservable syncObservable = syncObservables.get(i - 1);
            if (acknowledge) {
                syncObservables.remove(i - 1);
            }

            // Null entries are skipped for notification but are still removed on acknowledge, and
            // the message is logged once per list entry either way.
            if (syncObservable != null) {
                notify.test(syncObservable);
            }
            log.d(TAG, message);
        }
    }

    /**
     * Reuses the single injected builder and overwrites every setting before build, so each call
     * yields a serviceable configured for the given repository, database and SyncResult.
     */
    @NonNull
    public ClientSyncServiceable buildClientSyncServiceable(final Repository repository,
                                                            final SyncResult syncResult,
                                                            final SQLiteDatabase vaultDatabase) {
        clientSyncServiceableBuilder.repository(repository);
        clientSyncServiceableBuilder.database(vaultDatabase);
        clientSyncServiceableBuilder.vaultSyncExtras(this);
        clientSyncServiceableBuilder.syncResult(syncResult);
        clientSyncServiceableBuilder.dvAddress(clientSyncConfigurable.getBaseUrl());
        clientSyncServiceableBuilder.userUid(clientSyncConfigurable.getUserUid());
        clientSyncServiceableBuilder.dvApiProvider(dvApiProvider);
        // The action is the package name with the suffix appended directly, the same pattern used
        // for the started intent in onPerformSync.
        clientSyncServiceableBuilder.broadcastSyncAction(context.getPackageName() + "intent.action.VAULT_SYNC_PARTIALLY_SUCCEED");
        clientSyncServiceableBuilder.authorizationToken(tokenProvider);
        return clientSyncServiceableBuilder.build();
    }

    /**
     * Returns an empty string both for a null bundle and for a key that is absent or maps to null,
     * so callers never receive null.
     */
    public String getExtraWithDefaultEmptyString(final Bundle extras, final String extraKey) {
        if (extras == null) {
            return "";
        }
        final String value = extras.getString(extraKey);
        if (value == null) {
            return "";
        }
        return value;
    }

    /**
     * Matches by name with equals in a nested loop, so cost is local count times server count; for
     * local [A, B] and server [B, C] the result is [A]. Server repository names must not be null.
     */
    @VisibleForTesting
    public List<LocalRepository> getLocalRepositoriesToDelete(final List<Repository> serverRepositories,
                                                              final List<LocalRepository> localRepositories) {
        final List<LocalRepository> localRepositoriesToDelete = new ArrayList<>();

        for (final Iterator localIterator = localRepositories.iterator(); localIterator.hasNext(); ) {
            final LocalRepository localRepository = (LocalRepository) localIterator.next();
            boolean found = false;

            for (final Iterator serverIterator = serverRepositories.iterator(); serverIterator.hasNext(); ) {
                final Repository serverRepository = (Repository) serverIterator.next();
                if (serverRepository.getName().equals(localRepository.getName())) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                localRepositoriesToDelete.add(localRepository);
            }
        }
        return localRepositoriesToDelete;
    }

    public void getServerRepositoriesAndSync(final SyncResult syncResult, final Intent intent,
                                             final Bundle extras, final String requestId,
                                             final Map<String, String> headers) {
        try {
            // The auth token is refreshed first so that the short-lived token read next reflects
            // it.
            clientSyncConfigurable.getAuthTokenIfNeeded();

            String configuredAuthToken = clientSyncConfigurable.getShortLivedToken();
            // Without a short-lived token the request is never made and the sync is reported as
            // failed with no throwable.
            if (textUtils.isEmpty(configuredAuthToken)) {
                handleFailure(null, syncResult, intent, requestId, extras);
                return;
            }
            // The endpoint comes from the vault_sync_url extra, and headers may be null when
            // onPerformSync had no extras.
            final Call<Repositories> reposCall = dvApiProvider.get().listRepositories(extras.getString("vault_sync_url"), headers);
            // enqueue returns at once; the outcome arrives later in the callback, so this catch
            // only sees errors raised while building or enqueuing the call.
            reposCall.enqueue(new PostServerRepositoriesSyncCallback(syncResult, intent, extras, requestId));
        } catch (final Throwable e) {
            handleFailure(e, syncResult, intent, requestId, extras);
        }
    }

    public SQLiteStatementProvider getUpdateNodeIdSQLiteStatement() {
        return updateNodeIdSQLiteStatement;
    }

    /**
     * Picks a log message by throwable type and then sends a failure. MalformedURLException is an
     * IOException, so its branch must stay ahead of the IOException check to keep its own message.
     */
    public void handleFailure(final Throwable throwable, final SyncResult syncResult,
                              final Intent intent, final String requestId, final Bundle extras) {
        if (throwable == null) {
            log.e(TAG, "Repositories could not be fetched");
        } else if (throwable instanceof MalformedURLException) {
            log.e(TAG, "Feed URL is malformed ", throwable);
        } else if (throwable instanceof XmlPullParserException || throwable instanceof ParseException) {
            log.e(TAG, "Error parsing feed: %s, %s", throwable.toString(), throwable);
        } else if (throwable instanceof IOException) {
            log.e(TAG, "Error reading from network: %s, %s", throwable.toString(), throwable);
        } else if (throwable instanceof RemoteException || throwable instanceof OperationApplicationException) {
            log.e(TAG, "Error updating database: %s", throwable, throwable.toString());
            syncResult.databaseError = true;
        } else if (throwable instanceof IllegalStateException) {
            log.e(TAG, "Exception at : %s", throwable, throwable.toString());
            final boolean refreshUi = extras.getBoolean("vault_sync_to_refresh_ui", false);
            sendSuccess(syncResult.stats, refreshUi, requestId);
            return;
        } else {
            log.e(TAG, "Error updating database: %s", throwable, throwable.toString());
            syncResult.databaseError = true;
        }
        // Notify observers of the failure
        sendFailure();
    }

    /**
     * Chooses the secure database only when the private-folder-in-secure-repo feature is on and
     * the name equals SECURE_REPO ignoring case; any other case uses the private vault database.
     */
    public void handlePrivateFolderRepo(SyncResult syncResult,
                                        final String repositoryName,
                                        final String requestId, boolean refreshUi) throws ClientSyncException, IOException, XmlPullParserException {
        SQLiteDatabase vaultDatabase = null;
        if (featureManagerProvider.get().isEnabled(FeatureIdentifierExtensionKt.getPrivateFolderInSecureRepo())
                && repositoryName.equalsIgnoreCase("SECURE_REPO")) {
            vaultDatabase = secureVaultDataBaseProvider.get().getWritableDatabase();
        } else {
            vaultDatabase = privateVaultDatabaseProvider.get().getWritableDatabase();
        }

        List<Repository> privateFolderSyncRepo = null;
        // A null database leaves privateFolderSyncRepo null, which skips the sync and goes
        // straight to sending success below.
        if (vaultDatabase != null) {
            privateFolderSyncRepo = privateFolderSyncHelper.getPrivateFolderSyncRepo(repositoryName);
            // An empty repository list skips vaultSync, and isSyncCompleted over an empty list
            // returns true, so success is still sent.
            if (!privateFolderSyncRepo.isEmpty()) {
                try {
                    vaultSync(vaultDatabase, syncResult, privateFolderSyncRepo,
                            recoverPrivateFolderRepositoryUsageHelper);
                } catch (ClientSyncException e) {
                    // A missing repository on the server is recreated locally
                    if (HttpURLConnection.HTTP_NOT_FOUND == e.getHttpCode()
                            && Integer.parseInt(DV_ERROR_CODE_2100) == e.getDvErrorCode()) {
                        // On 404 with DV error 2100 the repository is created through the helper
                        // and its name written locally; insertWithOnConflict returns -1 on error,
                        // so only a real row id counts as one insert. Other ClientSyncExceptions
                        // propagate to the caller.
                        final Repository createPrivateRepo = privateFolderSyncHelper.createPrivateRepo(repositoryName);
                        long id = updateRepoName(createPrivateRepo.getName(), vaultDatabase);
                        if (-1L != id) {
                            updateSyncResultStatsInserts(syncResult);
                        }
                    } else {
                        throw e;
                    }
                }
            }
        }

        // With resumable full sync enabled, a repository that still holds a first page ETag
        // suppresses the success notification, so observers keep waiting.
        if (privateFolderSyncRepo == null || isSyncCompleted(privateFolderSyncRepo, vaultDatabase)) {
            sendSuccess(syncResult.stats, refreshUi, requestId);
        }
    }

    /**
     * Recovery is queued only when the configuration enables data recovery; otherwise the request
     * is only logged.
     */
    @Override
    public void handleRecovery(@NonNull final ClientSyncItemRepositoryQuery clientSyncItemRepositoryQuery) {
        if (clientSyncConfigurable.getDataRecoveryEnabled()) {
            log.d(TAG, "client recovery started.");
            recoveryHelper.queueRepoForRecovery(clientSyncItemRepositoryQuery);
        } else {
            log.d(TAG, "client recovery requested but not enabled.");
        }
    }

    /**
     * Returns false when resumable full sync is enabled and any of the given repositories
     * still has a first page ETag stored locally; otherwise the sync is considered completed.
     */
    public boolean isSyncCompleted(final List<Repository> repositories, final SQLiteDatabase vaultDatabase) {
        boolean isSyncCompleted = true;
        // The loop does not stop at the first unfinished repository, so every repository is looked
        // up, though one match is enough to return false.
        if (featureManagerProvider.get().isEnabled(FeatureIdentifierExtensionKt.getResumableFullSyncEnabled())) {
            for (final Repository repository : repositories) {
                final LocalRepository localRepository = syncRepositoriesReader.getLocalRepository(vaultDatabase,
                        repository.getName());
                if (localRepository != null && localRepository.getFirstPageETag() != null) {
                    isSyncCompleted = false;
                }
            }
        }
        return isSyncCompleted;
    }

    /**
     * Passes acknowledge false, so observers remain registered after this notice.
     */
    public void nodeIdMigrationCompleted() {
        notifyObservers((observer) -> observer.nodeIdMigrationCompleted(), false, "nodeId migration completed");
    }

    /**
     * Like the completion notice, this keeps every observer registered.
     */
    public void nodeIdMigrationStarted() {
        notifyObservers((observer) -> observer.nodeIdMigrationStarted(), false, "nodeId migration started");
    }

    /**
     * Synchronized on this instance, so overlapping calls run one after another. The fetched-list
     * path still finishes later on the Retrofit callback, outside this lock.
     */
    public synchronized void onPerformSync(final Bundle extras, final SyncResult syncResult) {
        log.d(TAG, "Beginning network synchronization");
        Map<String, String> headers = null;
        // The started intent is built and filled with the URL, start time and request id, then
        // handed to the handlers below; it is not broadcast in this method.
        Intent syncIntent = intentFactory.create(context.getPackageName() + "intent.action.VAULT_SYNC_STARTED");
        syncStarted();
        String requestId = null;
        if (extras != null) {
            // The request id is read and written under the key spelled vault_sunc_request_id, both
            // here and on the intent below.
            if (extras.containsKey("vault_sunc_request_id")) {
                requestId = extras.getString("vault_sunc_request_id");
            }
            headers = getHeadersOfSync(extras);
        }
        syncIntent.putExtra("vault_sync_url", extras.getString("vault_sync_url"));
        syncIntent.putExtra("vault_sync_started_timestamp", System.currentTimeMillis());
        syncIntent.putExtra("vault_sunc_request_id", requestId);
        final String repositoryName = extras.getString("repository_name");
        log.d(TAG, "repoName %s", repositoryName);
        // A blank repository name with a blank URL does nothing further, so no success or failure
        // follows the start notice.
        if (textUtils.isEmpty(repositoryName)) {
            if (!textUtils.isEmpty(extras.getString("vault_sync_url"))) {
                getServerRepositoriesAndSync(syncResult, syncIntent, extras, requestId, headers);
            }
        } else if ("PRIVATE_REPO".equals(repositoryName)
                || "SECURE_REPO".equals(repositoryName)) {
            // Matches PRIVATE_REPO and SECURE_REPO with exact case, and any error from the private
            // folder sync is reported through handleFailure.
            try {
                log.d(TAG, "Private repo sync started");
                handlePrivateFolderRepo(syncResult, repositoryName,
                        requestId, extras.getBoolean("vault_sync_to_refresh_ui", false));
            } catch (final Throwable throwable) {
                log.e(TAG, "private repo can't be synced because ", throwable);
                handleFailure(throwable, syncResult, syncIntent, requestId, extras);
            }
        } else {
            log.d(TAG, "Repository %s sync is not handled", repositoryName);
        }
    }

    /**
     * Runs the full sync on the main vault database, with no recovery usage helper.
     */
    public void postServerRepositoriesSync(final List<Repository> serverRepositories,
                                           final SyncResult syncResult,
                                           final Bundle extras,
                                           final String requestId) throws IOException, XmlPullParserException, ClientSyncException {
        final SQLiteDatabase vaultDatabase = this.vaultDatabase.getWritableDatabase();

        if (vaultDatabase != null) {
            vaultSync(vaultDatabase, syncResult, serverRepositories, null);
            // Content observers on the vault base URI are notified only after a sync ran against a
            // non-null database.
            this.contentResolver.notifyChange(this.vaultContract.getBaseContentUri(), null, false);
        }

        // Success depends only on isSyncCompleted; an incomplete resumable sync sends nothing
        // here, leaving observers registered.
        if (isSyncCompleted(serverRepositories, vaultDatabase)) {
            final boolean refreshUi = extras.getBoolean("vault_sync_to_refresh_ui", false);
            sendSuccess(syncResult.stats, refreshUi, requestId);
        }

    }

    /**
     * Null observers are ignored, and duplicates are detected with contains, so equals decides
     * whether an observer is already present.
     */
    public void register(final SyncObservable observable) {
        if (observable != null) {
            synchronized (syncObservables) {
                if (syncObservables.contains(observable)) {
                    return;
                }
                syncObservables.add(observable);
            }
        }
    }

    public void sendFailure() {
        notifyObservers((observer) -> observer.syncFailed(), true, "Network synchronization failed");
    }

    /**
     * entriesEffected counts deletes only, while the total adds inserts and updates; with 2
     * deletes, 3 inserts and 1 update observers receive 2 and 6.
     */
    public void sendSuccess(final SyncStats syncStats, final Boolean refreshUi,
                            final String requestId) {
        final long entriesEffected = syncStats.numDeletes;
        final long totalEntriesEffected = syncStats.numDeletes + syncStats.numInserts + syncStats.numUpdates;
        notifyObservers((observer) -> observer.syncCompleted(entriesEffected, totalEntriesEffected, refreshUi, requestId), true,
                "Network synchronization succeed");
    }

    /**
     * Deletes local repositories missing from the server first, then handles each server
     * repository in list order.
     */
    public void sync(final SyncResult syncResult,
                     final SQLiteDatabase sqLiteDatabase,
                     final List<Repository> serverRepositories,
                     final RecoverRepositoryUsageHelper recoverRepositoryUsageHelper)
            throws IOException, XmlPullParserException {
        SqliteBulkTransactionExecutor bulkTransactionExecutor = sqliteBulkTransactionExecutorFactory.create(sqLiteDatabase);

        final List<LocalRepository> localRepositories = syncRepositoriesReader.getLocalRepositories(sqLiteDatabase);
        deleteLocalRepos(syncResult, localRepositories, serverRepositories, recoverRepositoryUsageHelper, bulkTransactionExecutor);
        for (final Iterator iterator = serverRepositories.iterator(); iterator.hasNext(); ) {
            final Repository serverRepository = (Repository) iterator.next();
            log.d(TAG, "Processing server repository %s", serverRepository.getName());

            final String serverRepositoryName = serverRepository.getName();
            final LocalRepository localRepository = syncRepositoriesReader.getLocalRepository(sqLiteDatabase, serverRepositoryName);

            // A serviceable is built for every server repository, even when the ETag branch below
            // ends up not using it.
            final ClientSyncServiceable clientSyncServiceable = buildClientSyncServiceable(serverRepository, syncResult, sqLiteDatabase);
            if (localRepository != null) {
                log.d(TAG, "Processing local repository %s", localRepository.getName());

                final String serverRepositoryETag = serverRepository.getETag();
                final String localRepositoryVersion = localRepository.getVersion();
                log.d(TAG, "repositoryETag: %s; localRepositoryVersion: %s;", serverRepositoryETag, localRepositoryVersion);
                // A server ETag equal to the stored version means content is unchanged, so only
                // usage and client attributes are refreshed; a null server ETag always forces a
                // full sync.
                if (serverRepositoryETag != null && serverRepositoryETag.equals(localRepositoryVersion)) {
                    final SyncRepositoriesWriter syncRepositoriesWriter = syncRepositoryWriterBuilderProvider.get()
                            .syncResult(syncResult)
                            .recoverRepositoryUsageHelper(recoverRepositoryUsageHelper)
                            .build();
                    // Usage is compared with !=, so any difference in the server's total usage
                    // rewrites the repository version record with the server ETag and name.
                    if (localRepository.getUsage() != serverRepository.getTotalUsage()) {
                        log.d(TAG, "usage details not in sync, hence updating to %d", serverRepository.getTotalUsage());
                        syncRepositoriesWriter.registerRepositoryVersion(sqLiteDatabase, localRepository.getId(), false,
                                true, serverRepositoryETag, serverRepositoryName);

                    }
                    syncRepositoriesWriter.updateRepoClientAttributes(sqLiteDatabase, localRepository.getId(),
                            serverRepository.getAttributes());

                } else {
                    // An existing local repository starts sync with its name, while a repository
                    // absent locally starts with null.
                    clientSyncServiceable.startSync(serverRepositoryName);
                }

            } else {
                clientSyncServiceable.startSync(null);
            }
        }

    }

    /**
     * Start notices keep observers registered so they can still receive the final outcome.
     */
    public void syncStarted() {
        notifyObservers((observer) -> observer.syncStarted(), false, "Network synchronization started");
    }

    /**
     * CONFLICT_REPLACE replaces a conflicting row instead of failing; the return value is the new
     * row id, or -1 on error.
     */
    public long updateRepoName(final String name, final SQLiteDatabase vaultDatabase) {
        return vaultDatabase.insertWithOnConflict("repository", null,
                new ContentValuesBuilder().with("name", name).build(), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * These counters feed the totals that sendSuccess reports to observers.
     */
    public void updateSyncResultStatsInserts(SyncResult syncResult) {
        syncResult.stats.numInserts += 1;
    }

    /**
     * Adds one update to the same stats that sendSuccess sums into the total.
     */
    public void updateSyncResultStatsUpdates(SyncResult syncResult) {
        syncResult.stats.numUpdates += 1;
    }

    /**
     * Order matters: node id migration runs only after the repository sync, and the cached
     * statements of the update, insert and node id helpers are cleared last, even when nothing
     * changed.
     */
    public void vaultSync(final SQLiteDatabase sqLiteDatabase, final SyncResult syncResult,
                          final List<Repository> serverRepositories,
                          final RecoverRepositoryUsageHelper recoverRepositoryUsageHelper) throws IOException, XmlPullParserException, ClientSyncException {
        log.d(TAG, "> beginTransaction");
        sync(syncResult, sqLiteDatabase, serverRepositories, recoverRepositoryUsageHelper);
        nodeIdMigrator.migrate(sqLiteDatabase, serverRepositories);
        // Remove cached SQL statements.
        syncRepositoryUpdates.removeCachedSQLStatements();
        syncRepositoryInserts.removeCachedSQLStatements();
        updateNodeIdSQLiteStatement.setSQLiteStatement(null);
        log.d(TAG, "> onAfterTransaction");
    }

    /**
     * Single-method callback used by notifyObservers to invoke one observer method per entry; it
     * returns nothing despite its name.
     */
    public interface Predicate<T> {

        void test(T t);
    }


    /**
     * syncCompleted and syncFailed end a registration because observers are removed after them;
     * the other three methods may arrive any number of times.
     */
    public interface SyncObservable {

        void nodeIdMigrationCompleted();

        void nodeIdMigrationStarted();

        void syncCompleted(long entriesEffected, long totalEntriesEffected, boolean refreshUi, String requestId);

        void syncFailed();

        void syncStarted();
    }


    /**
     * Inner class so both callbacks can reach the enclosing helper; it carries the per-request
     * SyncResult, intent, extras and id captured at enqueue time.
     */
    public class PostServerRepositoriesSyncCallback implements Callback<Repositories> {

        private final SyncResult syncResult;
        private final Bundle extras;
        private final Intent intent;
        private final String requestId;

        public PostServerRepositoriesSyncCallback(final SyncResult syncResult,
                                                  final Intent intent,
                                                  final Bundle extras,
                                                  final String requestId) {
            this.syncResult = syncResult;
            this.extras = extras;
            this.intent = intent;
            this.requestId = requestId;
        }

        /**
         * Called when no HTTP response was obtained at all, so the throwable goes straight to the
         * type-based failure handling.
         */
        @Override
        public void onFailure(Call<Repositories> reposCall, final Throwable throwable) {
            handleFailure(throwable, syncResult, intent, requestId, extras);
        }

        /**
         * Called for every HTTP response, including error statuses, which handleResponse separates
         * into 401, other failures and success.
         */
        @Override
        public void onResponse(final Call<Repositories> reposCall, final Response<Repositories> response) {
            SyncAdapterHelper.handleResponseFor(SyncAdapterHelper.this, response, syncResult, intent, extras, requestId);
        }
    }
}
