/*
 * Runs sync work on a background executor and delivers its progress and results to listeners on
 * the main looper thread. Each post method wraps a result in a Message with a type code and, where
 * needed, a small holder object. The handler callback built in the constructor unpacks that
 * message and calls either the ContactsObserverStore or the callback passed with the request. The
 * observer store is shared mutable state: setContactObserverStore must fill it before a start-sync
 * or end-sync message is handled, because those cases call it directly.
 */
package com.minonia.nab.sync;

import android.os.Handler;
import android.os.Message;

import com.minonia.mockable.android.os.LooperUtils;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Issue the call back using the subscriber registerd.
 *
 */
public class NabASyncHelper {
    /**
     * These sizes feed the default ThreadPoolExecutor built by the one-argument constructor;
     * KEEP_ALIVE_TIME is read there in seconds.
     */
    private static final int MAX_POOL_SIZE = 3;
    private static final int INIT_POOL_SIZE = 1;
    private static final int KEEP_ALIVE_TIME = 10;
    /**
     * Message type codes carried in what. They only need to differ from each other, because the
     * handler switches on them. Only MSG_TASK_START_SYNC is handled when it arrives with no obj.
     */
    private static final int MSG_TASK_START_SYNC = 2;
    private static final int MSG_TASK_END_SYNC = 3;
    private static final int MSG_TASK_END_RESET = 4;
    private static final int MSG_TASK_LAST_SYNC_INFO = 5;
    private static final int MSG_TASK_PENDING_COUNT = 6;
    private static final int MSG_TASK_SYNC_ACCOUNT = 7;
    /**
     * The handler is bound to the main looper, so every listener call below runs on that thread no
     * matter which thread posted the message.
     */
    private final Handler mSyncHandler;
    /**
     * Runs tasks given to execute: either the executor the caller supplied or the pool built by
     * the one-argument constructor.
     */
    private final Executor mExecutor;
    /**
     * No constructor sets this field, so it stays null until setContactObserverStore is called.
     */
    private ContactsObserverStore contactsObserverStore;

    public NabASyncHelper(final LooperUtils looperUtils, Executor executor) {
        mExecutor = executor;
        // The callback is created once and reads contactsObserverStore each time it handles a
        // message, so a store set after construction is still used.
        mSyncHandler = looperUtils.newHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Some messages are posted without data.
                if (msg.obj == null && msg.what != MSG_TASK_START_SYNC) {
                    // Returning true marks the message as handled, so a message with no data is
                    // dropped without reaching any listener.
                    return true;
                }
                switch (msg.what) {
                    case MSG_TASK_START_SYNC:
                        contactsObserverStore.onBackUpStarted();
                        break;
                    case MSG_TASK_END_SYNC:
                        EndSyncParameters endSyncParam = (EndSyncParameters) msg.obj;
                        // Sync status: 0 unknown, 1 completed, 2 failed, 3 cancelled
                        switch (endSyncParam.mStatus) {
                            // Statuses 0, 2 and 3 all go to onBackUpFailed with a label and the
                            // error code; for example, status 3 with code 7 calls
                            // onBackUpFailed("CANCELLED", 7).
                            case 0:
                                contactsObserverStore.onBackUpFailed("UNKNOWN", endSyncParam.mErrCode);
                                break;
                            case 1:
                                contactsObserverStore.onBackUpCompleted();
                                break;
                            case 2:
                                contactsObserverStore.onBackUpFailed("FAILED", endSyncParam.mErrCode);
                                break;
                            case 3:
                                contactsObserverStore.onBackUpFailed("CANCELLED", endSyncParam.mErrCode);
                                break;
                            // Any other status value is ignored, so no observer event fires for
                            // it.
                            default:
                                break;
                        }
                        break;
                    case MSG_TASK_END_RESET:
                        NabResetResult nabResetResult = (NabResetResult) msg.obj;
                        nabResetResult.onResetResult();
                        break;
                    // The pending count travels in arg1, so no holder object is needed;
                    // postPendingContacts(cb, 12) leads to cb.onPendingContactsResult(12).
                    case MSG_TASK_PENDING_COUNT:
                        ((NabPendingContactsResult) msg.obj).onPendingContactsResult(msg.arg1);
                        break;
                    // The holder pairs the callback with its result so both fit in the single obj
                    // slot.
                    case MSG_TASK_LAST_SYNC_INFO:
                        LastSyncParameters lastSyncParam = (LastSyncParameters) msg.obj;
                        lastSyncParam.mCallBack.onSyncInformationResult(lastSyncParam.mResult);
                        break;
                    case MSG_TASK_SYNC_ACCOUNT:
                        SyncAccountParameters syncAccountParam = (SyncAccountParameters) msg.obj;
                        syncAccountParam.mCallBack.onNabSyncAccountResult(syncAccountParam.mResult);
                        break;
                    default:
                        break;
                }
                return true;
            }
        }, looperUtils.getMainLooper());
    }

    /**
     * Default pool: threads are named by NabThreadFactory, and tasks wait in an unbounded
     * LinkedBlockingQueue.
     */
    public NabASyncHelper(LooperUtils looperUtils) {
        this(looperUtils,
                new ThreadPoolExecutor(INIT_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(), new NabThreadFactory()));
    }

    /**
     * Only queues the task and returns at once. The task runs on an executor thread, and its
     * results reach the main thread through the post methods below.
     */
    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }

    public void setContactObserverStore(ContactsObserverStore contactsObserverStore) {
        this.contactsObserverStore = contactsObserverStore;
    }

    public ContactsObserverStore getContactsObserverStore() {
        return contactsObserverStore;
    }

    public void postStartSync() {
        // Sent with no obj; the handler's null check lets this type through and calls
        // onBackUpStarted.
        Message msg = mSyncHandler.obtainMessage(MSG_TASK_START_SYNC);
        mSyncHandler.sendMessage(msg);
    }

    /**
     * Post the result to the subscriber that will be done at the main thread
     *
     * @param status
     * @param errCode
     */
    public void postEndSync(int status, int errCode) {

        // Packing both ints into an EndSyncParameters makes obj non-null, so the message gets past
        // the handler's null check.
        Message msg = mSyncHandler.obtainMessage(MSG_TASK_END_SYNC,
                new EndSyncParameters(status, errCode));

        mSyncHandler.sendMessage(msg);
    }

    public void postPendingContacts(NabPendingContactsResult callBack, int pendingContacts) {
        // A null callback posts nothing, because the handler would drop a message whose obj is
        // null anyway.
        if (callBack != null) {
            Message msg = mSyncHandler
                    .obtainMessage(MSG_TASK_PENDING_COUNT, pendingContacts, 0, callBack);
            mSyncHandler.sendMessage(msg);
        }
    }

    public void postLastSyncInformation(NabSyncInformationResult callBack,
            NabSyncInformation result) {
        // The holder object is never null, so this message always gets past the handler's null
        // check and reaches mCallBack.
        Message msg = mSyncHandler.obtainMessage(MSG_TASK_LAST_SYNC_INFO,
                new LastSyncParameters(callBack, result));
        mSyncHandler.sendMessage(msg);
    }

    public void postSyncAccounts(NabSyncAccountResult callBack, List<NabSyncAccount> result) {
        // A null callback sends nothing, so the handler never receives a holder without a callback
        // for this type.
        if (callBack != null) {
            Message msg = mSyncHandler.obtainMessage(MSG_TASK_SYNC_ACCOUNT,
                    new SyncAccountParameters(callBack, result));
            mSyncHandler.sendMessage(msg);
        }
    }

    public void postEndReset(NabResetResult callBack) {
        if (callBack != null) {
            // The callback itself is the obj, and the handler casts it back to NabResetResult.
            Message msg = mSyncHandler.obtainMessage(MSG_TASK_END_RESET, callBack);
            mSyncHandler.sendMessage(msg);
        }
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the NabASyncHelper that
     * created it.
     */
    public class EndSyncParameters {
        final int mStatus;
        final int mErrCode;

        public EndSyncParameters(int status, int errCode) {
            mStatus = status;
            mErrCode = errCode;
        }
    }

    public class LastSyncParameters {
        final NabSyncInformationResult mCallBack;
        final NabSyncInformation mResult;

        public LastSyncParameters(NabSyncInformationResult callBack, NabSyncInformation result) {
            mCallBack = callBack;
            mResult = result;
        }
    }

    public class SyncAccountParameters {
        final NabSyncAccountResult mCallBack;
        final List<NabSyncAccount> mResult;

        public SyncAccountParameters(NabSyncAccountResult callBack, List<NabSyncAccount> result) {
            mCallBack = callBack;
            mResult = result;
        }
    }

    /**
     * Names pool threads nab-sync #1, nab-sync #2 and so on; the AtomicInteger keeps the numbers
     * distinct even when threads are created concurrently.
     */
    public static final class NabThreadFactory implements ThreadFactory {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "nab-sync #" + mCount.getAndIncrement());
        }
    }
}
