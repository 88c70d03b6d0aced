/*
 * Finds the oldest stored SMS, MMS or (when the RCS feature is enabled) RCS message and hands it
 * to an optional callback. onPreExecute raises the isRunning flag, and doInBackground walks a
 * message iterator ordered oldest first, keeping the first entry whose type string matches one of
 * the three types. onPostExecute then routes the outcome to the callback and lowers the flag. The
 * exception caught in doInBackground is kept in a field so onPostExecute can pass it on to
 * onFailure. Instances come from the assisted Factory: it supplies the callback and message
 * manager for each task, while the log, context provider and RCS verifier are injected.
 */
package com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.tasks;

import androidx.annotation.Nullable;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.RestoreOrder;
import com.minonia.mobilecomponents.android.messageminder.callback.MmCallback;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class OldestMessageGetTask extends BackgroundTask<Message> {
    private static final String LOG_TAG = "OldestMessageGetTask";

    /**
     * Set only when the iterator throws MessageException; it stays null when the scan simply finds
     * no match, and in that case onFailure receives null.
     */
    private Exception backgroundException;
    /**
     * True from onPreExecute until the end of onPostExecute; exposed through isRunning() so
     * callers can tell whether this task has finished.
     */
    private boolean isRunning;
    private MmCallback<Message> mmCallbackMessage;

    private final Log log;
    private final MessageManager messageManager;

    private final RcsFeatureVerifier rcsFeatureVerifier;

    @AssistedFactory
    public interface Factory {
        OldestMessageGetTask create(@Nullable MmCallback<Message> mmCallback, MessageManager messageManager);
    }

    @Override
    public Message doInBackground() {
        log.d(LOG_TAG, "searchForOldestMessage");

        Message result = null;
        // A fresh random UUID for each run, handed to the iterator request.
        final String transactionId = generateTransactionId();
        try {
            // Because the request asks for OLDEST_FIRST, the first accepted item is the oldest
            // one, which is why the loop breaks on the first match.
            MessageManager.MessageIterator messageIterator =
                messageManager.getMessageIterator(getMessageTypes(), RestoreOrder.OLDEST_FIRST, null, null, true, null, null,
                    transactionId);
            while (messageIterator.hasNext()) {
                Message message = messageIterator.next(null);
                // Null items and items of any other type are logged and skipped. The scan goes on
                // until a match or the end of the iterator, so an empty iterator yields null.
                if (isMessageSMSOrMMSOrRCS(message)) {
                    log.d(LOG_TAG, "searchForOldestMessage found sent: %s; received: %s", message.getSent(), message.getReceived());
                    result = message;
                    break;
                } else {
                    log.d(LOG_TAG, "searchForOldestMessage: not message");
                }
            }
        } catch (MessageException mExe) {
            backgroundException = mExe;
            log.d(LOG_TAG, "searchForOldestMessage exception: %s", mExe.toString());
        }
        return result;
    }

    @Override
    public void onPostExecute(Message message) {
        if (mmCallbackMessage != null) {
            // A null message means failure, whether it came from an exception or from finding
            // nothing.
            if (message != null) {
                mmCallbackMessage.onSuccess(message);
            } else {
                mmCallbackMessage.onFailure(backgroundException);
            }
        } else {
            log.w(LOG_TAG, "callback is null");
        }
        isRunning = false;
    }

    public boolean isRunning() {
        return isRunning;
    }

    @AssistedInject
    public OldestMessageGetTask(Log log, CoroutineContextProvider contextPool, RcsFeatureVerifier rcsFeatureVerifier,
                                @Nullable @Assisted MmCallback<Message> mmCallbackMessage, @Assisted MessageManager messageManager) {
        super(contextPool);
        this.messageManager = messageManager;
        this.rcsFeatureVerifier = rcsFeatureVerifier;
        this.mmCallbackMessage = mmCallbackMessage;
        this.log = log;
    }

    @Override
    public void onPreExecute() {
        isRunning = true;
    }

    private List<MessageType> getMessageTypes() {
        final List<MessageType> messageTypes = new ArrayList<>();
        messageTypes.add(MessageType.SMS);
        messageTypes.add(MessageType.MMS);
        // RCS is requested only when the feature verifier allows it; SMS and MMS are always
        // requested.
        if (rcsFeatureVerifier.isFeatureEnabled()) {
            messageTypes.add(MessageType.RCS);
        }
        return messageTypes;
    }

    private boolean isMessageSMSOrMMSOrRCS(Message message) {
        boolean result = false;
        if (message != null) {
            final String messageType = message.getType();
            if (MessageType.SMS.toString().equals(messageType)
                    || MessageType.MMS.toString().equals(messageType)
                    || MessageType.RCS.toString().equals(messageType)) {
                result = true;
            }
        }
        return result;
    }

    public String generateTransactionId() {
        return UUID.randomUUID().toString();
    }
}
