/*
 * Implements the sync manager by wrapping each request in a SyncOperation bound to the context of
 * a Framework that this object creates in its constructor. Each do* method names a fixed event
 * path and picks a queue from its parameters, then returns the operation without starting it.
 * processEvent instead starts the operation itself, and it drops SMS events while the session
 * records a sync type or an earlier SMS event. As a bundle listener, it sends an "sp/action/init"
 * event when bundle 0 reports event type 2. initSystemRegistrationServices hands the framework and
 * the injected services to SystemRegistration.
 */
package com.torsavio.android.sync.service.impl;

import android.content.Context;

import com.torsavio.android.appconfigs.AppConfigManagerService;
import com.torsavio.android.sync.glue.dao.contacts.ContactsToSync;
import com.torsavio.android.sync.rpc.IOperation;
import com.torsavio.android.sync.rpc.ISyncManager;
import com.torsavio.android.sync.rpc.ISyncProgressListener;
import com.torsavio.android.systeminfo.AndroidSystemInfo;
import com.torsavio.android.wsg.Params;
import com.torsavio.dsp.framework.Bundle;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.dsp.framework.BundleListener;
import com.torsavio.dsp.framework.SystemBundle;
import com.torsavio.dsp.framework.impl.Framework;
import com.torsavio.dsp.service.event.Event;
import com.torsavio.syncml.sdk.core.ProgressListener;
import com.torsavio.syncml.sdk.core.SyncSettings;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.authentication.AppTokenStore;
import com.minonia.android.encryption.Encryption;
import com.minonia.android.nab.torsavio.NabSdkConfigurable;
import com.minonia.android.nabretrofit.interfaces.NabApi;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.notification.ContactsNotificationListener;
import com.minonia.android.preferences.session.SessionManager;
import com.minonia.android.preferences.session.SessionManagerImpl;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.util.Log;
import com.minonia.mockable.java.lang.ThreadUtils;

import java.util.Hashtable;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Sync manager that forwards sync events to the framework as queued operations.
 */

public class SyncManagerImpl implements ISyncManager, BundleListener, Params {
    private static final String LOG_TAG = SyncManagerImpl.class.getSimpleName();

    /**
     * Used when the parameters are null or carry neither an accountName nor an AUTH_QUEUE key.
     */
    private static final String GENERAL_QUEUE_NAME = "GeneralQueue";
    /**
     * Joined with the account name so that each account gets its own queue, for example
     * "specificQueue_acct1".
     */
    private static final String SPECIFIC_QUEUE_PREFIX = "specificQueue_";
    /**
     * Fixed queue for synchronization and item-count statistics events, whatever the account.
     */
    private static final String SYNC_SPECIFIC_QUEUE = "SyncSpecificQueue";

    private final ThreadUtils threadUtils;
    private final Log log;
    private final AnalyticsService analytics;
    private final Encryption encryption;
    private final AndroidSystemInfo androidSystemInfo;
    private final NabSdkConfigurable nabSdkConfigurable;
    private final ContactsNotificationListener contactsNotificationListener;
    private final AppConfigManagerService appConfigManager;
    private final com.minonia.android.networkmanager.reachability.Reachability reachability;
    /**
     * Owned by this object. Every SyncOperation and the ContactsToSync query use its bundle
     * context.
     */
    private final SystemBundle fSystem;
    private final Context context;
    private final AppTokenStore appTokenStore;
    private final SettingsDatabaseWrapper settingsDatabaseWrapper;

    /**
     * Passed unchanged, as a Provider, into every SyncOperation this class builds.
     */
    private final Provider<NabApi> nabApiRetrofitProvider;

    /**
     * Only stores the dependencies and creates the Framework. SystemRegistration.initServices is
     * called later, from initSystemRegistrationServices, not here.
     */
    @Inject
    public SyncManagerImpl(
            Context context,
            Log log,
            Provider<NabApi> nabApiRetrofitProvider,
            AnalyticsService analytics,
            Encryption encryption,
            AndroidSystemInfo androidSystemInfo,
            ContactsNotificationListener contactsNotificationListener,
            AppConfigManagerService appConfigManager,
            NabSdkConfigurable sdkConfigurable,
            Reachability reachability,
            ThreadUtils threadUtils,
            AppTokenStore appTokenStore,
            SettingsDatabaseWrapper settingsDatabaseWrapper) {
        this.log = log;
        this.reachability = reachability;
        this.context = context;
        this.analytics = analytics;
        this.encryption = encryption;
        this.androidSystemInfo = androidSystemInfo;
        this.contactsNotificationListener = contactsNotificationListener;
        this.appConfigManager = appConfigManager;
        this.nabSdkConfigurable = sdkConfigurable;
        this.nabApiRetrofitProvider = nabApiRetrofitProvider;
        this.threadUtils = threadUtils;
        this.appTokenStore = appTokenStore;
        this.settingsDatabaseWrapper = settingsDatabaseWrapper;
        fSystem = new Framework();
    }

    /**
     * Acts only when the bundle with id 0 reports event type 2 and ignores every other bundle
     * event. The init event is sent through that bundle's own context with null for all other
     * event fields.
     */
    @Override
    public void bundleEvent(int eventType, Bundle bundle, Throwable t) {
        if (bundle.getId() == 0 && 2 == eventType) {
            bundle.getContext().sendEvent(new Event("sp/action/init", null, null, null, null));
        }
    }

    /**
     * Any Exception is caught and only its message is logged. The caller gets no exception and
     * cannot tell whether registration succeeded.
     */
    @Override
    public void initSystemRegistrationServices() {
        try {
            log.d(LOG_TAG, " initSystemRegistrationServices");
            SystemRegistration.initServices(fSystem, context, this, log, analytics, encryption, androidSystemInfo,
                    contactsNotificationListener, appConfigManager, nabSdkConfigurable, reachability, threadUtils,
                    appTokenStore, settingsDatabaseWrapper);
        } catch (Exception ex) {
            log.e(LOG_TAG, " error initServices(): %s", ex.getMessage());
        }
    }

    /**
     * Fetched from the framework on each call rather than stored in a field.
     */
    private BundleContext getBundleContext() {
        return fSystem.getContext();
    }

    /**
     * Adapts the SDK ProgressListener to the public ISyncProgressListener. Only stateChanged
     * reaches the callback; the communicating, change-estimation and per-item callbacks do
     * nothing.
     */
    public static class ProgressListenerMapping implements ProgressListener {
        private final ISyncProgressListener fCallback;

        public ProgressListenerMapping(ISyncProgressListener callback) {
            fCallback = callback;
        }

        @Override
        public void communicating() {

        }

        @Override
        public void receivedChangesEstimation(String dataClassId, int changesAdd, int changesUpdate, int changesDelete,
                int changesNothing, int totalChangesToTransmit) {
        }

        @Override
        public void receivingItem(String dataClassId, String itemId, int itemSizeInBytes) {
        }

        @Override
        public void sendingItem(String dataClassId, String itemId, int itemSizeInBytes) {

        }

        @Override
        public void stateChanged(int state) {
            // There is no null check here, but doSynchronize creates this mapping only for a
            // non-null listener.
            fCallback.stateChanged(state);
        }
    };

    /**
     * @return group queue name for the account name.
     */
    private String getQueueName(Map<String, Object> parameters) {

        // An AUTH_QUEUE key wins first, then an account name, and otherwise the general queue. For
        // example, {AUTH_QUEUE, accountName=acct1} gives "AUTH_QUEUE", {accountName=acct1} gives
        // "specificQueue_acct1", and both null and {} give "GeneralQueue".
        String queueName = GENERAL_QUEUE_NAME;
        String accountName = null;

        if (parameters != null) {

            if (parameters.containsKey("accountName")) {
                // The cast throws ClassCastException if the value is not a String. A null value
                // leaves accountName null, so the general queue is used unless AUTH_QUEUE is
                // present.
                accountName = (String) parameters.get("accountName");
            }

            // Only the presence of the key matters here; its value is never read.
            if (parameters.containsKey("AUTH_QUEUE")) {
                queueName = "AUTH_QUEUE";
            } else if (accountName != null) {
                queueName = SPECIFIC_QUEUE_PREFIX + accountName;
            }
        }
        return queueName;
    }

    /**
     * Each do* method below follows this pattern: it builds a new operation per call, does not
     * start it, and chooses the queue with getQueueName. The caller is left to call start and
     * join.
     */
    @Override
    public IOperation doApplySettings(Map params) {
        return new SyncOperation(this.getBundleContext(), "sp/action/applySettings", params, this.getQueueName(params),
                nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    @Override
    public IOperation doCheckAccountStatus(Map params) {
        return new SyncOperation(this.getBundleContext(), "sp/action/wsg/checkAccountStatus", params,
                this.getQueueName(params), nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    @Override
    public IOperation doCreateGroupCloudMembers(Map params) {
        return new SyncOperation(this.getBundleContext(), "sp/action/createMembers", params,
                this.getQueueName(params), nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    @Override
    public IOperation doDeleteFamilyCloud(Map params) {
        return new SyncOperation(this.getBundleContext(), "sp/action/deleteFamilyCloud", params,
                this.getQueueName(params), nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    @Override
    public IOperation doDeleteGroupCloud(Map params) {
        return new SyncOperation(this.getBundleContext(), "sp/action/deleteGroupCloud", params,
                this.getQueueName(params), nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    @Override
    public IOperation doDeleteGroupCloudMembers(Map params) {
        return new SyncOperation(this.getBundleContext(), "sp/action/deleteMembers", params,
                this.getQueueName(params), nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    @Override
    public IOperation doGetAccountInfo(Map params) {
        return new SyncOperation(this.getBundleContext(), "sp/action/getAccountInfo", params,
                this.getQueueName(params), nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    @Override
    public IOperation doGetAccountProperties(Map params) {
        return new SyncOperation(this.getBundleContext(), "sp/action/getAccountProperties", params,
                this.getQueueName(params), nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    @Override
    public IOperation doGetAccountSummary(Map params) {
        return new SyncOperation(this.getBundleContext(), "sp/action/accountSummary", params,
                this.getQueueName(params), nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    @Override
    public IOperation doGetAccountSummaryV4(Map params) {
        return new SyncOperation(this.getBundleContext(), "sp/action/accountSummaryV4", params,
                this.getQueueName(params), nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    @Override
    public IOperation doGetFamilyCloudMembers(Map params) {
        return new SyncOperation(this.getBundleContext(), "sp/action/getMembers", params,
                this.getQueueName(params), nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    @Override
    public IOperation doGetGroupCloudMembers(Map params) {
        return new SyncOperation(this.getBundleContext(), "sp/action/getAllMembers", params,
                this.getQueueName(params), nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    @Override
    public IOperation doGetLastSyncStatus(Map params) {
        // This method sends the "sp/action/wsg/getEndpoints" event path, not a path named after
        // sync status.
        return new SyncOperation(this.getBundleContext(), "sp/action/wsg/getEndpoints", params,
                this.getQueueName(params), nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    @Override
    public IOperation doGetTokens(final Map params) {
        return new SyncOperation(this.getBundleContext(), "sp/action/getTokens", params, this.getQueueName(params),
                nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    @Override
    public IOperation doGetTvTokens(Map params) {
        return new SyncOperation(this.getBundleContext(), "sp/action/getTvTokens", params,
                this.getQueueName(params), nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    @Override
    public IOperation doLinkAccounts(Map params) {
        return new SyncOperation(this.getBundleContext(), "sp/action/linkAccount", params,
                this.getQueueName(params), nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    @Override
    public IOperation doModifyEndpoints(Map params) {
        return new SyncOperation(this.getBundleContext(), "sp/action/wsg/modifyEndpoints", params,
                this.getQueueName(params), nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    @Override
    public IOperation doProvision(Map params) {
        // The only do* method that logs on entry.
        log.d(LOG_TAG, "doProvision()");
        return new SyncOperation(this.getBundleContext(), "sp/action/wsgProvision", params,
                this.getQueueName(params), nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    @Override
    public IOperation doReferFriendMdnValidation(Map params) {
        return new SyncOperation(this.getBundleContext(), "sp/action/referFriendMdnValidation", params,
                this.getQueueName(params), nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    @Override
    public IOperation doReferFriendUpdateReferral(Map params) {
        return new SyncOperation(this.getBundleContext(), "sp/action/referFriendUpdateReferral", params,
                this.getQueueName(params), nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    @Override
    public IOperation doResetApp(Map params) {
        return new SyncOperation(this.getBundleContext(), "sp/action/reset", params, this.getQueueName(params),
                nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    @Override
    public IOperation doSynchronize(Map params, ISyncProgressListener progressListener) {

        // The listener travels inside the parameter map under "syncProgressListener". A null map
        // is replaced by a new Hashtable. A map supplied by the caller is modified in place, so
        // the caller sees the added entry.
        if (progressListener != null) {
            if (params == null) {
                params = new Hashtable();
            }
            params.put("syncProgressListener", new ProgressListenerMapping(progressListener));
        }
        // Unlike the other do* methods, the queue ignores accountName and AUTH_QUEUE. Every
        // synchronization goes to the single sync queue, whichever account it is for.
        return new SyncOperation(this.getBundleContext(), "sp/action/sync", params, SYNC_SPECIFIC_QUEUE,
                nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    @Override
    public IOperation doUpdateAccount(Map params) {
        return new SyncOperation(this.getBundleContext(), "sp/action/wsg/updateAccount", params,
                this.getQueueName(params), nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    @Override
    public IOperation doUpdateFamilyCloudMember(Map params) {
        return new SyncOperation(this.getBundleContext(), "sp/action/updateMember", params,
                this.getQueueName(params), nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    @Override
    public IOperation doUpdateGroupCloudMembers(Map params) {
        return new SyncOperation(this.getBundleContext(), "sp/action/updateMembers", params,
                this.getQueueName(params), nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    @Override
    public void processEvent(String eventName, Map<String, Object> parameters) {

        // Checked before any branch. Only "sp/broadcast/sms" events can be rejected here.
        if (rejectOperation(eventName)) {
            return;
        }

        SyncOperation event = null;

        // An SMS event runs only when the session has neither a sync type nor an SMS event
        // recorded; both read as -1 when unset. Otherwise the event is dropped without a log line,
        // for example when syncTypeInProgress holds any value other than -1.
        if ("sp/broadcast/sms".equals(eventName)) {

            SessionManager sessionManager = new SessionManagerImpl(context);
            int sirTypeInProgress = sessionManager.getInt("syncTypeInProgress", -1);
            int smsInProgress = sessionManager.getInt("smsEventInProgress", -1);

            if (-1 == sirTypeInProgress && -1 == smsInProgress) {
                // The flag is written before start() and stays set whether or not start() throws,
                // so later SMS events see 1 and are skipped.
                sessionManager.save("smsEventInProgress", 1);
                event = new SyncOperation(this.getBundleContext(), eventName, parameters, this
                        .getQueueName(parameters), nabApiRetrofitProvider, settingsDatabaseWrapper);
                try {
                    event.start();
                } catch (Exception ex) {

                    log.e(LOG_TAG, " error processEvent(): " + ex);
                }
            }
        } else if ("sp/action/updateItemsCountDataclassStatistics".equals(eventName)) {
            // Sent to the same queue as doSynchronize rather than routed by account.
            event = new SyncOperation(this.getBundleContext(), eventName, parameters, SYNC_SPECIFIC_QUEUE,
                    nabApiRetrofitProvider, settingsDatabaseWrapper);
            try {
                event.start();
            } catch (Exception ex) {

                log.e(LOG_TAG, " error processEvent(): " + ex);
            }
        } else {
            // Every other event name is routed by getQueueName. For example, the alarm broadcast
            // with accountName acct1 goes to "specificQueue_acct1".
            event = new SyncOperation(this.getBundleContext(), eventName, parameters, this
                    .getQueueName(parameters), nabApiRetrofitProvider, settingsDatabaseWrapper);

            try {
                // As in the two branches above, the operation is started at once and any exception
                // from start is logged and swallowed. No handle is returned, so this result can
                // never be joined.
                event.start();
            } catch (Exception ex) {

                log.e(LOG_TAG, " error processEvent(): " + ex);
            }
        }

    }

    @Override
    public IOperation sendUserEvent(Map params) {
        // Routed like the account actions: AUTH_QUEUE, then the account queue, then the general
        // queue.
        return new SyncOperation(this.getBundleContext(), "sp/action/sendevents", params,
                this.getQueueName(params), nabApiRetrofitProvider, settingsDatabaseWrapper);
    }

    /**
     * Check if sync operation must be rejected: an SMS sync event is ignored while a wake-up SMS sync is in progress.
     * 
     * @param eventName name of the received event
     * @return rejectOperation - a flag indicating whether the operation must be rejected
     */
    private boolean rejectOperation(final String eventName) {

        boolean rejectOperation = false;

        SessionManager sessionManager = new SessionManagerImpl(context);
        // Rejects only when the recorded sync type equals the wake-up SMS initiator value and the
        // event is "sp/broadcast/sms"; any other event name is never rejected. processEvent's SMS
        // branch also skips when any sync type is recorded, but only this path logs the reason.
        Integer sirTypeInProgress = sessionManager.getInt("syncTypeInProgress", -1);

        // If Wake up sms sync is in progress then another wake up sms sync request must be rejected.
        if ((SyncSettings.InfoSIRP.INITIATOR_WAKEUP_SMS.intValue() == sirTypeInProgress)
                && ("sp/broadcast/sms".equals(eventName))) {
            log.i(LOG_TAG, "Sync request ignored. SMS sync is already in progress.");
            rejectOperation = true;
        }

        return rejectOperation;

    }

    @Override
    public int getContactsNotBackedUpCount() {
        // Creates a new ContactsToSync on each call; this class keeps no count between calls.
        return new ContactsToSync(getBundleContext(), log).getContactNotBackedUpCount();
    }

}
