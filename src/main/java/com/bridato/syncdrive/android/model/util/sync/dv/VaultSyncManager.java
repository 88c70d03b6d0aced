/*
 * Decides when the vault should sync with the server and runs each sync. Changes to the monitored
 * shared-preference timestamps, list queries and finished syncs all feed requestSync. requestSync
 * picks a RequestSyncType and a delay and posts the single SyncRunnable on a main-looper Handler,
 * removing any pending post first. When the runnable runs, it drops requests that come too close
 * to the last issued one and calls sync for the rest. sync checks the account and the network,
 * builds a ClientSyncManager, gets an auth token in the background and then starts the sync with
 * this object and the registered observers attached. The syncStarted, syncCompleted and syncFailed
 * callbacks update the shared flags, timestamps and back-off counter, then notify every
 * OnVaultSyncListener.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.auth.GetAuthTokenBackgroundTask;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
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
import com.minonia.mobilecomponents.android.clientsync.observables.ClientSyncObserving;
import com.minonia.mobilecomponents.android.clientsync.observables.NodeIdMigrationObservable;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import kotlin.Unit;

@Singleton
public class VaultSyncManager implements Constants,
								 SharedPreferences.OnSharedPreferenceChangeListener, ClientSyncObserving, NodeIdMigrationObservable
{

    /**
     * Minimum spacing in ms used while a sync is running: 5000.
     */
    private static final long IN_PROGRESS_MIN_INTERVAL = 5 * 1000;

	/**
	 * Minimum spacing in ms used while idle: 2500.
	 */
	private static final long MIN_IDLE_INTERVAL = (long) (2.5 * 1000);

	/**
	 * Noise window for requests that are not active types: 30000 ms, doubled to 60000 ms when the
	 * previous request was active.
	 */
	private static final long TOLERANT_NOISE_INTERVAL = IN_PROGRESS_MIN_INTERVAL * 6;

    /**
     * Floor for the back-off delay after a few unchanged syncs: 5000 * 6 * 3 = 90000 ms.
     */
    private static final long MIN_ACCUMULATION_DELAY = IN_PROGRESS_MIN_INTERVAL * 6 * 3;
    /**
     * One hour in ms. It caps the back-off delay, and the accumulation counter restarts once this
     * much time has passed since accumulation began.
     */
    private static final long ACCUMULATION_RESET_TIME_INTERVAL = 60 * 60 * 1000;

    private static final String LOG_TAG = "VaultSyncManager";

    /**
     * Number of successful syncs in a row that pulled no changes. It is set back to 0 when a sync
     * brings changes or fails, and when the hour has passed.
     */
    private final AtomicInteger accumulatedSucceedSyncs = new AtomicInteger(0);

    /**
     * Time of the first success in the current accumulation run; 0 means no run is active.
     */
    private volatile long startOfAccumulatingTimestamp;
    protected final Log log;
    /**
     * Set in prepareSync each time a sync is issued; 0 means no sync has been issued yet in this
     * process.
     */
    private long latestIssuedRequestedTimestamp;

	/**
	 * Count of issued syncs, used only in the log.
	 */
	private int totalTriggeredRequestedSync;
    /**
     * Set when the runnable handles DATA_CHANGED or PULL_TO_REFRESH; it decides whether a
     * pull-to-refresh is posted at once.
     */
    protected long lastActiveRequestTimestamp;

	/**
	 * Taken just before the client sync starts, so the completion log can report how long the sync
	 * took.
	 */
	private long lastSuccessRequestedTimestamp;
    /**
     * Completion time of the last successful sync; isLocalDataInSync and the NORMAL branch of
     * requestSync compare against it.
     */
    private volatile long lastSuccessSyncTimestamp;
	Handler handler;
	/**
	 * One shared runnable, so each handler.removeCallbacks(syncRunnable) cancels whatever request
	 * is still pending before a new one is posted.
	 */
	private final SyncRunnable syncRunnable;
	/**
	 * Highest value seen among the monitored preference timestamps; it only ever grows.
	 */
	private volatile long latestLocalChangeTimestamp;

	/**
	 * Sync authority made from the package name plus ".vault.sync"; cancelSync uses it.
	 */
	private final String AUTHORITIES;

    private final PreferencesEndPoint preferenceEndPoint;
    protected final PreferenceManager preferenceManager;
    NabUtil nabUtil;
    private final AndroidAccountHelper androidAccountHelper;
    private final TextUtils textUtils;
    private volatile Account account;
    private final ThreadFactory threadFactory;
    /**
     * Guarded by synchronizing on the list itself; each add, remove and notify loop locks it.
     */
    final List<OnVaultSyncListener> onVaultSyncListeners = new ArrayList<>();
    /**
     * Observers that startSync attaches to each new ClientSyncManager, next to this object.
     */
    final List<ClientSyncObserving> clientSyncObservables = new ArrayList<>();
    private volatile boolean sessionInitialSyncCompleted;
    private volatile boolean isLastSyncSuccess = true;
    /**
     * Set from pulledItems in syncCompleted and cleared in notifySuccess; requestSync reads it to
     * choose between the NORMAL and accumulation branches.
     */
    private boolean withChanges;
    /**
     * Set true in syncStarted and false on completion or failure; it selects the 5000 or 2500 ms
     * default interval and blocks deltaSync and standAloneSync.
     */
    @VisibleForTesting
    volatile boolean isSyncInProgress;
    private volatile boolean isLocalDataDirty;
    private volatile boolean appInitialSyncSucceed;

    /**
     * Preference keys whose long timestamps count as local data changes; both the constructor scan
     * and onSharedPreferenceChanged use this set.
     */
    private static final String[] MONITORING_DATA_CHANGE_TYPES = {
                                                                    "data_change_type_all_timestamp",
                                                                    "data_change_type_delete_timestamp",
                                                                    "data_change_type_favorite_timestamp",
                                                                    "data_change_type_upload_timestamp",
                                                                    "data_change_type_print_folder_timestamp",
                                                                  };
    private final ClientSyncConfigurableImpl clientSyncConfigurableImpl;
    private final AuthenticationManager authenticationManager;
    protected final ClientSyncManagerFactory clientSyncManagerFactory;
    protected final Provider<FeatureManager> featureManagerProvider;
    private final AnalyticsService analyticsService;
    private final Reachability reachability;
    private final CoroutineContextProvider coroutineContextProvider;

    /**
     * Callbacks fired under the listener-list lock, on whatever thread delivers the client-sync
     * callback.
     */
    public static interface OnVaultSyncListener {

		void onSyncFailed();

		void onSyncSucceed(boolean withChanges, String requestId);

		void onSyncStarted();
	}

	/**
	 * A sync with no type given runs as INITIAL.
	 */
	public boolean sync() {
		return sync(RequestSyncType.INITIAL);
	}

    /**
     * Adds the cloud account if needed and adopts the first existing one. If none exists, the
     * current account stays as it is, possibly null.
     */
    public boolean sync(RequestSyncType requestSyncType) {
		androidAccountHelper.addCloudAccountIfNeeded();
		Account[] existingCloudAccounts = androidAccountHelper.getExistingCloudAccounts();
		if ((existingCloudAccounts != null) && (existingCloudAccounts.length > 0)) {
			setAccount(existingCloudAccounts[0]);
		}
        // Each call gets a fresh random UUID as its request id, which travels with the
        // ClientSyncManager back to notifySuccess.
        return sync(requestSyncType, createRequestId());
	}


    /**
     * Returns true once the token fetch has been queued, not when the sync succeeds. With no
     * account or no network nothing is prepared, no listener is told, and it returns false.
     */
    public boolean sync(RequestSyncType requestSyncType, String requestId) {
        log.d(LOG_TAG, "sync(%s, %s)", requestSyncType, requestId);
        final boolean isNetworkOn = reachability.isReachable("Any");
        if ((account != null) && isNetworkOn) {
            ClientSyncManager clientSyncSyncManager = prepareSync(requestSyncType, requestId);
            getAuthTokenAndStartSync(clientSyncSyncManager);
            return true;
        } else {
            log.w(LOG_TAG, "sync(), ignored mAccount is null or no network connection %b", isNetworkOn);
        }
        return false;
    }

    private String createRequestId() {
        return UUID.randomUUID().toString();
    }


    /**
     * The token is fetched off the calling thread, and the sync only starts from the callback. A
     * failed fetch notifies listeners of failure and no sync starts.
     */
    private void getAuthTokenAndStartSync(ClientSyncManager clientSyncManager) {
        createGetAuthTokenBackgroundTask().executeGetAuthTokenInBackground(authenticationManager,
                                                                           isSuccess ->
                                                                    handleAuthTokenResult(clientSyncManager, isSuccess));
    }

    /**
     * Only these two types count as active: user or data driven. The noise filter and the
     * lastActiveRequestTimestamp update both depend on this split.
     */
    private boolean isActiveSyncRequestType(
            RequestSyncType requestSyncType) {
        return (RequestSyncType.DATA_CHANGED == requestSyncType || RequestSyncType.PULL_TO_REFRESH == requestSyncType);
    }

    /**
     * Callback for the background token task; it returns null in place of Unit.
     */
    @SuppressWarnings("DataFlowIssue")
    private Unit handleAuthTokenResult(ClientSyncManager clientSyncManager, Boolean isSuccess) {
        if (isSuccess) {
            log.d(LOG_TAG, "executeGetAuthTokenInBackground returned success, execute startSync");
            startSync(clientSyncManager);
        } else {
            log.d(LOG_TAG, "executeGetAuthTokenInBackground returned failure");
            notifyFailure();
        }
        return null;
    }

    /**
     * Clears any pending posted request, since this sync makes it redundant. It stamps
     * latestIssuedRequestedTimestamp, which the noise filter and the data-change check in
     * requestSync compare against, and reloads the saved initial-sync status.
     */
    private ClientSyncManager prepareSync(RequestSyncType requestSyncType, String requestId) {
        ClientSyncManager clientSyncManager =
                clientSyncManagerFactory.create("", requestSyncType);
        clientSyncManager.setRequestId(requestId);
        handler.removeCallbacks(syncRunnable);
        totalTriggeredRequestedSync = totalTriggeredRequestedSync + 1;
        long now = System.currentTimeMillis();
        log.d(LOG_TAG, "trigger a sync, interval: %dms, nowIssued: %dms, total triggered: %d",
                      now - latestIssuedRequestedTimestamp, now, totalTriggeredRequestedSync);
        latestIssuedRequestedTimestamp = now;
        appInitialSyncSucceed = preferenceManager.readInitialSyncStatus();
        return clientSyncManager;

    }
    /**
     * Without a user id the sync does not start and no listener is notified. Otherwise this object
     * and every registered observer are registered on the manager before startSync, so they can
     * receive its callbacks.
     */
    private boolean startSync(ClientSyncManager clientSyncManager) {
		String userId = clientSyncConfigurableImpl.getUserUid();
		if (!textUtils.isEmpty(userId)) {
			clientSyncManager.register(this);
			for (ClientSyncObserving observing: clientSyncObservables) {
				clientSyncManager.register(observing);
			}
			lastSuccessRequestedTimestamp = System.currentTimeMillis();
			clientSyncManager.startSync();
			return true;
		} else {
			log.d(LOG_TAG, "startSync no userId");
            return false;
		}
    }

    /**
     * The base delay is 5000 ms while a sync runs and 2500 ms otherwise; requestSync scales it for
     * pull-to-refresh and back-off.
     */
    private long getDefaultInterval() {
        return isSyncInProgress ? IN_PROGRESS_MIN_INTERVAL : MIN_IDLE_INTERVAL;
    }

    /**
     * The handler is bound to the main looper, so the posted SyncRunnable always runs on the main
     * thread. Registering as a preference listener here means monitored changes start driving
     * requestSync as soon as the object exists.
     */
    @Inject
	public VaultSyncManager(Log log, Context context, PreferencesEndPoint preferenceEndPoint,
                            PreferenceManager preferenceManager, LooperUtils looperUtils, ThreadFactory threadFactory,
                            NabUtil nabUtil, AndroidAccountHelper androidAccountHelper,
                            ClientSyncManagerFactory clientSyncManagerFactory, TextUtils textUtils,
                            ClientSyncConfigurableImpl clientSyncConfigurableImpl,
                            AuthenticationManager authenticationManager,
                            Provider<FeatureManager> featureManagerProvider,
                            AnalyticsService analyticsService,
                            Reachability reachability,
                            CoroutineContextProvider coroutineContextProvider) {
		this.log = log;
		this.androidAccountHelper = androidAccountHelper;
		AUTHORITIES = context.getPackageName() + ".vault.sync";
        this.preferenceEndPoint = preferenceEndPoint;
		this.preferenceManager = preferenceManager;
		appInitialSyncSucceed = preferenceManager.readInitialSyncStatus();
        handler = new Handler(looperUtils.getMainLooper());
		preferenceEndPoint.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		getLatestLocalChangeTimestamp();
		syncRunnable = new SyncRunnable();
        this.threadFactory = threadFactory;
		this.nabUtil = nabUtil;
		this.textUtils = textUtils;
		this.clientSyncConfigurableImpl = clientSyncConfigurableImpl;
        this.authenticationManager = authenticationManager;
		this.clientSyncManagerFactory = clientSyncManagerFactory;
		this.featureManagerProvider = featureManagerProvider;
		this.analyticsService = analyticsService;
        this.reachability = reachability;
		this.coroutineContextProvider = coroutineContextProvider;
	}

	/**
	 * Seeds latestLocalChangeTimestamp with the largest saved value among the monitored keys; a
	 * key that is missing counts as 0.
	 */
	private void getLatestLocalChangeTimestamp() {
        for (String dataChange : getMonitoringDataChangeTypes()) {
            long longValue = preferenceEndPoint.getLongPreference(dataChange, 0);
			if (longValue > latestLocalChangeTimestamp) {
				latestLocalChangeTimestamp = longValue;
			}
		}
	}

	/**
	 * Handles one posted request. mRequestSyncType is written by requestSync before each post; the
	 * type that last ran is kept as the previous type for the noise rules.
	 */
	public class SyncRunnable implements Runnable {
        volatile RequestSyncType mRequestSyncType;
        private RequestSyncType mPrevRequestSyncType;

        public SyncRunnable() {
            mPrevRequestSyncType = mRequestSyncType = RequestSyncType.UNKNOWN;
        }

        @Override
		public void run() {
            boolean isActiveRequestType = isActiveSyncRequestType(mRequestSyncType);
            boolean isPrevActive = isActiveSyncRequestType(mPrevRequestSyncType);

			long timeSinceLastReq;

			long currentTimeMillis = System.currentTimeMillis();
                // Measured from the last issued sync, not from the last posted request.
                timeSinceLastReq = currentTimeMillis - latestIssuedRequestedTimestamp;

			// The timestamp is recorded even when the request is then dropped as noise.
			if (isActiveRequestType) {
				lastActiveRequestTimestamp = System.currentTimeMillis();
			}

			// Non-active request with a non-active previous request: noise if within 30000 ms of
			// the last issue; with an active previous request, within 60000 ms. Active request:
			// noise only if the previous one was active and it falls within 1250 ms. For example,
			// a pull-to-refresh 1000 ms after a DATA_CHANGED sync was issued is dropped, but at
			// 2000 ms it syncs.
			if (!isActiveRequestType
					? (!isPrevActive ? TOLERANT_NOISE_INTERVAL >= timeSinceLastReq
							: TOLERANT_NOISE_INTERVAL * 2 >= timeSinceLastReq)
					: (isPrevActive && MIN_IDLE_INTERVAL / 2 >= timeSinceLastReq)) {
				// requests arriving too soon after the previously issued one are treated as noise
				log.d(LOG_TAG, "noise, ignore, interval: %dms, cRST: %s, pRST: %s",
						timeSinceLastReq, mRequestSyncType, mPrevRequestSyncType);
			} else if (isActiveRequestType) {
                // Only active types reach sync here. A non-active type that passes the filter only
                // becomes the previous type.
                log.d(LOG_TAG, "SyncRunnable.run, RST: %s, withChanges: %b", mRequestSyncType, withChanges);
                sync(mRequestSyncType);
			}
			// The type resets to UNKNOWN so a later run without a fresh assignment is treated as
			// non-active.
			mPrevRequestSyncType = mRequestSyncType;
            mRequestSyncType = RequestSyncType.UNKNOWN;
		}
	}

    /**
     * Adds the listener on a new thread from the factory, so the listener may not yet be
     * registered when this method returns.
     */
    public void addOnVaultSyncedListener(final OnVaultSyncListener onVaultSyncedListener) {
        threadFactory.newThread(new Runnable() {

			@Override
			public void run() {
                addVaultSyncListener(onVaultSyncedListener);
			}
		}).start();
	}

    /**
     * Duplicates are judged by identity, so adding the same instance twice keeps one entry.
     */
    public void addVaultSyncListener(OnVaultSyncListener onVaultSyncedListener) {
        synchronized (onVaultSyncListeners) {
            for (OnVaultSyncListener listener : onVaultSyncListeners) {

                if (onVaultSyncedListener == listener) {
                    return;
                }
            }
            onVaultSyncListeners.add(onVaultSyncedListener);
        }
	}

	/**
	 * Cancels the pending and running sync; optionally forgets the account.
	 */
	public boolean cancelSync(boolean resetSyncTimer) {
        // Without an account there is nothing to cancel: even the pending request stays posted,
        // and it returns false.
        if (account == null) {
            return false;
        }
		handler.removeCallbacks(syncRunnable);
        ContentResolver.cancelSync(account, AUTHORITIES);
        log.d(LOG_TAG, "cancelSync: %s, wipeAccount: %b", account, resetSyncTimer);
        // Clearing the account makes sync(type, id) return false until setAccount or sync(type)
        // supplies one again.
        if (resetSyncTimer) {
            account = null;
        }
		return true;
	}

	public GetAuthTokenBackgroundTask createGetAuthTokenBackgroundTask() {
		return new GetAuthTokenBackgroundTask(log, coroutineContextProvider);
	}

	/**
	 * Marks local data dirty, then stamps the all-changes key with the current time. That key is
	 * monitored, so a change notification for it goes through onSharedPreferenceChanged and can
	 * request a sync.
	 */
	public void deltaSync() {
		if (!isSyncInProgress()) {
			forcesetLocalDataDirty();
			preferenceEndPoint.saveLongPreference("data_change_type_all_timestamp",
									System.currentTimeMillis());

		} else {
			log.w(LOG_TAG, "deltaSync() ignored sync is in progress!");
		}
	}

    /**
     * A dirty flag makes isLocalDataInSync false until a monitored preference change clears it.
     */
    public void forcesetLocalDataDirty() {
        isLocalDataDirty = true;
    }


    /**
     * requestSync reads the time through this method.
     */
    public long getCurrentTimeMillis() {
		return System.currentTimeMillis();
	}

	public String[] getMonitoringDataChangeTypes() {
        return MONITORING_DATA_CHANGE_TYPES;
	}

	public Account getVaultSyncManagerAccount() {
		return this.account;
	}

	/**
	 * 
	 * @return True if local db is synced with remote.
	 */
	public boolean isLocalDataInSync() {
        if (isLocalDataDirty || !isLastSyncSuccess) {
            log.d(LOG_TAG, "dirtyLocalDb: %b, lastSyncSuccess: %b", isLocalDataDirty, isLastSyncSuccess);
		} else {
			if (!sessionInitialSyncCompleted || latestLocalChangeTimestamp < lastSuccessSyncTimestamp) {
				return true;
			}
		}
		return false;
	}

	public boolean isPartiallySyncStarted() {
		return preferenceManager.readPartiallySyncStatus();
	}

	public boolean isSessionInitialSyncCompleted() {
		return sessionInitialSyncCompleted;
	}

	public boolean isSyncInProgress() {
		return isSyncInProgress;
	}


    /**
     * Only the first page triggers a refresh: a start item of 0 or 1 qualifies, 2 and above do
     * not.
     */
    public boolean needToSync(ListQueryDto listQueryDto) {
        return 1 >= listQueryDto.getStartItem();
    }

    @Override
    public void nodeIdMigrationCompleted(@NonNull ClientSyncManager clientSyncManager) {
        log.d(LOG_TAG,"nodeIdMigrationCompleted after fullSync");
        // The migration status is tagged as a profile attribute, and the completion flag is also
        // saved in preferences.
        analyticsService.tagProfileAttribute("repositoryNodeIdFullSyncMigration","Completed");
        preferenceManager.savePref("NODE_ID_MIGRATION_STATUS",true);
    }

    @Override
    public void nodeIdMigrationStarted(@NonNull ClientSyncManager clientSyncManager) {
        log.d(LOG_TAG,"nodeIdMigrationStarted with fullSync");
        analyticsService.tagProfileAttribute("repositoryNodeIdFullSyncMigration","In Progress");
    }

    public void notifyFailure() {
		synchronized (onVaultSyncListeners) {
			for (OnVaultSyncListener listener : onVaultSyncListeners) {
				if (listener != null) {
					listener.onSyncFailed();
				}
			}
		}
	}

    public void notifyStarted() {
		synchronized (onVaultSyncListeners) {
			for (OnVaultSyncListener listener : onVaultSyncListeners) {
				if (listener != null) {
					listener.onSyncStarted();
				}
			}
		}
	}

    /**
     * The field is cleared before listeners run, so a requestSync called from a listener takes the
     * accumulation branch. Listeners get the parameter value.
     */
    public void notifySuccess(boolean withChanges, String requestId) {
        this.withChanges = false;
        synchronized (onVaultSyncListeners) {
            for (OnVaultSyncListener listener : onVaultSyncListeners) {
                if (listener != null) {
                    listener.onSyncSucceed(withChanges, requestId);
                }
            }
        }
    }

    /**
	 * Android listener whenever something on sharedpreference has change.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          @Nullable String key) {
        // Only the monitored keys matter; any other key, or a null key after a clear, leaves the
        // state unchanged.
        String[] monitoringDataChangeTypes = getMonitoringDataChangeTypes();
        for (String dataChange : monitoringDataChangeTypes) {
            // check if our preferences is changed in our list.
            if (dataChange.equals(key)) {
                long changedTimestamp = preferenceEndPoint.getLongPreference(key, 0);
                log.d(LOG_TAG, "key: %s, changedT: %dms, latestLocal: %dms",
                        key, changedTimestamp, latestLocalChangeTimestamp);
                // A sync is requested only when the timestamp moved forward; an equal or older
                // value just clears the dirty flag.
                if (changedTimestamp > latestLocalChangeTimestamp) {
                    latestLocalChangeTimestamp = changedTimestamp;
                    requestSync(null);
                }
                isLocalDataDirty = false;
                break;
            }
        }
	}

	/**
	 * Unlike the listener list, duplicates are checked with equals through contains.
	 */
	public void register(ClientSyncObserving observing) {
		synchronized (clientSyncObservables) {
			if (!clientSyncObservables.contains(observing)) {
				clientSyncObservables.add(observing);
			}
		}
	}

	/**
	 * Removal also runs on a new thread, so a notification already under way can still reach this
	 * listener.
	 */
	public void removeOnVaultSyncedListener(final OnVaultSyncListener onVaultSyncedListener) {
        threadFactory.newThread(new Runnable() {

			@Override
			public void run() {
                removeVaultSyncListener(onVaultSyncedListener);
			}
		}).start();
	}

    /**
     * Only the first entry identical to the argument is removed.
     */
    public void removeVaultSyncListener(OnVaultSyncListener onVaultSyncedListener) {
        synchronized (onVaultSyncListeners) {
            for (int i = 0; i < onVaultSyncListeners.size(); i++) {
                if (onVaultSyncedListener == onVaultSyncListeners.get(i)) {
                    onVaultSyncListeners.remove(i);
                    break;
                }
            }
        }
	}

	@Override
    public void repositorySyncCompleted(@NonNull String repositoryId, @NonNull ClientSyncManager clientSyncManager, boolean b) {
        log.d(LOG_TAG, "repositorySyncCompleted withChanges value ", b);
	}

	/**
     * Schedules the next vault sync depending on local changes and recent sync results.
	 */
    public void requestSync(ListQueryDto listQueryDto) {
		log.d(LOG_TAG, "requestSync(%s)", listQueryDto);
		long timeSpent;
		long now = getCurrentTimeMillis(); 
		long lowerInterval = getDefaultInterval();

		if (!sessionInitialSyncCompleted && (now - latestIssuedRequestedTimestamp) < lowerInterval) {
			log.d(LOG_TAG, "session initial sync is not complete, just ignore!");
		}
		// Whatever was pending is replaced by the request chosen below.
		handler.removeCallbacks(syncRunnable);
		boolean hasTriggered = false;
		if (!isLocalDataInSync()) {
			// A negative gap means the data changed after the last issued sync. If no sync was
			// ever issued, the request is also sent at once as DATA_CHANGED.
			timeSpent = latestIssuedRequestedTimestamp - latestLocalChangeTimestamp;
			if (timeSpent < 0 || 0 == latestIssuedRequestedTimestamp) {
				syncRunnable.mRequestSyncType = RequestSyncType.DATA_CHANGED;
				handler.postDelayed(syncRunnable, 0);
				hasTriggered = true;
			} else {
				log.d(LOG_TAG, "latestIssued: %dms, localChanged: %dms",
						latestIssuedRequestedTimestamp, latestLocalChangeTimestamp);
			}
		}

        if (!hasTriggered && null != listQueryDto && needToSync(listQueryDto)) {
			syncRunnable.mRequestSyncType = RequestSyncType.PULL_TO_REFRESH;
			// If no active request ran in the last 2 * lowerInterval ms (5000 idle, 10000 while
			// syncing), it is posted at once; otherwise it waits lowerInterval.
			timeSpent = now - lastActiveRequestTimestamp;
			if (timeSpent > lowerInterval * 2) {
				handler.postDelayed(syncRunnable, 0);
			} else {
				handler.postDelayed(syncRunnable, lowerInterval);
			}
			hasTriggered = true;
		}

		if (!hasTriggered) {
            if (!withChanges) {
                    boolean shouldReset = false;
                    // An hour after the accumulation run began, the counter restarts and the
                    // request goes out as ACCUMULATION_RESET with zero delay.
                    if (0 != startOfAccumulatingTimestamp && ACCUMULATION_RESET_TIME_INTERVAL <= (now - startOfAccumulatingTimestamp)) {
                        startOfAccumulatingTimestamp = 0;

                        accumulatedSucceedSyncs.set(0);

                        syncRunnable.mRequestSyncType = RequestSyncType.ACCUMULATION_RESET;
                        shouldReset = true;
                    }
                    int accumulatedCount = accumulatedSucceedSyncs.get();
                    // With a count of 0 and no reset, it posts ACCUMULATION_INIT after the default
                    // interval.
                    if (0 == accumulatedCount) {
                        if (shouldReset) {
                            lowerInterval = 0;
                        } else {
                            syncRunnable.mRequestSyncType = RequestSyncType.ACCUMULATION_INIT;
                        }
                    } else if (3 >= accumulatedCount) {
                        // Counts 1 to 3 use base * count cubed with a 90000 ms floor; idle with
                        // count 2 gives 2500 * 8 = 20000, raised to 90000.
                        syncRunnable.mRequestSyncType = RequestSyncType.ACCUMULATION_PROJECTION;
                        lowerInterval = Math.max(MIN_ACCUMULATION_DELAY, lowerInterval * accumulatedCount * accumulatedCount * accumulatedCount);
                    } else {
                        // Counts above 3 use base * count to the fourth power, capped at one hour;
                        // idle with count 4 gives 2500 * 256 = 640000 ms, and count 7 gives
                        // 6002500, cut to 3600000.
                        syncRunnable.mRequestSyncType = RequestSyncType.ACCUMULATION_PROJECTION;
                        lowerInterval = Math.min(lowerInterval * accumulatedCount * accumulatedCount * accumulatedCount * accumulatedCount, ACCUMULATION_RESET_TIME_INTERVAL);
                    }
                    // Trims the delay so the run lands by the hour mark: with accumulation started
                    // 3000000 ms ago, at most 600000 ms remain. When no run is active (start time
                    // 0), the gap is about the epoch time, so this cap has no effect.
                    lowerInterval = Math.min(lowerInterval, Math.abs(ACCUMULATION_RESET_TIME_INTERVAL - (now - startOfAccumulatingTimestamp)));
                    handler.postDelayed(syncRunnable, lowerInterval);
            } else {
                syncRunnable.mRequestSyncType = RequestSyncType.NORMAL;
                // Posts at once if the last success is more than 60000 ms old and the last issue
                // at least 30000 ms old; otherwise it posts after 30000 ms.
                boolean syncImmediately = 60000 < (now - lastSuccessSyncTimestamp)
                                        &&  30000 <= (now - latestIssuedRequestedTimestamp);
                if (syncImmediately) {
                    handler.postDelayed(syncRunnable, 0);
                } else {
                    handler.postDelayed(syncRunnable, 30000);
                }
            }
		}
	}

	/**
	 * Clearing isLastSyncSuccess keeps isLocalDataInSync false until the next successful sync.
	 */
	public void resetSyncState() {
		appInitialSyncSucceed = false;
		sessionInitialSyncCompleted = false;
        isLastSyncSuccess = false;
	}

    public void setAccount(Account account) {
        log.d(LOG_TAG, "setAccount: %s", account);
        this.account = account;
	}
	
	/**
	 * Fetches the token on the calling thread and skips the account and network checks that
	 * sync(type, id) makes. It returns false while a sync runs, when the token call throws, or
	 * when there is no user id.
	 */
	public boolean standAloneSync() {
		if (!isSyncInProgress) {
			try {
                authenticationManager.getAuthTokenIfNeeded();
                return startSync(prepareSync(RequestSyncType.STANDALONE, createRequestId()));
			} catch (ModelException e) {
				log.w(LOG_TAG, "standAloneSync", e);
			}
		}
		log.d(LOG_TAG, "standAloneSync, sync already in progress");
		return false;
	}

    @Override
    public void syncCompleted(@NonNull ClientSyncManager clientSyncManager, boolean pulledItems) {
        this.withChanges = pulledItems;
        // Listeners are told there were changes if the items pulled were new, or if this was the
        // first successful sync the app has recorded.
        boolean updateVaultSyncListener = updateVariablesValuesAfterSync(false);
        updateVaultSyncListener |= pulledItems;
        log.d(LOG_TAG,"syncCompleted for request id : withChanges %b ",pulledItems);
        syncCompletedInternal(clientSyncManager, updateVaultSyncListener);
    }

    public void syncCompletedInternal(@NonNull ClientSyncManager clientSyncManager, boolean updateVaultSyncListener) {
        notifySuccess(updateVaultSyncListener, updateRequestId(clientSyncManager.getRequestId()));
    }

    /**
     * Failure also ends the session's initial phase, restarts back-off accumulation and marks the
     * last sync unsuccessful, so isLocalDataInSync reports false until a later success.
     */
    @Override
    public void syncFailed(@NonNull ClientSyncManager clientSyncManager, @NonNull List<? extends Exception> list) {
        sessionInitialSyncCompleted = true;
        isLastSyncSuccess = false;
        isSyncInProgress = false;
        accumulatedSucceedSyncs.set(0);
        startOfAccumulatingTimestamp = 0;
        notifyFailure();
    }

    /**
     * Entering the in-progress state raises the default interval to 5000 ms and blocks deltaSync
     * and standAloneSync.
     */
    @Override
    public void syncStarted(@NonNull ClientSyncManager clientSyncManager) {
        isSyncInProgress = true;
        notifyStarted();
    }

    /**
     * Returns true when this success is the first initial sync ever saved, in addition to the flag
     * passed in. It also records the success time and clears the in-progress and partial-sync
     * flags.
     */
    private boolean updateVariablesValuesAfterSync(boolean updateVaultSyncListener) {
		lastSuccessSyncTimestamp = System.currentTimeMillis();
		appInitialSyncSucceed = preferenceManager.readInitialSyncStatus();
		if (!appInitialSyncSucceed) {
			preferenceManager.saveInitialSyncStatus(true);
			appInitialSyncSucceed = true;
			updateVaultSyncListener = true;
		}
        sessionInitialSyncCompleted = true;
        isLastSyncSuccess = true;
        isSyncInProgress = false;
		preferenceManager.savePartiallySyncStatus(false);

        // The first unchanged success of a run stamps its start. For example, three unchanged
        // syncs give a count of 3, dated from the first one. A sync that pulled changes sets both
        // back to 0.
        int snapShot = accumulatedSucceedSyncs.incrementAndGet();
        if (1 == snapShot) {
            startOfAccumulatingTimestamp = System.currentTimeMillis();
        }
        if (withChanges) {
            accumulatedSucceedSyncs.set(0);
            startOfAccumulatingTimestamp = 0;
        }
        log.d(LOG_TAG, "updateVariablesValuesAfterSync , took %dms, withChanges: %b, startOfAcc: %dms, accSyncs: %d",
                (lastSuccessSyncTimestamp - lastSuccessRequestedTimestamp), withChanges, startOfAccumulatingTimestamp, accumulatedSucceedSyncs.get());
		return updateVaultSyncListener;
	}

    public String updateRequestId(String reqId) {
        return reqId;
    }
}
