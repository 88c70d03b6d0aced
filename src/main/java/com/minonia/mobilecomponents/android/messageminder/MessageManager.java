package com.minonia.mobilecomponents.android.messageminder;

import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.model.ImportResults;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesStats;
import com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.CancelHandler;
import com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.tasks.RestorePauseHandler;

import java.util.Date;
import java.util.List;
import java.util.concurrent.FutureTask;

/**
 * APIs for the Message Minder
 *
 */
public interface MessageManager {

    /**
     * Pulls messages one at a time. The cancel handler passed to next() lets a long fetch be
     * stopped partway.
     */
    interface MessageIterator {
        boolean hasNext() throws MessageException;

        Message next(CancelHandler cancelHandler) throws MessageException;
    }

    /**
     * Progress callbacks for a backup run; counts are reported as a running figure against a
     * total.
     */
    interface MessageBackupListener {
        /**
         * Callback invoked when messages are backed up.
         * @param backupCount of messages backed up.
         * @param total the total number of items found
         */
        void onMessagesBackedUp(int backupCount, int total);

        /**
         * Callback invoked when messages to the phone are to be deleted:
         * @param deletedMessages number of deleted messages.
         * @param totalMessages number of messages to be deleted.
         */
        void onMessagesDeleted(int deletedMessages, int totalMessages);

        /**
         *  Called when canceled.
         */
        void onCanceled();
    }

    /**
     * Progress callbacks for a restore run. onMessagesRestored carries the batch id so progress
     * can be tied to a batch.
     */
    interface MessageRestoreListener {
        /**
         * Callback which is invoked when restore is successfully completed.
         */
        void onSuccess();

        /**
         * Callback invoked when restore has been canceled.
         *
         * @param numberOfMessages The total number of messages that have been restored
         */
        void onCanceled(int numberOfMessages);

        /**
         * Callback invoked when messages from the cloud are restored.
         *
         * @param messagesCount The number of the messages that have been restored
         * @param totalMessagesCount The total number of messages that have been restored
         */
        void onMessagesRestored(long messagesCount, long totalMessagesCount, long batchId);

        /**
         * Callback whenever a restore operation is paused.
         *
         * @param numberOfMessages Number of messages restored so far
         */
        void onPaused(int numberOfMessages);

        /**
         * @param errorCode Error code returned by a particular module.
         */
        void onError(Exception exception, int errorCode);

        /**
         * Callback invoked when messages from the cloud are restored and update with the date.
         *
         * @param start inclusive
         * @param end exclusive
         * @param date that has been restored.
         */
        public void onMessagesRestoredDate(Date start, Date end, Date date);
    }

    /**
     * Call to backup messages.
     *
     * @param listener {@link MessageBackupListener} for reporting messages backup progress.
     * @param types {@link List}  the list of types to back up.
     * @param sessionId {@link String} session id to attach to REST calls.
     * @return a {@link FutureTask} call
     */
    FutureTask<Boolean> backup(final MessageBackupListener listener, final boolean manual, final List<MessageType> types, final String sessionId);

    /**
     * Call to restore messages.
     *
     * @param listener {@link MessageRestoreListener} for reporting restore progress.
     * @param types {@link List} list of message types to restore
     * @param sessionId {@link String} session id to attach to REST calls.
     * @param batchSize batch size to restore at a time.
     * @param batchIntervalInMinutes batch interval in minutes
     * @param from start date
     * @return a {@link FutureTask} call
     */
    FutureTask<Boolean> restore(MessageRestoreListener listener, boolean isBackground, List<MessageType> types, String sessionId,
                                int batchSize, int batchIntervalInMinutes, Date from);

    /**
     * If there is local content returns true otherwise false.
     * @param type for which local content need to verified.
     * @return a boolean value.
     */
    boolean hasLocalContent(MessageType type);

    /**
     * Returns backup messages count.
     * @param type {@link MessageType}
     * @return a {@link int} number of messages items
     */
    int getBackupCount(MessageType type);

    /**
     * Returns whether there are messages to back up.
     * @param type {@link MessageType}
     * @return a {@link boolean}
     */
    boolean hasMessagesToBackUp(MessageType type);

    /**
     * Delete a list of records matching the list.
     *
     * @param clientIds list of client ids to delete
     */
    void deleteMessages(final List<String> clientIds);

    /**
     * Import messages into the cloud
     *
     * @param messages {@link List} of messages to import
     * @return an {@link ImportResults} object
     * @throws MessageException on import error
     */
    ImportResults importMessages(final List<Message> messages) throws MessageException;

    /**
     * Get the current messages counts
     *
     * @return messages counts
     */
     MessagesCounts getMessagesCounts();

    /**
     * Get the messages stats
     *
     * @param periods periods to query
     * @return messages in time series per type.
     */
     MessagesStats getMessagesStats(final List<Integer> periods);

    /**
     * Gets a message iterator.
     *
     * @param types {@link MessageType} the message type.
     * @param order {@link RestoreOrder}
     * @param pauseHandler {@link RestorePauseHandler}
     * @param fromDate start from date.
     * @param pause flag passed to the iterator
     * @param state {@link BatteryState}.
     * @param networkType {@link Network}
     * @param tag tag for logging
     * @return {@link MessageIterator}
     */
    MessageIterator getMessageIterator(List<MessageType> types, RestoreOrder order,
                                       Date fromDate, RestorePauseHandler pauseHandler,
                                       boolean pause,
                                       BatteryState state, Network networkType, String tag);
}
