/*
 * Reads message counts from MessageManager in a task run and hands them to an optional callback.
 * doInBackground starts from a zero-filled MessagesCounts, replaces it with the manager's result,
 * and sets each of the five counts to its absolute value. If the manager call throws, the
 * exception is kept and the zero-filled object is returned. That object is non-null, so
 * onPostExecute sends it to onSuccess.
 */
package com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.tasks;

import androidx.annotation.Nullable;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.callback.MmCallback;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts;

import javax.inject.Inject;

class MessageCountTask extends BackgroundTask<MessagesCounts> {
    private final Log log;
    private static final String LOG_TAG = "MessageCountTask";

    private final MessageManager messageManager;
    /**
     * Set only in doInBackground's catch block; read by onPostExecute when the result is null.
     */
    private Exception mBackgroundException;
    private MmCallback<MessagesCounts> mmCallbackCount;
    private boolean mIsRunning;

    @Inject
    public MessageCountTask(Log log, CoroutineContextProvider contextProvider, @Nullable MmCallback<MessagesCounts> mmCallbackCount, MessageManager messageManager) {
        super(contextProvider);
        this.messageManager = messageManager;
        this.mmCallbackCount = mmCallbackCount;
        this.log = log;
    }

    @Override
    public MessagesCounts doInBackground() {
        // Fallback kept when getMessagesCounts throws, so a failed read still yields all zeros.
        MessagesCounts messageCounts = createMessageCounts();
        try {
            messageCounts = messageManager.getMessagesCounts();
            // Absolute values make any negative count positive; for example, a call count of -3
            // becomes 3.
            messageCounts.setCall(Math.abs(messageCounts.getCall()));
            messageCounts.setRcs(Math.abs(messageCounts.getRcs()));
            messageCounts.setMms(Math.abs(messageCounts.getMms()));
            messageCounts.setSms(Math.abs(messageCounts.getSms()));
            messageCounts.setTotal(Math.abs(messageCounts.getTotal()));
        } catch (Exception e) {
            mBackgroundException = e;
        }
        // Null only when the manager returned null: the assignment has already replaced the
        // fallback, and the first getter then throws.
        return messageCounts;
    }

    @Override
    public void onPostExecute(@Nullable MessagesCounts messagesCounts) {
        if (mmCallbackCount != null) {
            if (messagesCounts != null) {
                // Logs only the SMS, MMS and RCS counts; call and total reach the callback but are
                // not logged.
                log.d(LOG_TAG, "smsCount: %d; mmsCount: %d, rcsCount: %d", messagesCounts.getSms(), messagesCounts.getMms(), messagesCounts.getRcs());
                mmCallbackCount.onSuccess(messagesCounts);
            } else {
                mmCallbackCount.onFailure(mBackgroundException);
            }
        } else {
            log.w(LOG_TAG, "callback is null");
        }

        mIsRunning = false;
    }

    private MessagesCounts createMessageCounts() {
        MessagesCounts result = new MessagesCounts();
        result.setCall(0);
        result.setMms(0);
        result.setSms(0);
        result.setRcs(0);
        result.setTotal(0);
        return result;
    }

    /**
     * True from onPreExecute until onPostExecute has routed the result.
     */
    public boolean isRunning() {
        return mIsRunning;
    }

    @Override
    public void onPreExecute() {
        this.mIsRunning = true;
    }
}
