package com.zenrivio.dsf.threat;

import android.content.Context;

import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.concurrent.SnapshotList;
import com.zenrivio.android.debug.BaseLogger;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.sdk.commondb.DBSdkManager;
import com.zenrivio.android.sdk.commondb.VSMRepository;
import com.zenrivio.dsf.common.ActionType;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.threat.quarantine.QuarantineAppUtils;
import com.zenrivio.dsf.threat.quarantine.QuarantineManager;
import com.zenrivio.dsf.threat.storage.VSMStorageManager;
import com.zenrivio.dsf.threat.storage.VSMStorageProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Manages infected objects and take actions on tackling them.
 */
public final class ThreatManager {

    /**
    * This is intended for controlling the behavior when meeting a suspected object.
    */
    public static enum ThreatChangePolicy {
        /**
         * A new threat on an object that is already infected is ignored.
         */
        Ignore,
        /**
         * Keep only the threats with the highest weight on an object.
         */
        KeepWeighted,
        /**
         * Keep a single threat per object; a new one replaces the existing ones.
         */
        KeepSingleWeighted,
        /**
         * Every reported threat is kept.
         */
        KeepAll,
    };

    /**
     * Interface for listening on actions being executed by engines. It is used by UI or
     * manager to initiate action and get notified when action is finished.
     */
    public interface ActionResultListener {
        void onActionFinished(String action, boolean hasActed);
    };

    /**
     * Observers to meta actions
     */
    public interface ActionObserver {
        /**
         * A meta action is going to start.
         */
        void started(String action, Threat threat);

        /**
         * A meta action has just finished.
         */
        void finished(String action, Threat threat, boolean hasActed);

        /**
         * A requested meta action is succeeded.
         */
        void succeeded(String action, Threat threat);

        /**
         * A requested meta action came to fail.
         */
        void failed(String action, Threat threat);
    }

    /**
     * Observers to threats.
     */
    public interface ThreatObserver {

        /**
         * Run-time change of threats records, compare the old and the new and see how the changes take
         * place.
         */
        void changed(Threat oldThreat, Threat newThreat);

        void added(Threat threat);

        void removed(Threat threat);

        /**
         * Content types this observer wants to be notified about. Null means all.
         */
        List<String> getCaredContentTypes();

    };

    /// tag string for system logging
    private static final String TAG = "ThreatManager";

    // Key names for threat meta information
    public static final String THREAT_META_SCANNER = "ThreatMeta.Scanner";

    public static final String THREAT_META_MC_RESPONSE_JSON = "ThreatMeta.MCResponseJSON";

    public static final String THREAT_META_MC_REP_RATING     = "ThreatMeta.MCRepRating";

    public static final String THREAT_META_RECORDED_TIME     = "ThreatMeta.RecordedTime";

    // In-memory threat records backed by the database
    private ThreatList mThreatList;

    private static ThreatManager sInstance = null;

    /**
     * Executor
     */
    private final ExecutorService mActionExecutor = Executors.newSingleThreadExecutor();

    private final ExecutorService mAsyncActionExecutor = Executors.newSingleThreadExecutor();

    // Threat observers
    private final SnapshotList<ThreatObserver> mThreatObservers = new SnapshotArrayList<>();

    // Action observers
    private final SnapshotList<ActionObserver> mActionObservers = new SnapshotArrayList<>();

    /**
     * Key is content type, value is filter(TP).
     */
    private final Map<String, ThreatFilter> mThreatFilters = new ConcurrentHashMap<String, ThreatFilter>();

    /**
     * Application context
     */
    private Context mContext = null;

    /**
     * Dependency injection
     */
    private ActionFactoryIF mActionFactory = null;

    /**
     * RetryingActionTask-widely time-to-live, to guarantee only fixed number of action can be
     * performed.
     */
    private int mActionTTL = 10;

    /**
     * Initialization flag.
     */
    private final AtomicBoolean mInitialized = new AtomicBoolean(false);

    // Threat change policy.
    private ThreatChangePolicy mThreatChangePolicy = ThreatChangePolicy.KeepSingleWeighted;

    private VSMRepository mVSMRepository = null;

    private ThreatManager() {
        mThreatList = null;
    }

    /**
     * Singleton
     * 
     * @return the singleton instance.
     */
    public static synchronized ThreatManager getInstance() {
        if (sInstance == null) {
            sInstance = new ThreatManager();
        }

        return sInstance;
    }

    /**
     * Initialization
     * 
     * @param context
     *            application context
     * @param factory
     *            meta action factory
     */
    public final synchronized void init(Context context, ActionFactoryIF factory) {
        // A second call is ignored, so a different context or factory passed later has no effect.
        if (mInitialized.get()) {
            return;
        }
        mInitialized.set(true);

        mContext = context.getApplicationContext();

        mVSMRepository = DBSdkManager.getVSMRepository(mContext);
        mActionFactory = factory;
        mThreatList = new ThreatList();
        // The database is loaded synchronously during init. Each loaded record is also checked for
        // vanishing.
        mThreatList.loadFromDb();
    }

    /**
     * Set a external action factory. Usually, the default one can do very good job. This one is to
     * enable decorator pattern.
     * 
     * @param factory
     *            another action factory
     */
    public final void setActionFactory(ActionFactoryIF factory) {
        if (factory != null) {
            mActionFactory = factory;
        }
    }

    /**
     * The TTL number of RetryingActionTask
     * 
     * @param ttl
     *            specified TTL, minimum is 2.
     */
    public final void setActionTTL(int ttl) {
        // Values below 2 are ignored silently, and the previous TTL is kept.
        if (ttl > 1) {
            mActionTTL = ttl;
        }
    }

    /**
     * Set the policy for suspected object.
     * 
     * @param policy
     *            the new policy
     */
    public final void setThreatChangePolicy(ThreatChangePolicy policy) {
        mThreatChangePolicy = policy;
    }

    public final ThreatChangePolicy getThreatChangePolicy() {
        return mThreatChangePolicy;
    }

    /**
     * Query appropriate action the threat may act.
     * 
     * @param curAction
     *            current action
     * @param objContentType
     *            object content type
     * @return the action for threat, null if none.
     */
    private Action getAction(Action curAction, String objContentType) {
        return mActionFactory.getAction(curAction, objContentType);
    }

    /**
     * Query appropriate action the threat may act.
     * 
     * @param actionType
     *            action type string
     * @param objContentType
     *            the content type of infected object
     * @return the action for threat, null if none.
     */
    private Action getAction(String actionType, String objContentType) {
        return mActionFactory.getAction(actionType, objContentType);
    }

    /**
     * Query actions. A action type may be handled by multiple actions.
     * 
     * @param actionType
     *            action type string
     * @param objContentType
     *            the content type of infected object
     * @return the actions for threat, null if none.
     */
    private List<Action> getActions(String actionType, String objContentType) {
        return mActionFactory.getActions(actionType, objContentType);
    }

   /**
     * Issue an asynchronous meta action to an threat instance. It is wrapped with a task. Note, it's
     * possible it is never executed - this is designed for meta actions to original threat. A
     * enclosing action cannot do better on this point.
     * 
     * @param actionType
     *            action command string
     * @param threat
     *            the threat instance
     * @param extraInfo
     *            optional information for the engine which performs the action
     * @param listener
     *            the listener to whom result is delivered
     */
    public final void doAction(String actionType, Threat threat, Object extraInfo,
            ActionResultListener listener) {
        final Action action = getAction(actionType, threat.getInfectedObjType());
        // With no action for this type, the listener and observers are told of failure right away,
        // on the calling thread.
        if (action == null) {
            listener.onActionFinished(actionType, false);
            notifyRequestedActionFailed(actionType, threat);
            return;
        }

        // AsyncDelete runs on its own single-thread executor without retries, so it never waits
        // behind the retrying tasks.
        if (action.getActionType().equals(ActionType.AsyncDelete.getTypeString())) {

            this.mAsyncActionExecutor.submit(new ActionTask(action, threat, extraInfo,
                    listener));

        } else {

            // All other actions run one at a time on a single thread, bounded by the current TTL.
            this.mActionExecutor.submit(new RetryingActionTask(action, threat, extraInfo,
                    listener, mActionTTL));

        }
    }

    /**
     * Issue a synchronous(blocking) meta action to a threat instance. If the concrete action was
     * chained to some other actions performed on the same threat, this action only performs the
     * specific chain and then returns - success or fail status. A issuer needs to guarantee that
     * threat parameter is correct upon calling entry, otherwise - the first link of the chain may be
     * skipped (possiblely) and mis-operation may be caused. Unlike asynchronous issue, this is not
     * wrapped by a retrying task. It may fail at any time.
     * 
     * @param action
     *            action type string
     * @param threat
     *            the threat instance
     * @param extraInfo
     *            optional information for the engine which performs the action
     * @return if successfully done
     */
    public final boolean doSyncAction(String action, Threat threat, Object extraInfo) {
        boolean bRet = doSyncActionImpl(action, threat, extraInfo);
        if (bRet) {
            notifyRequestedActionSucceeded(action, threat);
        } else {
            notifyRequestedActionFailed(action, threat);
        }
        return bRet;
    }

    /**
     * Runs the action chain without notifying observers or touching the threat records.
     * 
     * @param action
     *            action type string
     * @param threat
     *            the threat instance
     * @param extraInfo
     *            optional information for the engine which performs the action
     * @return if successfully done
     */
    public final boolean doUnmanagedAction(String action, Threat threat, Object extraInfo) {
        boolean bRet = false;
        List<Action> actions = getActions(action, threat.getInfectedObjType());
        if (actions == null) {
            bRet = false;
            return bRet;
        }

        // Actions are tried in order until one succeeds. An action whose depended action fails is
        // skipped.
        for (Action a : actions) {

            // Only execute the action once its depended action has succeeded.
            String depAction = a.getDependedActionType(threat);
            if (depAction != null) {
                // The dependency is resolved recursively by type. A cycle of depended types would
                // recurse without end.
                bRet = doUnmanagedAction(depAction, threat, extraInfo);
                if (!bRet)
                    continue;

            }

            bRet = a.execute(threat, extraInfo);
            if (bRet) {
                break;
            }
        }
        // The result is that of the last action tried, so an empty list gives false.
        return bRet;
    }

    public final void reportThreat(Threat threat) {
        reportThreat(threat, false);
    }

    public final void reportThreat(Threat threat, boolean bypassFilter) {
        if (threat == null) {
            return;
        }

        // A disabled system app is handed to the quarantine manager instead of
        // being recorded as a threat.
        String objContentType = threat.getInfectedObjType();
        // The content type is compared ignoring case.
        if (ContentType.APP.getTypeString().equalsIgnoreCase(objContentType)) {

            String objID = threat.getInfectedObjID();
            // Only an app that is both disabled and a system app is diverted to quarantine, and it
            // is then never recorded.
            if (isDisabledSystemApp(objID)) {
                QuarantineManager quarantineMgr = QuarantineManager.getInstance(mContext);
                if (null != quarantineMgr) {
                    quarantineMgr.quarantineApplication(new QuarantineManager.QuarantinedThreat(threat));
                }

                return;
            }
        }

        Threat actualThreat;
        if (bypassFilter) {
            actualThreat = threat;
        } else {
            // A filter may return null to drop the report, or return a different threat to record
            // instead.
            actualThreat = applyThreatFilter(threat);
            if (actualThreat == null) {
                return;
            }
        }
        
        // Add meta information about timeStamp.
        actualThreat.putMeta(THREAT_META_RECORDED_TIME,  Long.toString(System.currentTimeMillis()));
        // Find out if we can replace
        Threat replaced = mThreatList.findReplaceableThreat(actualThreat);
        if (replaced != null) {
            notifyThreatChanged(replaced, actualThreat);
        } else if (mThreatList.insertThreat(actualThreat)) {
            notifyThreatAdded(actualThreat);
        }
    }


    /**
     * Report a clean file directly against the Threat storage
     * 
     * @param objUri the object uri
     * @param weight the threat weight
     */
    public final void reportClean(String objUri, int weight) {
        // The filter for the content type hears about every clean report, whatever the policy.
        applyCleanFilter(objUri,weight);

        switch (mThreatChangePolicy) {
            case KeepSingleWeighted:
            case KeepWeighted:
               /*
                * If the clean weight is at least the highest recorded weight of the object,
                * remove all its threats.
                */
               if(weight >= mThreatList.getMaxWeight(objUri))  {

                   List<Threat> threats = getThreats(objUri);
                   if (threats != null) {
                        for (Threat threat : threats) {
                          removeThreat(threat);
                        }
                    }
               }
            break;
            case Ignore:
            case KeepAll:
            default:
            break;
            
        }
    }
    
    /*
     * Apply pre-filter to threats, content-type-based
     */
    private Threat applyThreatFilter(Threat threat) {
        String objContentType = threat.getInfectedObjType();
        ThreatFilter filter = mThreatFilters.get(objContentType);
        if (filter != null) {
            threat = filter.reportThreat(threat);
        }
        return threat;
    }

    private void applyCleanFilter(String objUri, int weight) {
        String objContentType = Threat.getObjContentType(objUri);
        ThreatFilter filter = mThreatFilters.get(objContentType);
        if (filter != null) {
            filter.reportClean(objUri,weight);
        }
    }

    private boolean isDisabledSystemApp(String appPackageName) {
        boolean appDisabled = QuarantineAppUtils.isDisabled(mContext, appPackageName);
        boolean isSystemApp = QuarantineAppUtils.isSystemApp(mContext, appPackageName);
        return appDisabled && isSystemApp;
    }

    private boolean doSyncActionImpl(String action, Threat threat, Object argument) {
        boolean bRet = false;
        List<Action> actions = getActions(action, threat.getInfectedObjType());
        if (actions == null) {
            bRet = false;
            return bRet;
        }

        // Same chain as doUnmanagedAction, but observers are notified and a successful destructive
        // action removes the threat record.
        for (Action a : actions) {
            String depAction = a.getDependedActionType(threat);
            if (depAction != null) {
                bRet = doSyncActionImpl(depAction, threat, argument);
                if (!bRet)
                    continue;

            }

            notifyActionStarted(a, threat);
            bRet = a.execute(threat, argument);
            notifyActionFinished(a, threat, bRet);

            if (!bRet) {
                continue;
            }

            // The record is removed only after a successful destructive action, so failed attempts
            // keep it.
            if (a.isDestructive()) {
                removeThreat(threat);

            }
            break;
        }

        return bRet;
    }

    /**
     * Before calling it, the argument types must be verified by caller.
     * 
     * @param action
     *            the action type
     * @param infectedObjId
     *            id of target object
     * @param argument
     *            opaque argument passed directly to engine
     * @param listener
     *            the listener to whom result is delivered
     */
    public final void doAction(String action, String infectedObjId, Object argument,
            ActionResultListener listener) {
        BatchAction act = new BatchAction(action, infectedObjId, argument, listener);
        act.start();
    }

    public final boolean doSyncAction(String action, String infectedObjId, Object argument) {
        List<Threat> threats = getThreats(infectedObjId);
        if (threats == null) {
            return false;
        }

        // After each successful action, threats that vanished are dropped from the working copy.
        // Iterating it again here while the outer for-each is running over it makes the next outer
        // step throw ConcurrentModificationException if anything was removed.
        for (Threat threat : threats) {
            if (!doSyncAction(action, threat, argument)) {
                return false;
            } else {
                Iterator<Threat> iterator = threats.iterator();
                while (iterator.hasNext()) {
                    if (checkVanished(iterator.next())) {
                        iterator.remove();
                    }
                }
            }
        }

        return true;
    }

    /**
     * Do a action on a threat when it is not in DB
     * 
     * @param action
     *            the action type
     * @param infectedObjId
     *            id of target object
     * @param argument
     *            opaque argument passed directly to engine
     * @return if successfully done
     */
    public final boolean doUnmanagedAction(String action, String infectedObjId, Object argument) {
        // A throwaway threat is built from the URI, so the action chain can run on an object with
        // no record. Weight 0 and the placeholder fields are never stored.
        Threat dummy = Threat.create(Threat.getObjContentType(infectedObjId),
                Threat.getObjID(infectedObjId), Threat.Type.Other, "dummy", // Name
                "dummy", // Variant
                "dummy", // Path
                0, // Weight
                "dummy", // hostObjName
                "dummy", // Description
                "dummy", // Short Description
                "dummy"); // Risk

        return doUnmanagedAction(action, dummy, argument);

    }

    /**
     * Runs the CheckVanished action on a threat.
     */
    public final boolean checkVanished(Threat threat) {
        // Passing through doSyncAction means a successful destructive CheckVanished removes the
        // record and notifies observers.
        return doSyncAction(ActionType.CheckVanished.getTypeString(), threat, null);
    }

    public final List<String> getInfectedObjs() {
        // Vanished objects are pruned before listing, so this call can remove records and fire
        // removed().
        mThreatList.checkAllVanished();
        return mThreatList.listInfectedObjUris();
    }

    public final int getInfectedObjCount() {
        // This is the number of infected objects, not of threats.
        return mThreatList.size();
    }

    public final List<Threat> getThreats(String infectedObjId) {
        return mThreatList.getThreatsByUri(infectedObjId);
    }

    public final Threat getThreat(String objUri) {
        return mThreatList.getTopThreat(objUri);
    }

    public final int getThreatCount(String objId) {
        return mThreatList.countThreats(objId);
    }

    /**
     * This will attempt to update the provided oldThreat with the newThreats
     * metadata
     * @param oldThreat
     *            the recorded threat
     * @param newThreat
     *            the new values
     * @return true if the record was updated
     */
    public final boolean updateThreat(Threat oldThreat, Threat newThreat) {
        if (mThreatList.updateThreatRow(oldThreat, newThreat)) {
            this.notifyThreatChanged(oldThreat, newThreat);
            return true;
        }
        return false;
    }

    /**
     * See whether a object has been reported as suspected.
     * 
     * @param objId
     *            a suspected object id
     * @return true if a object has records in db.
     */
    public final boolean isInfected(String objId) {
        return mThreatList.hasInfection(objId);
    }

    public final void addActionObserver(ActionObserver observer) {
        this.mActionObservers.add(observer);
    }

    public final void removeActionObserver(ActionObserver observer) {
        this.mActionObservers.remove(observer);
    }

    public final void addThreatObserver(ThreatObserver observer) {
        this.mThreatObservers.add(observer);
    }

    public final void removeThreatObserver(ThreatObserver observer) {
        this.mThreatObservers.remove(observer);
    }

    public final ThreatFilter addThreatFilter(ThreatFilter filter) {
        return this.mThreatFilters.put(filter.filteredContentType(), filter);
    }

    public final ThreatFilter removeThreatFilter(String objContentType) {
        return this.mThreatFilters.remove(objContentType);
    }

    public final boolean hasRecord(Threat threat) {
        List<Threat> records = getThreats(threat.getInfectedObjUri());
        if (records == null) {
            return false;
        }

        return records.contains(threat);
    }

    public final void clearThreatRecords() {
        mThreatList.clearAll();
    }

    private void notifyActionStarted(Action action, Threat threat) {
        for (ActionObserver o : mActionObservers.getSnapshot()) {
            o.started(action.getDescription(), threat);
        }
    }

    private void notifyActionFinished(Action action, Threat threat, boolean actResult) {
        for (ActionObserver o : mActionObservers.getSnapshot()) {
            o.finished(action.getDescription(), threat, actResult);
        }
    }

    /**
     * Check if a logger is installed
     * 
     * @return true if at least one logger is installed
     */
    private static boolean isLoggerAvailable() {
        final BaseLogger[] loggerArr = McLog.INSTANCE.getLoggers();
        boolean ret = true;
        if (loggerArr == null || loggerArr.length <= 0) {
            ret = false;
        }
        return ret;
    }

    private static void printThreatInfo(long id, Threat thrt) {
        if (!isLoggerAvailable()) {
            return;
        }

        StringBuilder log = new StringBuilder();
        log.append("[").append(id).append("]");
        log.append(thrt.getInfectedObjUri());

        log.append(",Type:").append(thrt.getType().getTypeString());
        log.append(",Path:").append(thrt.getElementName());
        log.append(",Name:").append(thrt.getName());
        log.append(",Var:").append(thrt.getVariant());
        log.append(",Wt:").append(thrt.getWeight());

        McLog.INSTANCE.i(TAG, log.toString());
    }

    private void notifyThreatChanged(Threat oldThreat, Threat newThreat) {
        for (ThreatObserver o : mThreatObservers.getSnapshot()) {
            // Only the required records will be fed to observers. Null
            // means all.
            List<String> cts = o.getCaredContentTypes();
            // An observer is told only about content types it lists. A null list means it wants
            // all types, and an empty list means none.
            if (cts != null && !cts.contains(newThreat.getInfectedObjType())) {
                continue;
            }
            o.changed(oldThreat, newThreat);
        }
    }

    private void notifyThreatAdded(Threat threat) {
        for (ThreatObserver o : mThreatObservers.getSnapshot()) {
            // Only the required records will be fed to observers. Null
            // means all.
            List<String> cts = o.getCaredContentTypes();
            if (cts != null && !cts.contains(threat.getInfectedObjType())) {
                continue;
            }
            o.added(threat);
        }
    }

    private void notifyThreatRemoved(Threat threat) {
        for (ThreatObserver o : mThreatObservers.getSnapshot()) {
            // Only the required records will be fed to observers. Null
            // means all.
            List<String> cts = o.getCaredContentTypes();
            if (cts != null && !cts.contains(threat.getInfectedObjType())) {
                continue;
            }
            o.removed(threat);
        }
    }

    private void removeThreat(Threat threat) {

        // Observers are notified only when a record was actually removed from both memory and the
        // database.
        if (mThreatList.removeFromDb(threat)) {
            notifyThreatRemoved(threat);
        }

    }

    private void notifyRequestedActionFailed(String action, Threat threat) {
        for (ActionObserver o : mActionObservers.getSnapshot()) {
            o.failed(action, threat);
        }

    }

    private void notifyRequestedActionSucceeded(String action, Threat threat) {
        for (ActionObserver o : mActionObservers.getSnapshot()) {
            o.succeeded(action, threat);
        }
    }

    public final class BatchAction implements ActionResultListener {
        private final AtomicBoolean started = new AtomicBoolean(false);
        private final String actionType;
        private final Object argument;
        private final List<Threat> remainingThreats;
        private final ActionResultListener listener;
        private final String objUri;
        private ThreatManager manager;

        public BatchAction(String action, String uri, Object arg, ActionResultListener theListener) {
            manager = ThreatManager.this;
            actionType = action;
            objUri = uri;
            remainingThreats = getThreats(uri);
            argument = arg;
            listener = theListener;
        }

        private void processNext() {
            if (remainingThreats.isEmpty()) {
                // An empty remainder means every threat was handled or vanished, and this is
                // reported as success.
                listener.onActionFinished(actionType, true);
                return;
            }

            // Threats are processed one at a time. The next one starts only from this object's
            // onActionFinished callback.
            Threat choice = remainingThreats.remove(0);
            manager.doAction(actionType, choice, argument, this);
        }

        public final void start() {
            started.compareAndSet(false, true);

            // An object with no records finishes at once with failure.
            if (remainingThreats == null) {
                listener.onActionFinished(actionType, false);
                return;
            }

            processNext();
        }

        @Override
        public final void finalize() {
            McLog.INSTANCE.w(TAG, new StringBuilder("BatchAction garbage collected [action = ")
                    .append(actionType).append("] [ uri = ").append(objUri).append("]").toString());
        }

        @Override
        public final void onActionFinished(String actionType, boolean bRetStatus) {
            // The first failure ends the batch and reports failure for the whole action type.
            if (!bRetStatus) {
                listener.onActionFinished(this.actionType, false);
                return;
            }

            // direct to next step
            Iterator<Threat> iterator = remainingThreats.iterator();
            // Threats that vanished as a side effect of the previous action are dropped before the
            // next one is chosen.
            while (iterator.hasNext()) {

                Threat next = iterator.next();
                if (manager.checkVanished(next)) {
                    iterator.remove();
                }
            }
            processNext();

        }
    };

    /**
     * Runs an action chain on the async executor, without a time-to-live.
     */
    public final class ActionTask implements Runnable {
        private final Action action;
        private final Threat threat;
        private ThreatManager manager;
        private final Object argument;
        private final ActionResultListener listener;

        public ActionTask(Action theAction, Threat theThreat, Object arg,
                ActionResultListener theListener) {
            action = theAction;
            threat = theThreat;
            manager = ThreatManager.this;
            argument = arg;
            listener = theListener;
        }

        @Override
        public final void run() {
            String reqActionType = action.getDependedActionType(threat);
            // The same flow as RetryingActionTask, but with no TTL, so a chain that keeps finding
            // alternatives or dependencies is not bounded here.
            if (reqActionType == null) {
                Action dependant = action.getDependant();
                ThreatManager.forwardActionStarted(manager, action, threat);

                boolean bFinished = action.execute(threat, argument);

                if (bFinished) {
                    if (action.isDestructive()) {
                        ThreatManager.forwardRemoveThreat(manager, threat);
                    }

                    if (dependant == null) {
                        if (listener != null) {
                            listener.onActionFinished(action.getActionType(), true);
                        }
                        ThreatManager.forwardRequestedActionSucceeded(manager,
                                action.getActionType(), threat);

                    } else {
                        getAsyncActionExecutor(manager).submit(
                                manager.new ActionTask(dependant, threat, argument, listener));
                    }
                } else {
                    Action alternative = ThreatManager.findActionOf(manager, action,
                            threat.getInfectedObjType());

                    if (alternative != null) {
                        // The alternative takes over the rest of the chain.
                        alternative.setDependant(dependant);
                        getAsyncActionExecutor(manager).submit(
                                manager.new ActionTask(alternative, threat, argument, listener));

                    } else {
                        failAndNotify();

                    }

                }

                action.setDependant(null);
                ThreatManager.forwardActionFinished(manager, action, threat, bFinished);

            } else {
                // Let a new task run the depended action first, with this one chained after it.
                Action reqAction = findActionByType(manager, reqActionType, threat.getInfectedObjType());
                if (reqAction != null) {
                    // The depended action is queued first, with this action attached as its
                    // dependant.
                    reqAction.setDependant(action);
                    getAsyncActionExecutor(manager).submit(
                            manager.new ActionTask(reqAction, threat, argument, listener));
                    return;
                }

                failAndNotify();
            }
        }

        private void failAndNotify() {
            Action reqAction = null;
            // Walk to the last action of the chain, unlinking each one on the way,
            // and report that action as failed.
            reqAction = action;
            while (true) {
                Action dep = reqAction.getDependant();
                if (dep == null) {
                    break;
                }

                reqAction.setDependant(null);
                reqAction = dep;
            }

            if (listener != null) {
                listener.onActionFinished(reqAction.getActionType(), false);

            }
            ThreatManager.forwardRequestedActionFailed(manager, reqAction.getActionType(), threat);
        }
    }

    /**
     * Runs an action chain on the action executor. Every step, retry or chained action lowers
     * the time-to-live; once it runs out, the chain is reported as failed.
     */
    public final class RetryingActionTask implements Runnable {
        private final Action action;
        private final Threat threat;
        private ThreatManager manager;
        private int ttl; // time-to-live
        private final Object argument;
        private final ActionResultListener listener;

        public RetryingActionTask(Action theAction, Threat theThreat, Object arg,
                ActionResultListener theListener, int timeToLive) {
            action = theAction;
            threat = theThreat;
            manager = ThreatManager.this;

            ttl = timeToLive; // time-to-live
            argument = arg;
            listener = theListener;
        }

        @Override
        public final void run() {
            // Hit TTL, stop and clean up
            if (ttl < 0) {
                Action reqAction = action;
                while (true) {
                    Action dep = reqAction.getDependant();
                    if (dep == null) {
                        break;
                    }

                    reqAction = dep;
                }

                McLog.INSTANCE.e(TAG, "Action TTL expired : "
                        + reqAction.getActionType() + " upon " + threat.getInfectedObjType()
                        + "://" + threat.getInfectedObjID());
                // The log names the last action in the chain, and failAndNotify reports that same
                // action, which is the one originally requested.
                failAndNotify();
                return;
            } else {
                --ttl;
            }

            String reqActionType = action.getDependedActionType(threat);
            if (reqActionType == null) {
                // No precondition left: run this action.
                Action dependant = action.getDependant();

                ThreatManager.forwardActionStarted(manager, action, threat);

                boolean bFinished = action.execute(threat, argument);

                if (bFinished) {

                    if (action.isDestructive()) {
                        ThreatManager.forwardRemoveThreat(manager, threat);
                    }

                    // #If all actions succeeded, the call must be a
                    // reaching to bottom.
                    if (dependant == null) {
                        if (listener != null) {
                            listener.onActionFinished(action.getActionType(), true);
                        }
                        ThreatManager.forwardRequestedActionSucceeded(manager,
                                action.getActionType(), threat);
                    }

                    // #Otherwise, let a new task to take the
                    // remaining parts - the outer task ends in any case.
                    else {
                        getActionExecutor(manager).submit(
                                manager.new RetryingActionTask(dependant, threat, argument,
                                        listener, ttl));
                    }
                }

                // The action failed: try an alternative action, if any.
                else {
                    Action alternative = ThreatManager.findActionOf(manager, action,
                            threat.getInfectedObjType());
                    if (alternative == null) {
                        failAndNotify();
                    }

                    else {
                        // Retrying
                        alternative.setDependant(dependant);
                        getActionExecutor(manager).submit(
                                manager.new RetryingActionTask(alternative, threat, argument,
                                        listener, ttl));
                    }

                }

                // The link is cleared after it has been handed to the next task, so a reused
                // Action object does not carry a stale chain.
                action.setDependant(null);
                ThreatManager.forwardActionFinished(manager, action, threat, bFinished);

                return;
            } else {
                // # Let a new task to take the remaining parts - the outer task ends in any case.
                Action depDesc = findActionByType(manager, reqActionType, threat.getInfectedObjType());
                if (depDesc != null) {
                    // The depended action runs first, and the current action is chained after it
                    // as its dependant.
                    depDesc.setDependant(action);
                    getActionExecutor(manager).submit(
                            manager.new RetryingActionTask(depDesc, threat, argument, listener, ttl));
                    return;
                } else {
                    failAndNotify();
                }

            }

        } // end run()

        private void failAndNotify() {
            Action reqAction = null;
            // Walk to the last action of the chain, unlinking each one on the way,
            // and report that action as failed.
            reqAction = action;
            while (true) {
                Action dep = reqAction.getDependant();
                if (dep == null) {
                    break;
                }

                // Each link is cleared on the way, so no Action object keeps a chain after
                // failure.
                reqAction.setDependant(null);
                reqAction = dep;
            }

            if (listener != null) {
                listener.onActionFinished(reqAction.getActionType(), false);

            }
            // Listener and observers get the type of the chain's last action, which is the one the
            // caller requested.
            ThreatManager.forwardRequestedActionFailed(manager, reqAction.getActionType(), threat);
        }
    };

    

    /**
     * ThreatList keeps the threat records in memory and in the threat database.
     */
    
    public class ThreatList {
        private ThreatManager manager;
        // Key: object URI, value: map of each threat to its database row id.
        private final HashMap threatsByUri = new HashMap();
        private final AtomicBoolean checkingVanished = new AtomicBoolean(false);

        public ThreatList() {
            manager = ThreatManager.this;
        }

        /**
         * Convert to a database entry object *
         */
        private static com.zenrivio.android.sdk.commondb.model.Threat toDbThreat(Long rowid,
                Threat threat) {
            String threatContentType = threat.getInfectedObjType();
            String threatObjectID = threat.getInfectedObjID();
            String threatType = threat.getType().getTypeString();
            String threatName = threat.getName();
            String threatVariant = threat.getVariant();
            String threatPath = threat.getElementName();
            Integer threatWeight = threat.getWeight();
            String threatName2 = threat.getInfectedObjName();
            String threatDescription = threat.getDescription();
            String threatShortDescription = threat.getShortDescription();
            String threatRisk = threat.getRisk();

            // Store the meta information.
            byte[] bmeta = threat.getMetaMapBytes();

            // The row id is 0 for a fresh insert and the stored id for update or delete.
            com.zenrivio.android.sdk.commondb.model.Threat dbThreat = new com.zenrivio.android.sdk.commondb.model.Threat(
                    rowid, threatContentType, threatObjectID, threatType, threatName, threatVariant,
                    threatPath, threatWeight, threatName2, threatDescription,
                    threatShortDescription, threatRisk, bmeta);
            return dbThreat;
        }

        public final int size() {
            // This counts infected objects, not threats. Two threats on one URI give 1.
            return threatsByUri.size();
        }

        public final synchronized List<String> listInfectedObjUris() {
            return new LinkedList<String>(threatsByUri.keySet());
        }

        public final synchronized int getMaxWeight(String objId) {
            // An object with no records yields Integer.MIN_VALUE, so any clean weight compared
            // against it is greater or equal.
            int maxWeight = Integer.MIN_VALUE;
            Map threatMap = (Map) threatsByUri.get(objId);
            if (null == threatMap) {
                maxWeight = Integer.MIN_VALUE;
            } else {
                Iterator iterator = threatMap.keySet().iterator();
                while (iterator.hasNext()) {
                    Threat thrt = (Threat) iterator.next();

                    if (thrt.getWeight() > maxWeight)
                        maxWeight = thrt.getWeight();
                }
            }
            return maxWeight;
        }

        public final synchronized Threat getTopThreat(String theUri) {
            Map threatsMap = (Map) threatsByUri.get(theUri);
            if (threatsMap == null) {
                return null;
            }

            Threat top = null;
            Iterator iterator = threatsMap.keySet().iterator();
            while (iterator.hasNext()) {
                Threat rep = (Threat) iterator.next();
                // The strict > keeps the first threat met among equal weights. Because the map is
                // a HashMap, which one that is is not defined.
                if (top == null || rep.getWeight() > top.getWeight()) {
                    top = rep;
                }
            }

            return top;
        }

        private long removeThreatRow(Threat threat) {
            Map threatsMap = (Map) threatsByUri.get(threat.getInfectedObjUri());
            if (threatsMap == null) {
                // -1 means no record was found. removeFromDb and updateThreatRow test for exactly
                // this value.
                return -1;
            }

            Long rowId = (Long) threatsMap.remove(threat);
            if (rowId == null) {
                return -1;
            }

            // When an object has no records left, its entry is dropped. hasInfection and size
            // depend on only objects with records being present as keys.
            if (threatsMap.isEmpty()) {
                threatsByUri.remove(threat.getInfectedObjUri());
            }

            return rowId;
        }

        /**
         * Replace a Threat by given behavior.
         * 
         * @see ThreatChangePolicy
         * @param threat
         *            the object to replace
         * @return the one being replaced, returns null if nothing is replaced.
         */
        public final synchronized Threat findReplaceableThreat(Threat threat) {
            // Find out current top threat.
            Threat top = getTopThreat(threat.getInfectedObjUri());
            if (top == null) {
                return null;
            }

            // Only KeepSingleWeighted replaces records in place. Every other policy returns null,
            // and the caller then falls through to insertThreat.
            switch (getChangePolicy(manager)) {
                case KeepAll:
                case Ignore:
                case KeepWeighted:
                    return null;
                default: // KeepSingleWeighted
                    
                    // Denote which threat update to perform
                    boolean isUpdateNeeded = false;
                    
                    // Replacement happens in two cases only: the same threat reported again with a
                    // higher weight, or a different threat with exactly the same weight. With
                    // weights 5 and 7 on a different threat nothing is replaced here, and
                    // insertThreat then adds the new one and enforcePolicy drops the rest.
                    if ((threat.getWeight() > top.getWeight() && threat.equals(top))
                            || (threat.getWeight() == top.getWeight() && !threat.equals(top))) {

                        isUpdateNeeded = true;
                    }

                    // Update the row if marked for update.
                    if (isUpdateNeeded && updateThreatRow(top, threat)) {
                        return top;
                    } else {
                        return null;
                    }

            }
        }

        public final int countThreats(String theUri) {
            synchronized (this) {
                Map threatsMap = (Map) threatsByUri.get(theUri);
                if (threatsMap != null) {
                    return threatsMap.size();
                }
            }

            return 0;
        }

        /**
         * Removes given Threat from dB.
         * 
         * @param threat
         *            reference.
         */
        public final boolean removeFromDb(Threat threat) {
            synchronized (this) {
                // The memory entry is removed before the database delete. If the delete throws,
                // the record is gone from memory but not from the database, and false is returned
                // so no removed() notification is sent.
                long rowId = removeThreatRow(threat);
                if (rowId != -1) {
                    com.zenrivio.android.sdk.commondb.model.Threat dbThreat = toDbThreat(rowId, threat);
                    try {
                        getVsmRepository(manager).deleteThreat(dbThreat);
                    } catch (Exception e) {
                        McLog.INSTANCE.e(TAG, "Failed to delete from threat database: "
                                + e.getMessage());
                        return false;
                    }

                    McLog.INSTANCE.i(TAG, "Threat Removed");
                    logThreatInfo(rowId, threat);
                    
                    // The removed count is kept as a running total: read it, add one, and write it
                    // back while this list's lock is held.
                    long totalThreatRemovedCount = ((VSMStorageManager) VSMStorageProvider.getInstance()).getTotalThreatRemovedCount();
                    totalThreatRemovedCount += 1;
                    ((VSMStorageManager)VSMStorageProvider.getInstance()).setTotalThreatRemovedCount(totalThreatRemovedCount);

                    return true;

                }

                return false;
            }
        }

        /**
         * Removes all references to Threat.
         */
        public final synchronized void clearAll() {
            getVsmRepository(manager).deleteAllThreats();
            threatsByUri.clear();
        }

        /**
         * Returns a list of threats at the requested URI.
         * 
         * @param theUri
         *            of the infected object.
         * @return list of Threats at infected object.
         */
        public final synchronized List<Threat> getThreatsByUri(String theUri) {
            Map threatsMap = (Map) threatsByUri.get(theUri);
            // A copy is returned, so callers may change it freely. Null, not an empty list, means
            // the object has no records.
            return threatsMap == null ? null : new LinkedList<Threat>(threatsMap.keySet());
        }

        /**
         * Insert given threat into dB.
         * 
         * @param threat
         *            reference.
         * @return true if threat was correctly inserted, false otherwise.
         */
        public final synchronized boolean insertThreat(Threat threat) {
            Map threatsMap = (Map) threatsByUri.get(threat.getInfectedObjUri());

            if (threatsMap != null) {
               
                // A threat already keyed in the map is a duplicate and is rejected. The loop below
                // also rejects one that is equal with the same weight but was not found by the map
                // lookup.
                Long rowId = (Long) threatsMap.get(threat);

                if (rowId == null) {
                    Iterator iterator = threatsMap.keySet().iterator();
                    while (iterator.hasNext()) {

                        Threat rep = (Threat) iterator.next();
                        if (rep.equals(threat) && rep.getWeight() == threat.getWeight()) {

                            logThreatInfo(-1, threat);
                            return false;
                        }
                    }
                } else {
                    logThreatInfo(-1, threat);
                    return false;
                }

            }

            // Under Ignore, a report on an object that already has records is dropped. The
            // duplicate check above has already run.
            switch (getChangePolicy(manager)) {
                case Ignore:
                    if (hasInfection(threat.getInfectedObjUri())) {
                        McLog.INSTANCE.i(TAG, "Threat ignored, already infected");
                        logThreatInfo(-1, threat);
                        return false;
                    }
                    break;
                default:
                    break;
            }

            com.zenrivio.android.sdk.commondb.model.Threat dbThreat = toDbThreat(0L, threat);
            long insertid = -1;
            try {
                getVsmRepository(manager).addThreat(dbThreat);
            } catch (Exception e) {
                McLog.INSTANCE.e(TAG, "Failed to insert threat database: " + e.getMessage());
                return false;
            }

            // The row id is read back after the insert. Without it the record cannot later be
            // deleted or updated. If the id is -1, nothing is recorded in memory.
            insertid = getVsmRepository(manager).getThreatID(dbThreat);

            if (insertid == -1) {
                return false;

            }

            // The record is put into memory only after the database write succeeds, so a failed
            // insert leaves both stores unchanged.
            putRecord(threat, insertid);
            long currentTimestamp = System.currentTimeMillis();
            ((VSMStorageManager) VSMStorageProvider.getInstance())
                    .setLastThreatFoundTime(currentTimestamp);
            McLog.INSTANCE.i(TAG, "Threat Added");
            logThreatInfo(insertid, threat);
            // The policy is applied only after the new record is stored, so the threat just added
            // takes part in the weight comparison and is never removed by it.
            enforcePolicy(threat.getInfectedObjUri(), threat);

            return true;

        }

        /**
         * Check if there is a threat record for given uri.
         * 
         * @param uri
         *            of a threat.
         * @return true if threat exists, false otherwise.
         */
        public final boolean hasInfection(String uri) {
            synchronized (this) {
                return (threatsByUri.get(uri) != null);
            }
        }

        /**
         * Runs the vanish check on every recorded threat.
         */
        public final synchronized void checkAllVanished() {
            // This flag is raised for the duration of the scan. It is set in this method and is
            // not checked anywhere in this class.
            checkingVanished.compareAndSet(false, true);
            LinkedList<Threat> threats = new LinkedList<Threat>();
            for (Object objectIds : threatsByUri.values()) {
                Map records = (Map) objectIds;
                threats.addAll(records.keySet());
            }

           // The threats are gathered into a copy first, because checkVanished can remove records
           // from threatsByUri while the loop runs.
           for (Threat threat : threats) {
              manager.checkVanished(threat);
            }
            
            checkingVanished.set(false);
        }

        /**
         * Update a given threat from a threat object.
         * 
         * @param oldThreat
         *            original threat.
         * @param newThreat
         *            updated threat.
         * @return true if update was successful.
         */
        public final boolean updateThreatRow(Threat oldThreat, Threat newThreat) {
            synchronized (this) {
                // The old record is removed from memory first, and its row id is reused for the
                // new values. If the database update then fails, the old record stays out of
                // memory and the method returns false.
                long rowId = removeThreatRow(oldThreat);
                if (rowId != -1) {

                    com.zenrivio.android.sdk.commondb.model.Threat dbThreat = toDbThreat(rowId, newThreat);
                    try {
                        getVsmRepository(manager).updateThreat(dbThreat);
                    } catch (Exception e) {
                        McLog.INSTANCE.e(TAG, "Failed to update threat in database");
                        return false;
                    }

                    // The new threat is stored under the old row id, so the database row and the
                    // in-memory key stay paired.
                    putRecord(newThreat, rowId);

                    McLog.INSTANCE.i(TAG, "Threat Updated [OLD VALUE]");
                    logThreatInfo(rowId, oldThreat);
                    McLog.INSTANCE.i(TAG, "Threat Updated [NEW VALUE]");
                    logThreatInfo(rowId, newThreat);

                    return true;
                }
            }

            return false;
        }

        /***
         * Initializes Threats from DB.
         */
        public final void loadFromDb() {
            List<com.zenrivio.android.sdk.commondb.model.Threat> rows = null;
            rows = getVsmRepository(manager).getAllThreats();
            // A null row is skipped. A null list from the repository is not guarded against.
            for (com.zenrivio.android.sdk.commondb.model.Threat row : rows) {

                if (row == null)
                    continue;

                long rowid = row.getRowid();
                String infectedObjType = row.getContentType();
                String infectedObjID = row.getContentId();
                Threat.Type infectedObjThreatType = Threat.Type.getType(row.getThreatType());
                String infectedObjThreatName = row.getThreatName();
                String infectedObjThreatVariant = row.getThreatVariant();
                String infectedObjThreatElement = row.getThreatPath();
                // A null weight stored in the database is read as 0.
                int infectedObjWeight = row.getThreatWeight() == null ? 0 : row.getThreatWeight();
                String infectedObjHostObjName = row.getThreatHostObjName();
                String infectedObjDescription = row.getThreatDescription();
                String infectedObjShortDescription = row.getThreatShortDescription();
                String infectedObjRisk = row.getThreatRisk();
                Threat t = Threat.create(infectedObjType, infectedObjID, infectedObjThreatType,
                        infectedObjThreatName, infectedObjThreatVariant, infectedObjThreatElement,
                        infectedObjWeight,infectedObjHostObjName, infectedObjDescription,
                        infectedObjShortDescription, infectedObjRisk);


                byte[] bMeta = row.getMeta();

                // Metadata is restored only when bytes are present. An empty array leaves the meta
                // map untouched.
                if (bMeta != null && bMeta.length > 0)
                    t.putMetaMapBytes(bMeta);

                ThreatDB.ThreatRecord rec = new ThreatDB.ThreatRecord(rowid, t);
                putRecord(rec.threat, rec.id);
                logThreatInfo(rec.id, rec.threat);
                // Each loaded record is checked right away, so objects that no longer exist are
                // pruned during init.
                manager.checkVanished(rec.threat);
            }

            McLog.INSTANCE.i(TAG, threatsByUri.size() + " threat(s) initialized from DB");
        }

        /**
         * Store a threat.
         * 
         * @param threat
         *            to store.
         * @param id
         *            of threat.
         */
        private void putRecord(Threat threat, long id) {
            Map threatsMap = (Map) threatsByUri.get(threat.getInfectedObjUri());
            if (threatsMap == null) {
                threatsMap = new HashMap();
                threatsByUri.put(threat.getInfectedObjUri(), threatsMap);
            }

            threatsMap.put(threat, id);
        }

        /**
         * Enforces a threat policy according with threat.
         * 
         * @param uri
         *            of object to enforce.
         * @param threat
         *            to enforce policy.
         */
        private synchronized void enforcePolicy(String uri, Threat threat) {
            switch (getChangePolicy(manager)) {
                case Ignore:
                case KeepAll:
                    break;
                case KeepWeighted:
                    // A copy of the records is taken, so removing through the manager does not
                    // alter the list being iterated.
                    List<Threat> records = getThreatsByUri(uri);
                    if (records == null) {
                        return;
                    }

                    int maxWeight = getMaxWeight(uri);
                    Iterator iterator = records.iterator();
                    while (iterator.hasNext()) {
                        Threat rep = (Threat) iterator.next();
                        // Every record lighter than the heaviest is removed, and ties are kept.
                        // With weights 3, 7 and 7, only the record of weight 3 goes.
                        if (rep.getWeight() < maxWeight) {
                            // Removal goes through the manager so that threat observers receive
                            // removed() for each discarded record.
                            forwardRemoveThreat(manager, rep);
                        }
                    }

                    break;
                default:
                    records = getThreatsByUri(uri);
                    if (records != null) {
                        iterator = records.iterator();

                        while (iterator.hasNext()) {
                            Threat rep = (Threat) iterator.next();
                            // Under KeepSingleWeighted, every record of the object except the one
                            // just inserted is removed, whatever its weight.
                            if (!rep.equals(threat)) {
                                forwardRemoveThreat(manager, rep);
                            }
                        }

                    }
                    break;
            }
        }
    };

    public static VSMRepository getVsmRepository(ThreatManager threatManager) {
        return threatManager.mVSMRepository;
    }

    public static void forwardRemoveThreat(ThreatManager threatManager, Threat rep) {
        threatManager.removeThreat(rep);
    }

    public static void forwardRequestedActionFailed(ThreatManager threatManager, String actionType,
            Threat threat) {
        threatManager.notifyRequestedActionFailed(actionType, threat);
    }

    public static void forwardActionFinished(ThreatManager threatManager, Action action,
            Threat threat, boolean hasActed) {
        threatManager.notifyActionFinished(action, threat, hasActed);
    }

    public static Action findActionByType(ThreatManager threatManager, String actionType, String objtype) {
        return threatManager.getAction(actionType, objtype);
    }

    public static ExecutorService getActionExecutor(ThreatManager threatManager) {
        return threatManager.mActionExecutor;
    }

    public static void forwardActionStarted(ThreatManager threatManager, Action action,
            Threat threat) {
        threatManager.notifyActionStarted(action, threat);

    }

    public static void forwardRequestedActionSucceeded(ThreatManager threatManager,
            String actionType, Threat threat) {
        threatManager.notifyRequestedActionSucceeded(actionType, threat);
    }

    public static ExecutorService getAsyncActionExecutor(ThreatManager threatManager) {
        return threatManager.mAsyncActionExecutor;
    }

    public static void logThreatInfo(long insertid, Threat t) {
        printThreatInfo(insertid, t);

    }

    public static ThreatChangePolicy getChangePolicy(ThreatManager threatManager) {
        return threatManager.mThreatChangePolicy;
    }

    public static Action findActionOf(ThreatManager threatManager, Action action, String contentType) {
        return threatManager.getAction(action, contentType);
    }
}
