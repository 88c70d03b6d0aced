package com.minonia.mobilecomponents.android.messageminder;

import android.database.Cursor;

import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Message;

import java.util.List;

/**
 * Per-type client message store used for backup and restore of messages on the device.
 */
public interface ClientMessageStore {

    /**
     * Restore the messages that were stopped previously after the restore version has been uploaded
     */
    void restoreStopped();

    /**
     * Returns the count of messages
     *
     * @param includeStopped restored as stopped
     */
    int size(boolean includeStopped, MessageType.Subtype subType);

    /**
     * List all message IDs on the client.
     *
     * @param includeMessageClientStore
     *            : List also message ids pending restore 
     */

    Cursor getAllMessageIdsCursor(boolean includeMessageClientStore, MessageType.Subtype subType);

    /**
     * Finds about messages that we have already stored in device for restore, so that we only download new ones.
     * 
     * @param messageStub : stub message descriptor 
     * @param expectedMessageType : type of message expected
     * @param expectedMessageSubType : sub-type of message expected
     * @param startDate : start of the range the messages will be queried
     * @return correlation ids of the messages matching the description maybe empty if no matches if found
     * @throws MessageException: MessageException in case of a error.
     */
    List<String> findMatchingMessages (Message messageStub, MessageType expectedMessageType, MessageType.Subtype expectedMessageSubType, long startDate) throws MessageException;

    /**
     * Translate a specific Message, e.g. do Base64 decode
     * 
     * @param message
     *            specific message
     * @throws MessageException
     */
    Message translateIfNecessary(Message message) throws MessageException;

    /**
     * Returns a cursor over the messages, all but blacklisted
     *
     * @param blacklistedMessageIds
     *            : blacklist message to exclude
     *
     * @return cursor
     */
    Cursor getMessagesOtherThan(String blacklistedMessageIds, MessageType.Subtype subtype);

    /**
     * Returns client restored message, does most of the processing.
     * 
     * @param message
     *            message to be delivered
     * @return correlationID
     * @throws MessageException
     *             in case cannot restore the message
     */
    String addMessage(Message message , MessageType.Subtype subType) throws MessageException;

    /**
     * Returns the message type from message stub, useful in find matching or addmessage when not an exact match
     * 
     * @param message
     *            : message stub
     * @return return type, eg. SMS whereas stub provides RCS
     */
    String getMessageType(Message message) throws MessageException;

    /**
     * Whether an attachment is included in upload or download. The base implementation requires a
     * non-null content token.
     */
    boolean shouldAttachmentBeUploaded(Attachment attachment, Message message, MessageType.Subtype subType) throws MessageException;
    boolean shouldAttachmentBeDownloaded(Attachment att, Message message, MessageType.Subtype subType) throws MessageException;
    
    /**
     * Builds a Message from the cursor's current row.
     */
    Message createMessageFromCursor(Cursor cursor, MessageType.Subtype subtype) throws MessageException;
}
