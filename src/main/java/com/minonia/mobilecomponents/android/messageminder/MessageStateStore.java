/*
 * Contract for storing MessageState pairs: single and bulk insertion, removal, lookup by client id
 * or by server id within a message subtype, iteration, counting and clearing. Several methods
 * declare MessageException for storage failures. closeDatabase releases the underlying database.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.database.Cursor;

import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.model.Message;

import java.util.ArrayList;
import java.util.List;

public interface MessageStateStore {

    boolean add(MessageState messageState);

    void addBulk(ArrayList<MessageState> messagesStateList) throws MessageException;

    void remove(MessageState messageState);

    MessageState getByClientId(String clientId);

    /**
     * Lookup by server id is narrowed by subtype, so the same server id under another subtype is
     * not matched.
     */
    MessageState getByServerId(String serverId, MessageType.Subtype type) throws MessageException;

    List<MessageState> getMessagesOtherThan(String clientId);

    void clear() throws MessageException;

    /**
     * Both hasNext and next may throw MessageException, so a caller has to handle a failure at
     * every step of the iteration.
     */
    interface MessageStateIterator {
        boolean hasNext() throws MessageException;

        MessageState next() throws MessageException;
    }

    MessageStateIterator getMessageStateIterator();

    void closeDatabase();

    int size() throws MessageException;

    void completeMessageState(MessageState messageState, Message message) throws MessageException;

    /**
     * Returns a raw Cursor rather than MessageState objects, filtered by status and subtype.
     */
    Cursor getAllMessageIdsCursor(int status, MessageType.Subtype type);
}
