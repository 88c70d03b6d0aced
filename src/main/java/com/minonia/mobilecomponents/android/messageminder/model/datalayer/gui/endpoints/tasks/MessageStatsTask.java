/*
 * Fetches MessagesStats for a list of periods from MessageManager and delivers them to an optional
 * callback. doInBackground passes the periods, which may be null, straight to getMessagesStats. If
 * that call throws, the exception is stored and an empty MessagesStats made beforehand is returned
 * instead. onPostExecute sends a non-null result to onSuccess, and a null result to onFailure with
 * whatever backgroundException holds.
 */
package com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.tasks;

import androidx.annotation.Nullable;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.callback.MmCallback;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesStats;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.util.List;

class MessageStatsTask extends BackgroundTask<MessagesStats> {
    private final Log log;
    private static final String LOG_TAG = "MessageStatsTask";

    private final MessageManager messageManager;
    private Exception backgroundException;
    private MmCallback<MessagesStats> mmCallbackMessageStat;
    /**
     * Passed to the manager unchanged on every run; it may be null, as the assisted parameter
     * allows.
     */
    private final List<Integer> periods;
    private boolean isRunning;

    @AssistedInject
    public MessageStatsTask(Log log, CoroutineContextProvider contextProvider, @Assisted @Nullable List<Integer> periods, @Assisted @Nullable MmCallback<MessagesStats> mmCallbackMessageStat, @Assisted MessageManager messageManager) {
        super(contextProvider);
        this.messageManager = messageManager;
        this.periods = periods;
        this.mmCallbackMessageStat = mmCallbackMessageStat;
        this.log = log;
    }

    @Override
    public MessagesStats doInBackground() {
        // Fallback returned when getMessagesStats throws, so a failed read still reaches onSuccess
        // with empty stats.
        MessagesStats messagesStats = new MessagesStats();
        try {
            messagesStats = messageManager.getMessagesStats(this.periods);
        } catch (Exception e) {
            backgroundException = e;
        }
        // Null only if getMessagesStats itself returned null without throwing.
        return messagesStats;
    }

    @Override
    public void onPostExecute(@Nullable MessagesStats messagesStats) {
        if (mmCallbackMessageStat != null) {
            if (messagesStats != null) {
                mmCallbackMessageStat.onSuccess(messagesStats);
            } else {
                mmCallbackMessageStat.onFailure(backgroundException);
            }
        } else {
            log.w(LOG_TAG, "callback is null");
        }

        // Cleared on every path, including when no callback is set.
        isRunning = false;
    }

    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public void onPreExecute() {
        this.isRunning = true;
    }

    /**
     * Callers supply the periods, callback and manager for each task; Dagger supplies the log and
     * the context provider.
     */
    @AssistedFactory
    public interface Factory {
        MessageStatsTask create(@Nullable List<Integer> periods, @Nullable MmCallback<MessagesStats> mmCallbackMessageStat, MessageManager messageManager);
    }
}
