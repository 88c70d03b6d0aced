/*
 * Converts RCS messages between Android content-provider rows and Message objects for backup and
 * restore. On the backup side, the cursor-based createMessage reads a row, copies its attributes
 * and, for group chats, adds every address in the thread and the thread attributes. On the restore
 * side, addMessage builds ContentValues through createContentValues, which picks a thread id
 * either from the session or from ThreadIdGenerator. It then updates the existing row or inserts a
 * new one with its attachments, and calls handleInsertException to undo partial work on failure.
 * getQuerySelection and getQuerySelectionParams must be used together, since the selection's
 * placeholders match the params array. All fields are final and injected, so the singleton keeps
 * no mutable state of its own.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.AbstractClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.AttributeDescription;
import com.minonia.mobilecomponents.android.messageminder.ClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.MessageDirection;
import com.minonia.mobilecomponents.android.messageminder.MessageState;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.ThreadIdGenerator;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Attribute;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.util.MimeTypeMap;
import com.minonia.mockable.android.net.UriUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class RcsClientMessageStore extends AbstractClientMessageStore {

    /**
     * Attribute name read by addChatThreadId; a missing or empty value there sends a group message
     * to the address-based fallback thread id.
     */
    public static final String THREAD_TYPE = "threadType";
    public static final String RCS_PREFIX = "r";
    public static final String COL_NAME_ADDRESS = "address";
    public static final String COL_NAME_DATE = "date";
    public static final String COL_NAME_DATE_SENT = "date_sent";
    public static final String COL_NAME_TYPE = "type";
    public static final String COL_NAME_THREAD_ID = "thread_id";
    public static final String COL_NAME_TRANSACTION_ID = "transaction_id";
    protected static final String SELECTION_ID_RECIPIENT_LIST = "_id IN (%s)";
    protected static final String WHERE_CLUASE_MESSAGE_ID_EQUALS = "_id=%s";
    private static final String ALLOWED_MESSAGES = "(1,2)";

    private static final String LOG_TAG = RcsClientMessageStore.class.getSimpleName();

    private final ThreadIdGenerator threadIdGenerator;
    private final FileStreamFactory fileStreamFactory;
    /**
     * Maps a subtype to the store that getEquivalentClientMessageStore hands back for it.
     */
    private final Map<MessageType.Subtype, AbstractClientMessageStore> equivalences;
    /**
     * Values of the type column: 1 marks a received row and 2 a sent one, which is why
     * getQuerySelection filters on "type IN (1,2)".
     */
    public static final int MESSAGE_TYPE_INBOX = 1;
    public static final int MESSAGE_TYPE_SENTBOX = 2;
    private final MimeTypeMap mimeTypeMap;
    private final RcsThreadUtil rcsThreadUtil;
    /**
     * Message type attribute value that marks a group chat message.
     */
    public static final int CHAT_TYPE = 40;
    private final RcsMessageStateStoreImpl rcsMessageStateStore;

    /**
     * The cursor-based overload calls this and fills the empty Message it returns.
     */
    @NonNull
    public Message createMessage() {
        return new Message();
    }

    @Inject
    public RcsClientMessageStore(Log log,
                                    ContentResolver contentResolver,
                                    UriUtils uriUtils,
                                    Provider<ContentValues> valuesProvider,
                                    MmConfigurable mmConfigurable,
                                    ThreadIdGenerator threadIdGenerator,
                                    RcsFeatureVerifier rcsFeatureVerifier,
                                    FileStreamFactory fileStreamFactory,
                                    Equivalences equivalences,
                                    RcsMessageStateStoreImpl rcsMessageStateStore,
                                    MimeTypeMap mimeTypeMap, RcsThreadUtil rcsThreadUtil) {
        super(MessageType.RCS, log, contentResolver, uriUtils, valuesProvider, mmConfigurable, rcsFeatureVerifier);
        this.threadIdGenerator = threadIdGenerator;
        this.fileStreamFactory = fileStreamFactory;
        this.equivalences = equivalences;
        this.rcsMessageStateStore = rcsMessageStateStore;
        this.mimeTypeMap = mimeTypeMap;
        this.rcsThreadUtil = rcsThreadUtil;
    }

    /**
     * Builds a Message from the cursor's current row, or returns null when the subtype rejects the
     * row or a group chat lacks addresses or a thread type; callers must treat null as a row to
     * skip.
     */
    @Override
    public Message createMessage(Cursor cursor, MessageType.Subtype subtype) throws MessageException {
        mLog.d(LOG_TAG, "createMessage");
        Message message = createMessage();

        message.setType(MessageType.RCS.toString());
        message.setSubType(subtype.toString());

        String address = stripWhitespace(cursor.getString(cursor.getColumnIndex(COL_NAME_ADDRESS)));
        long date = cursor.getLong(cursor.getColumnIndex(COL_NAME_DATE_SENT));
        // A row whose date_sent is 0 takes its date column instead, so received rows without a
        // send time still get a timestamp.
        if(0 == date){
            date = cursor.getLong(cursor.getColumnIndex(COL_NAME_DATE));
        }
        // Only type 1 counts as inbound; every other value, 2 included, is written as outbound
        // with the address as the single recipient.
        if (MESSAGE_TYPE_INBOX == cursor.getInt(cursor.getColumnIndex(COL_NAME_TYPE))) {
            message.setSender(address);
            message.setReceived(convertToDateIfValid(date));
            message.setDirection(MessageDirection.IN.toString());
        } else {
            message.getRecipientList().add(address);
            message.setSent(convertToDateIfValid(date));
            message.setDirection(MessageDirection.OUT.toString());
        }

        // The external id comes from the column that the subtype names as its IMDN message id
        // attribute.
        message.setExternalId(cursor.getString(cursor.getColumnIndex(subtype.getImdnMessageIdAttribute().dbName)));
        message.setId(cursor.getString(cursor.getColumnIndex(BaseColumns._ID)));

        if(!subtype.addAdditionalFields(message, cursor, mmConfigurable, fileStreamFactory, mLog, mContentResolver, rcsMessageStateStore, mimeTypeMap)){
            return null;
        }

        // Attributes must be copied before isGroupChatMessage runs, because that check reads the
        // message type from this attribute list.
        createAttributes(cursor, message.getAttributeList(), subtype.getAllowedAttributesArray());

        if(isGroupChatMessage(message)){
            if(!addRecipients(message, subtype, cursor) || !addThreadAttributes(message, subtype)){
                return null;
            }
        }

        mLog.d(LOG_TAG, dumpMessage(message));
        return message;
    }

    /**
     * Looks up the session id attribute and has rcsThreadUtil add the thread attributes; a null
     * thread type or any MessageException is logged and reported as false, so the caller drops the
     * message.
     */
    private boolean addThreadAttributes(Message message, MessageType.Subtype subtype){
        try {
            String sessionId = getAttributeByName(subtype.getSessionId().attrName, message.getAttributeList());
            String threadType = rcsThreadUtil.addRcsThreadAttributes(message, sessionId);
            if(threadType == null){
                throw new MessageException("Thread type not found.");
            }
        } catch (MessageException e) {
            mLog.e(LOG_TAG, "The thread type couldn't be retrieved. Message id: %s. Subtype: %s", e, message.getId(), subtype.toString());
            return false;
        }
        return true;
    }

    /**
     * Reads the thread id column named by the subtype and stores every address in that thread as
     * one "allRecipients" attribute, which addChatThreadId later splits on ";" when the message is
     * restored. A thread with no addresses returns false.
     */
    private boolean addRecipients(Message message, MessageType.Subtype subtype, Cursor cursor) {
        int threadId = cursor.getInt(cursor.getColumnIndex(subtype.getThreadIdAttribute().dbName));
        String[] addressesInThread = getAllAddressInThread(threadId);
        if(addressesInThread.length == 0) {
            return false;
        }
        message.getAttributeList().add(new Attribute("allRecipients", splitBySemicolon(addressesInThread)));
        return true;
    }

    @NonNull
    private static String splitBySemicolon(final String[] array) {
        StringBuilder all = new StringBuilder();
        if (array.length > 0) {
            all.append(array[0]);
        }
        for (int addressIdx = 1; addressIdx < array.length; addressIdx++) {
            all.append(";" + array[addressIdx]);
        }
        return all.toString();
    }

    /**
     * Wrapper over String.format, used to fill the "_id IN (%s)" and "_id=%s" templates.
     */
    public String formatString(String template, Object... values) {
        return String.format(template, values);
    }

    /**
     * Resolves the subtype from the message's subtype string, reads that subtype's message type
     * attribute and compares it with 40. A missing or non-numeric attribute makes Integer.valueOf
     * throw NumberFormatException instead of returning false.
     */
    public static boolean isGroupChatMessage(final Message message) throws MessageException {
        int messageType = Integer.valueOf(getAttributeByName(MessageType.Subtype.getSubtypeByString(message.getSubType()).getMessageTypeAttribute().attrName, message.getAttributeList()));
        return messageType == CHAT_TYPE;
    }

    /**
     * Comma-joins the ids for the IN clause, so [3, 7] gives "3,7".
     */
    public String join(final List<Long> list) {
        return TextUtils.join(",", list);
    }

    /**
     * Runs two queries: the first gathers the recipient ids for the thread from im-info-by-thread,
     * and the second resolves them to addresses through canonical-addresses. For example,
     * recipient_ids "3 7" becomes the selection "_id IN (3,7)". A null cursor from either query is
     * skipped, and an empty result is logged and returned as an empty array.
     */
    public String[] getAllAddressInThread(final int threadId) {
        mLog.d(LOG_TAG, " getAllAddressInThread threadId: %d", threadId);
        Uri uri = parseUri("content://mms-sms/im-info-by-thread").buildUpon()
                .appendQueryParameter("normal_thread_id", Integer.toString(threadId))
                .build();

        final List<Long> recipientIds = new ArrayList<>();
        final Cursor cursor = mContentResolver.query(uri, new String[]{"normal_thread_id", "recipient_ids"}, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    int recipientColumnIndex = cursor.getColumnIndex("recipient_ids");
                    final String recipientIdsValue = cursor.getString(recipientColumnIndex);
                    if (!TextUtils.isEmpty(recipientIdsValue)) {
                        addAllrecipientIds(recipientIds, recipientIdsValue);
                    }
                }
            } finally {
                cursor.close();
            }
        }

        final List<String> addresses = new ArrayList<>();
        Uri uri2 = parseUri("content://mms-sms/canonical-addresses");
        String selection = formatString(SELECTION_ID_RECIPIENT_LIST, join(recipientIds));
        final Cursor cursor2 = mContentResolver.query(uri2, null, selection, null, null, null);

        if (cursor2 != null) {
            try {
                while (cursor2.moveToNext()) {
                    String address = cursor2.getString(cursor2.getColumnIndex("address"));
                    mLog.d(LOG_TAG, " getAllAddressInThread address: %s", address);
                    addresses.add(address);
                }
            } finally {
                cursor2.close();
            }
        }

        if(addresses.isEmpty()) {
            mLog.e(LOG_TAG, "getAllAddressInThread: The thread id %d has not any address registered." , threadId);
        }
        return addresses.toArray(new String[]{});
    }

    /**
     * Splits on a semicolon, a comma or a single space, and parses each token as a Long. A
     * non-numeric token, including the empty one between two adjacent separators, makes
     * Long.parseLong throw NumberFormatException.
     */
    private void addAllrecipientIds(final List<Long> recipientIds, final String recipientIdsValue) {
        final String[] split = recipientIdsValue.split(";|,| ");
        for (final String recipientId : split) {
            mLog.d(LOG_TAG, " getAllAddressInThread recipientId: %s", recipientId);
            recipientIds.add(Long.parseLong(recipientId));
        }
    }

    /**
     * Wrapper over Uri.parse for the provider URIs used in getAllAddressInThread.
     */
    public Uri parseUri(final String uri) {
        return Uri.parse(uri);
    }

    /**
     * The direction check ignores case. OUT rows get type 2 with the sent time and the first
     * recipient as thread address; every other direction gets type 1 with the received time and
     * the sender. The subtype's own values and the attribute map are applied only after the thread
     * id is set.
     */
    private ContentValues createContentValues(Message message, MessageType.Subtype subtype) throws MessageException {
        mLog.d(LOG_TAG, "createContentValues");
        ContentValues values = mContentValuesProvider.get();
        String address;

        if (MessageDirection.OUT.toString().equalsIgnoreCase(message.getDirection())) {
            values.put(COL_NAME_TYPE, MESSAGE_TYPE_SENTBOX);
            values.put(COL_NAME_DATE_SENT, message.getSent().getTime());
            // An empty recipient list throws IndexOutOfBoundsException here; addMessage catches it
            // and wraps it in a MessageException.
            address = message.getRecipientList().get(0);
        } else {
            values.put(COL_NAME_TYPE, MESSAGE_TYPE_INBOX);
            values.put(COL_NAME_DATE_SENT, message.getReceived().getTime());
            address = message.getSender();
        }

        if(isGroupChatMessage(message)){
            addChatThreadId(values, message, subtype, address);
        } else {
            addThreadId(values, message, subtype, address);
        }

        subtype.addAdditionalContentValues(message, values);
        parseAttributes(values, message.getAttributeList(), subtype.getAttrMap());
        mLog.d(LOG_TAG, "RCS ContentValues: %s", values);
        return values;
    }

    /**
     * Builds a recipient set from the semicolon-separated "allRecipients" attribute, so duplicate
     * addresses collapse into one. It then asks rcsThreadUtil for the session's thread using the
     * stored thread type. An empty thread type, or a null or negative thread id, raises
     * MessageException, and that exception or an IllegalArgumentException (which includes
     * NumberFormatException from Integer.valueOf) switches to the generator thread keyed by the
     * single address.
     */
    private void addChatThreadId(ContentValues values, Message message, MessageType.Subtype subtype, String address) {
        try {
            String allRecipients = getAttributeByName("allRecipients", message.getAttributeList());
            HashSet<String> recipients = new HashSet<>(Arrays.asList(allRecipients.split(";")));
            String sessionId = getAttributeByName(subtype.getSessionId().attrName, message.getAttributeList());
            String threadType = getAttributeByName(THREAD_TYPE, message.getAttributeList());
            if(threadType == null || threadType.isEmpty()){
                throw new MessageException("A thread is necessary for group chat messages to be restored properly. SessionId:" + sessionId + " MessageId:" + message.getId());
            }
            Long threadId = rcsThreadUtil.getOrCreateRcsThreadIdBySessionId(sessionId, recipients, Integer.valueOf(threadType), message, subtype);
            if(threadId == null || 0 > threadId){
                throw new MessageException("The thread id couldn't be retrieved properly. threadType:" + threadType + " SessionId:" + sessionId  + " MessageId:" + message.getId());
            }
            // On success the id is written under the subtype's thread id column name; the fallback
            // below writes it under "thread_id".
            values.put(subtype.getThreadIdAttribute().dbName, threadId);
        } catch (MessageException | IllegalArgumentException e) {
            mLog.e(LOG_TAG, "This group message is old and don't have enough information to generate correctly the threadId.", e);
            values.put(COL_NAME_THREAD_ID, threadIdGenerator.getOrCreateThreadId(address));
        }
    }

    /**
     * One-to-one messages use a recipient set holding only the given address and thread type 1;
     * the same fallback to ThreadIdGenerator applies on failure.
     */
    private void addThreadId(ContentValues values, Message message, MessageType.Subtype subtype, String address) {
        try {
            String sessionId = getAttributeByName(subtype.getSessionId().attrName, message.getAttributeList());
            HashSet<String> recipients = new HashSet<>();
            recipients.add(address);
            values.put(COL_NAME_THREAD_ID, rcsThreadUtil.getOrCreateRcsThreadIdBySessionId(sessionId, recipients, 1, message, subtype));
        } catch (MessageException | IllegalArgumentException e) {
            mLog.e(LOG_TAG, "This 1:1 message is old and don't have enough information to generate correctly the threadId.", e);
            values.put(COL_NAME_THREAD_ID, threadIdGenerator.getOrCreateThreadId(address));
        }
    }

    /**
     * Undoes partial work after a failed write. Without both a URI and an id nothing was written,
     * so it only logs. When an earlier state exists and the subtype treats the message as an
     * update, it restores attachments; otherwise it deletes the inserted row.
     */
    private void handleInsertException(Message message, MessageType.Subtype subtype, String id, Uri insertUri, MessageState currentMessageState) throws MessageException {
        mLog.e(LOG_TAG, "Failed to insert a message");
        mLog.d(LOG_TAG, dumpMessage(message));
        if (insertUri == null || id == null) {
            return;
        }
        if(currentMessageState != null && subtype.isUpdate(message, currentMessageState)){
            subtype.revertAttachment(message, Long.getLong(currentMessageState.getClientId()), mContentResolver, insertUri, mContentValuesProvider);
        } else {
            deleteMessage(insertUri, id);
        }
    }

    @Override
    public String addMessage(Message message, MessageType.Subtype subType) throws MessageException {
        if (!rcsFeatureVerifier.isDeviceSupported()) {
            throw new MessageException("This not supported by this device.");
        }
        mLog.d(LOG_TAG, "addMessage");
        String id = null;
        Uri insertUri = null;
        MessageState currentMessageState = null;
        try {
            insertUri = mUriUtils.parse(subType.getContent());
            ContentValues values = createContentValues(message, subType);
            // The stored state is looked up by the server-side id, which is what the Message id
            // holds on restore.
            currentMessageState = rcsMessageStateStore.getCompleteMessageByServerId(message.getId());
            if (subType.isUpdate(message, currentMessageState)) {
                // The stored client id carries the type prefix; trimming it leaves the bare row id
                // needed by the "_id=%s" clause.
                id = MessageType.RCS.trimPrefix(currentMessageState.getClientId(), subType);
                mContentResolver.update(insertUri, values, formatString(WHERE_CLUASE_MESSAGE_ID_EQUALS, id), null);
                if (!updateMessageAttachmentsIfNecessary(message, subType, insertUri, currentMessageState, id)) {
                    return null;
                }
            } else if (currentMessageState == null) {
                Uri result = mContentResolver.insert(insertUri, values);
                if (result == null) {
                    mLog.e(LOG_TAG, "No message URI returned from insertion.");
                    handleInsertException(message, subType, null, insertUri, currentMessageState);
                    return null;
                }
                id = result.getLastPathSegment();
                // The inserted URI's last segment is the new row id; a "0" is logged as the app
                // not being the default messaging app, and that id is passed on for deletion.
                if ("0".equals(id)) {
                    mLog.e(LOG_TAG, "The application is not set as default messaging app.");
                    handleInsertException(message, subType, id, insertUri, currentMessageState);
                    return null;
                }
                mLog.d(LOG_TAG, "Inserted %s returned id: %s %s", result, subType.getContent(), id);
                // Attachments are keyed by the numeric row id, so a failure here leaves a row
                // without parts, which handleInsertException deletes.
                if (!subType.insertAttachments(message, Long.valueOf(id), fileStreamFactory, mContentResolver, mLog)) {
                    mLog.e(LOG_TAG, "Error occurred after partial insert - deleting message");
                    handleInsertException(message, subType, id, insertUri, currentMessageState);
                    return null;
                }
            } else {
                return null;
            }
        } catch (MessageException e) {
            handleInsertException(message, subType, id, insertUri, currentMessageState);
            throw e;
        } catch (Exception e) {
            handleInsertException(message, subType, id, insertUri, currentMessageState);
            throw new MessageException(e);
        }
        return MessageType.RCS.addPrefix(id, subType);
    }

    /**
     * Returns false after rolling back through handleInsertException when the subtype cannot
     * update the attachments for the bare row id, and addMessage then returns null.
     */
    private boolean updateMessageAttachmentsIfNecessary(Message message, MessageType.Subtype subtype, Uri insertUri, MessageState currentMessageState, String id) throws MessageException {
        if (!subtype.updateAttachments(message, Long.valueOf(id), fileStreamFactory, mContentResolver, mLog)) {
            mLog.e(LOG_TAG, "Error occurred after update message attachment.");
            handleInsertException(message, subtype, id, insertUri, currentMessageState);
            return false;
        }
        return true;
    }

    @Override
    public int size(boolean isFullBackup, MessageType.Subtype messageSubtype) {
        mLog.d(LOG_TAG, "size");
        // Counts rows at the subtype's content URI, delegating to the base class with the backup
        // mode.
        return size(mUriUtils.parse(messageSubtype.getContent()), isFullBackup);
    }

    @Override
    public Cursor getAllMessageIdsCursor(boolean isFullBackup, MessageType.Subtype messageSubtype) {
        // Projects only _id and reuses the backup selection and params, so the ids match what size
        // and the backup read.
        return mContentResolver.query(mUriUtils.parse(messageSubtype.getContent()), new String[]{BaseColumns._ID}, getQuerySelection(isFullBackup), getQuerySelectionParams(isFullBackup), null);
    }

    public ClientMessageStore getEquivalentClientMessageStore(MessageType.Subtype subtype) {
        return equivalences.get(subtype);
    }

    @Override
    public AttributeDescription[] getExtraAttributes() {
        return new AttributeDescription[0];
    }

    @Override
    public AttributeDescription[] getPartAttrDescArray() {
        return new AttributeDescription[0];
    }

    @Override
    public String getMessageType(Message message) throws MessageException {
        // Reads the subtype's type attribute from the message; unlike isGroupChatMessage it
        // returns the raw string.
        return getAttributeByName(MessageType.Subtype.getSubtypeByString(message.getSubType()).getTypeAttribute().attrName, message.getAttributeList());
    }

    @Override
    public Message createMessageFromCursor(Cursor cursor, MessageType.Subtype subType) throws MessageException {
        return createMessage(cursor, subType);
    }

    @Override
    public Message translateIfNecessary(Message message) {
        return message;
    }

    @Override
    public String getQuerySelection(boolean isFullBackup) {
        // The date window applies only to a full backup with a configured day count; -1 means no
        // window. The two placeholders must line up with the two params from
        // getQuerySelectionParams.
        if (!isFullBackup || -1 == mmConfigurable.getRcsBackupDaysSince()) {
            return "type IN (1,2)";
        }
        return "type IN (1,2) AND (date_sent >=? OR date >=?)";
    }

    @Override
    public String[] getQuerySelectionParams(boolean isFullBackup) {
        String[] selectionParams = null;
        int daysOffset = mmConfigurable.getRcsBackupDaysSince();
        if (isFullBackup && -1 != daysOffset) {
            // With daysOffset 7 the cutoff is now minus 7 × 86,400,000 = 604,800,000 ms; the int
            // is widened to long by DAY_IN_MILLIS before multiplying. The same value fills both
            // placeholders, so a row qualifies when either date_sent or date is on or after it.
            String timestamp = String.valueOf(System.currentTimeMillis() - (daysOffset * DateUtils.DAY_IN_MILLIS));
            selectionParams = new String[]{timestamp, timestamp};
        } else {
            // An empty array pairs with the placeholder-free selection returned in the same cases.
            selectionParams = new String[]{};
        }
        return selectionParams;
    }

    @Override
    public Cursor getMessagesOtherThan(String messageId, MessageType.Subtype messageSubtype) {
        return getMessagesOtherThan(mUriUtils.parse(messageSubtype.getContent()), messageId);
    }

    @Override
    public void restoreStopped() {
        // When a restore stops, conversation timestamps are refreshed through the base class so
        // threads reflect the rows just written.
        updateConversationTimestamps();
    }

    @Override
    public boolean shouldAttachmentBeUploaded(Attachment currentattachment, Message metaMsg, MessageType.Subtype subtype) throws MessageException {
        // The upload decision is left to the subtype, which consults the RCS state store.
        return subtype.shouldAttachmentBeUploaded(currentattachment, metaMsg, rcsMessageStateStore);
    }

    @Override
    public boolean shouldAttachmentBeDownloaded(Attachment currentattachment, Message metaMsg, MessageType.Subtype subtype) throws MessageException {
        return subtype.shouldAttachmentBeDownloaded(currentattachment, metaMsg, rcsMessageStateStore);
    }

    @Override
    public List<String> findMatchingMessages(Message metaMsg, MessageType messageType, MessageType.Subtype subType, long minutesOffset) throws MessageException {
        mLog.d(LOG_TAG, "findMatchingMessages");
        String[] values = subType.getCompareSelectionArgs(metaMsg, minutesOffset);
        Cursor cursor = null;
        List<String> matchingIds = new ArrayList<>();
        try {
            mLog.d(LOG_TAG, "query string: %s values: %s", subType.getCompareSelection(), values);
            Uri uri = mUriUtils.parse(subType.getContent());
            cursor = mContentResolver.query(uri, new String[]{BaseColumns._ID}, subType.getCompareSelection(), values, COL_NAME_DATE_SENT + " ASC");
            if (cursor == null) {
                mLog.e(LOG_TAG, "Failed to query a message");
                mLog.d(LOG_TAG, dumpMessage(metaMsg));
                throw new MessageException();
            }
            while (cursor.moveToNext()) {
                String matchingId = String.valueOf(cursor.getLong(0));
                matchingIds.add(messageType.addPrefix(matchingId, subType));
            }
        } catch (Exception exception) {
            throw new MessageException(exception);
        } finally {
            safeClose(cursor);
        }

        mLog.d(LOG_TAG, "IDs returned: %s", matchingIds);
        return matchingIds;
    }
}
