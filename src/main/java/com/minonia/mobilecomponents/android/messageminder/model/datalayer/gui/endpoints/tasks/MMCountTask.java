/*
 * Gathers four counts in one task run: items pending backup, read from
 * MessageManager.getBackupCount, and totals reported by MMCountHandler.getMessagesCounts, each
 * split into messages and call logs. RCS counts join the message sums only while
 * RcsFeatureVerifier reports the feature enabled. doInBackground either fills an MMCountData or
 * stores the exception it caught and returns null. onPostExecute then sends a non-null result to
 * onSuccess and a null one to onFailure with that stored exception. The callback and
 * MessageManager are passed per task through the assisted Factory, and the other collaborators are
 * injected.
 */
package com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.tasks;

import androidx.annotation.Nullable;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.MMCountHandler;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.callback.MmCallback;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

public class MMCountTask extends BackgroundTask<MMCountTask.MMCountData> {
    /**
     * Plain holder for the four counts; doInBackground sets every field before it returns the
     * object.
     */
    public static class MMCountData {
        public int mLocalPendingMMCount;
        public int mLocalPendingCallLogsCount;
        public int mCloudTotalMMCount;
        public int mCloudTotalCallLogsCount;

        @Override
        public String toString() {
            // With cloud mm 12, call 3 and local mm 4, call 1 this gives "cloud{mm: 12 call: 3},
            // local{mm: 4, call: 1}".
            return new StringBuilder("cloud{mm: ").append(this.mCloudTotalMMCount)
                    .append(" call: ").append(this.mCloudTotalCallLogsCount)
                    .append("}, local{mm: ").append(this.mLocalPendingMMCount)
                    .append(", call: ").append(this.mLocalPendingCallLogsCount)
                    .append("}").toString();
        }
    }

    private static final String LOG_TAG = "MMCountTask";
    private final Log log;
    /**
     * Set only in doInBackground's catch block, and read by onPostExecute to report the failure;
     * it stays null after a successful run.
     */
    private Exception mBackgroundException;

    private boolean mIsRunning;

    private MmCallback<MMCountData> mmCallbackCountData;
    private final MMCountHandler mMMCountHandler;
    private final MessageManager mMessageManager;
    private final RcsFeatureVerifier rcsFeatureVerifier;

    @Override
    public MMCountData doInBackground() {
        try {
            MMCountData result = new MMCountData();
            result.mLocalPendingCallLogsCount = mMessageManager.getBackupCount(MessageType.CALL);
            // Call logs above are read directly, but the message count uses the feature-gated sum
            // of SMS, MMS and optionally RCS.
            result.mLocalPendingMMCount = getPendingBackupCount();

            MessagesCounts messagesCounts = mMMCountHandler.getMessagesCounts();
            result.mCloudTotalMMCount = getTotalCount(messagesCounts);
            result.mCloudTotalCallLogsCount =  messagesCounts.getCall();

            return result;
        } catch (Exception e) {
            // Any exception from the manager or the handler ends the run here, including a null
            // MessagesCounts being dereferenced, and no partial result is kept.
            mBackgroundException = e;
        }
        // Null only after a caught exception; onPostExecute relies on this to tell failure from
        // success.
        return null;
    }

    @Override
    public void onPostExecute(@Nullable MMCountData result) {
        if (mmCallbackCountData != null) {
            if (result != null) {
                mmCallbackCountData.onSuccess(result);
            } else {
                mmCallbackCountData.onFailure(mBackgroundException);
            }
        } else {
            // With no callback the result is dropped, and only a warning is logged.
            log.w(LOG_TAG, "callback is null");
        }

        // Cleared on both the success and the failure path; onPreExecute sets it.
        mIsRunning = false;
    }

    @AssistedInject
    public MMCountTask(Log log, CoroutineContextProvider contextProvider, MMCountHandler mmCountHandler, RcsFeatureVerifier rcsFeatureVerifier, @Assisted @Nullable MmCallback<MMCountData> mmCallbackCountData, @Assisted MessageManager messageManager) {
        super(contextProvider);
        this.mMessageManager = messageManager;
        this.mMMCountHandler = mmCountHandler;
        this.rcsFeatureVerifier = rcsFeatureVerifier;
        this.mmCallbackCountData = mmCallbackCountData;
        this.log = log;
    }

    private int getPendingBackupCount() {
        // Example: 10 SMS and 2 MMS pending gives 12; with RCS enabled and 5 RCS pending, the
        // result is 17.
        int count = mMessageManager.getBackupCount(MessageType.SMS) +
                mMessageManager.getBackupCount(MessageType.MMS);
        if (rcsFeatureVerifier.isFeatureEnabled()) {
            count += mMessageManager.getBackupCount(MessageType.RCS);
        }

        return count;
    }

    /**
     * Uses the same feature check as getPendingBackupCount, so the local and handler-reported
     * message totals include RCS under the same condition.
     */
    private int getTotalCount(MessagesCounts messagesCounts) {
        int count = messagesCounts.getMms() +
                messagesCounts.getSms();
        if (rcsFeatureVerifier.isFeatureEnabled()) {
            count += messagesCounts.getRcs();
        }

        return count;
    }

    @Override
    public void onPreExecute() {
        this.mIsRunning = true;
    }

    /**
     * Callers pass the callback, which may be null, and the MessageManager. Dagger injects the
     * log, context provider, count handler and feature verifier.
     */
    @AssistedFactory
    public interface Factory {
        MMCountTask create(@Nullable MmCallback<MMCountData> mmCallbackCountData, MessageManager messageManager);
    }
}
