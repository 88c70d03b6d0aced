package com.minonia.mobilecomponents.android.messageminder.sms;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.AbstractClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.AttributeDescription;
import com.minonia.mobilecomponents.android.messageminder.MessageDirection;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.exception.NotDefaultSmsAppException;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.Attribute;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mockable.android.net.UriUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * The SMS store class retrieves information from and provides information to the SMS database
 */
@Singleton
public class SmsClientMessageStore extends AbstractClientMessageStore {

    private static final String LOG_TAG = "SmsClientMessageStore";

    public static final String CONTENT_MMS_SMS_CANONICAL_ADDRESSES = "content://mms-sms/canonical-addresses";
    public static final String CONTENT_URI = "content://sms";

    // Database content keys
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_SUBJECT = "subject";
    public static final String KEY_BODY = "body";
    public static final String KEY_DATE = "date";
    public static final String KEY_DATE_SENT = "date_sent";
    public static final String KEY_THREAD_ID = "thread_id";
    public static final String KEY_RECIPIENT_IDS = "recipient_ids";

    public static final String KEY_SMS_CC = "sms_cc";

    // values for when adding/retrieving from SMS db

    /** Messages that were received from the network. */
    static final int KEY_TYPE_VALUE_RECEIVED = 1;

    public static final AttributeDescription PROTOCOL = 		 new AttributeDescription("protocol",
            AttributeDescription.DBType.INT, 8, "a");
    public static final AttributeDescription READ = 			 new AttributeDescription("read",
            AttributeDescription.DBType.INT, 8, "b");
    public static final AttributeDescription STATUS = 			 new AttributeDescription("status",
            AttributeDescription.DBType.INT, 8, "c");
    public static final AttributeDescription TYPE = 			 new AttributeDescription("type",
            AttributeDescription.DBType.INT, 8, "d");
    public static final AttributeDescription REPLY_PATH_PRESENT= new AttributeDescription("reply_path_present",
            AttributeDescription.DBType.INT, 8, "e");
    public static final AttributeDescription SERVICE_CENTER = 	 new AttributeDescription("service_center",
            AttributeDescription.DBType.STRING, 8, "f");
    public static final AttributeDescription LOCKED = 	 new AttributeDescription("locked",
            AttributeDescription.DBType.INT, 8, "g");
    public static final AttributeDescription ERROR_CODE = new AttributeDescription("error_code",
            AttributeDescription.DBType.INT, 8, "h");
    public static final AttributeDescription SEEN = 	 new AttributeDescription("seen",
            AttributeDescription.DBType.INT, 8, "i");
    public static final AttributeDescription SMS_CC = 	 new AttributeDescription("sms_cc",
            AttributeDescription.DBType.INT, 8, "j");
    private static final AttributeDescription[] EXTRA_ATTRIBS = {
            SMS_CC};

    /** The prefix to apply to IDs to indicate that they go with this message store. */
    public static final String SMS_PREFIX = "s";

    /**
     * Selection used to find messages matching address, type, body and a date range.
     */
    String mCompareSelection;

    /**
     * Only these columns are copied between the cursor and message attributes, and only these are
     * parsed back on insert through attrMap; READ, SEEN and SMS_CC are not in this list.
     */
    static final AttributeDescription ATTRIBUTES[] = { PROTOCOL, STATUS, TYPE,
            REPLY_PATH_PRESENT, SERVICE_CENTER, LOCKED, ERROR_CODE};
    public final ContentResolver mContentResolver;
    private HashMap<String, AttributeDescription> attrMap;

    @Inject
    public SmsClientMessageStore(Log log, ContentResolver resolver,
                                 MmConfigurable mmConfigurable, UriUtils uriUtils,
                                 Provider<ContentValues> contentValuesProvider,
                                 RcsFeatureVerifier rcsFeatureVerifier) {
        super(MessageType.SMS, log, resolver, uriUtils, contentValuesProvider, mmConfigurable,
                rcsFeatureVerifier);
        // Five placeholders in this order: address, type, body, lower date bound, upper date
        // bound. findMatchingMessages must build its argument array in the same order.
        mCompareSelection = KEY_ADDRESS + "=? and " + TYPE.dbName + "=? and " + KEY_BODY + "=? and " +
                        KEY_DATE + ">=? and " + KEY_DATE + "<=?";
        mContentResolver = resolver;
        // Keyed by attrName so that populateContentValues can map a message attribute name back to
        // its column description.
        attrMap = new HashMap<String, AttributeDescription>(ATTRIBUTES.length);
        for (AttributeDescription attr : ATTRIBUTES) {
            attrMap.put(attr.attrName, attr);
        }
    }

    // Retrieve the list of recipients
    private void addOtherRecipients(List<Attribute> attrList, long threadId) {

        Cursor cur = null;
        try {
            mLog.d(LOG_TAG, "addOtherRecipients(%d)", threadId);

            try {
                // The recipients row gives space-separated canonical address IDs, which are
                // resolved one by one below.
                cur = this.mContentResolver.query(mUriUtils.parse("content://mms-sms/conversations/"
                        + threadId + "/recipients"), new String[] {KEY_RECIPIENT_IDS}, null, null, null);

                if (cur != null && cur.moveToNext()) {
                    String idString = cur.getString(0);
                    mLog.d(LOG_TAG, "recipient_ids = %s", idString);
                    if (idString != null) {
                        String[] ids = idString.split(" ");
                        StringBuilder builder = new StringBuilder();

                        // more than one recipient, look up each address
                        if (1 < ids.length) {
                            String addressContentUrl[] = {KEY_ADDRESS};

                            for (String id : ids) {
                                mLog.d(LOG_TAG, "Looking up recipient id %s", id);

                                Cursor c = null;
                                // Each lookup has its own try, so one failed ID is logged and
                                // skipped while the remaining recipients are still collected.
                                try {
                                    c = mContentResolver.query(
                                            mUriUtils.parse(CONTENT_MMS_SMS_CANONICAL_ADDRESSES),
                                            addressContentUrl, "_id = ?",
                                            new String[]{ id }, null);

                                    if (c != null && c.moveToNext()) {
                                        builder.append(stripWhitespace(c.getString(c
                                                .getColumnIndex(KEY_ADDRESS))));
                                        // Every address is followed by a comma, so the value ends
                                        // with one, e.g. "111,222,". addThreadId splits on commas,
                                        // and String.split drops the trailing empty element.
                                        builder.append(",");
                                    }
                                } catch (Exception ex) {
                                    mLog.e(LOG_TAG, "ERROR in query", ex);
                                } finally {
                                    if ( c != null ) c.close();
                                }
                            }

                            Attribute sms_cc = new Attribute();
                            sms_cc.setName(KEY_SMS_CC);
                            sms_cc.setValue(builder.toString());

                            attrList.add(sms_cc);

                            mLog.d(LOG_TAG, "Added sms_cc = %s", sms_cc.getValue());
                        }
                    }
                }
            } catch (Exception ex) {
                // Failures are logged and swallowed, so the message is still built without sms_cc.
                mLog.e(LOG_TAG, "ERORR in add others", ex);
            }
        } finally {
            if ( cur != null ) cur.close();
        }
    }


    /**
     * Create a Message object from the SMS table entry
     *
     * @param cur Cursor in the SMS backup database
     * @return Message object filled with appropriate attributes from the SMS
     */
    @Override
    public Message createMessage(Cursor cur, MessageType.Subtype subType) {
        mLog.d(LOG_TAG, "createMessage");
        Message nM = new Message();
        nM.setType(MessageType.SMS.toString());

        int subjectIndex = cur.getColumnIndex(KEY_SUBJECT);
        if (!cur.isNull(subjectIndex)) {
            nM.setTitle(cur.getString(subjectIndex));
        }

        nM.setBody(cur.getString(cur.getColumnIndex(KEY_BODY)));

        int type = cur.getInt(cur.getColumnIndex(TYPE.dbName));
        String other_addr = stripWhitespace(cur.getString(cur.getColumnIndex(KEY_ADDRESS)));
        long milliseconds = cur.getLong(cur.getColumnIndex(KEY_DATE));

        // Only type 1 counts as inbound; every other type is treated as outbound, with the address
        // as recipient and date as the sent time.
        if (type == KEY_TYPE_VALUE_RECEIVED) {
            nM.setSender(other_addr);
            nM.setReceived(convertToDateIfValid(milliseconds));
            nM.setDirection(MessageDirection.IN.toString());
        } else {
            nM.getRecipientList().add(other_addr);
            nM.setSent(convertToDateIfValid(milliseconds));
            nM.setDirection(MessageDirection.OUT.toString());
            int dateSentIndex = cur.getColumnIndex(KEY_DATE_SENT);
            // date_sent may be missing on older providers (index -1) or null; in either case the
            // received time stays unset.
            if (-1 != dateSentIndex && !cur.isNull(dateSentIndex)) {
                nM.setReceived(convertToDateIfValid(cur.getLong(dateSentIndex)));
            }
        }

        nM.setId(cur.getString(cur.getColumnIndex(BaseColumns._ID)));

        createAttributes(cur, nM.getAttributeList(), ATTRIBUTES);

        // Runs after createAttributes so that sms_cc is appended after the standard attributes.
        if (type != KEY_TYPE_VALUE_RECEIVED) {
            addOtherRecipients(nM.getAttributeList(), cur.getLong(cur.getColumnIndex(KEY_THREAD_ID)));
        }

        mLog.d(LOG_TAG, dumpMessage(nM));
        return nM;
    }

    @Override
    public Message createMessageFromCursor(Cursor cur, MessageType.Subtype subType) {
        return createMessage(cur, subType);
    }

    /**
     * Create a Message object from the SMS table entry using the given column indexes.
     *
     * Extract related information about other recipients and store in the message attribute list.
     */
    public Message createMessage(Cursor cur,
            int subjectIndex, int bodyIndex, int typeIndex,
            int addrIndex, int dateIndex, int dateSentIndex, int threadIdIndex) {
        mLog.d(LOG_TAG, "createMessage");
        Message nM = createMessage();
        nM.setType(MessageType.SMS.toString());

        if (!cur.isNull(subjectIndex)) {
            nM.setTitle(cur.getString(subjectIndex));
        }

        nM.setBody(cur.getString(bodyIndex));

        int type = cur.getInt(typeIndex);
        String other_addr = stripWhitespace(cur.getString(addrIndex));
        long milliseconds = cur.getLong(dateIndex);

        if (type == KEY_TYPE_VALUE_RECEIVED) {
            nM.setSender(other_addr);
            nM.setReceived(convertToDateIfValid(milliseconds));
            nM.setDirection(MessageDirection.IN.toString());
        } else {
            nM.getRecipientList().add(other_addr);
            nM.setSent(convertToDateIfValid(milliseconds));
            nM.setDirection(MessageDirection.OUT.toString());
            // dateSentIndex may be -1 when the column is absent.
            if (-1 != dateSentIndex && !cur.isNull(dateSentIndex)) {
                milliseconds = cur.getLong(dateSentIndex);
                nM.setReceived(convertToDateIfValid(milliseconds));
            }
        }

        // create holders for other recipients and attrs
        List<Attribute> attribs = nM.getAttributeList();
        createAttributes(cur, attribs, ATTRIBUTES);

        if (type != KEY_TYPE_VALUE_RECEIVED) {
            long threadId = cur.getLong(threadIdIndex);

            addOtherRecipients(attribs, threadId);
        }

        return nM;
    }

    /**
     * Create a generate message type that takes all of the columns
     * @return new Message instance.
     */
    public Message createMessage() {
        return new Message();
    }

    /**
     * Add a message to the SMS table.
     *
     * address not null, date (millisecs, integer) not null, type (integer) not null,
     * subject (text), body (text), read (integer where 0 is un-read and 1 is read)
     *
     * @param msg The Message to insert into the database
     * @return The ID of the newly inserted message
     * @throws MessageException if there is a failure to add the message
     */
    @Override
    public String addMessage(Message msg, MessageType.Subtype subtype) throws MessageException {
        mLog.d(LOG_TAG, "addMessage");

        // Attempt to insert the message to the database
        Uri insertUri = null;
        String id = null;
        try {
            insertUri = mContentResolver.insert(mUriUtils.parse(CONTENT_URI),
                    createContentValues(msg));
            // A null URI means the provider refused the insert.
            if (insertUri == null) {
                throw new MessageException("No message URI returned from insertion");
            }
            // We store the SMS ID in the message ID, therefore need extract the the SMS ID from the
            // last segment in the uri returned from insertion
            id = insertUri.getLastPathSegment();
            // An ID of "0" is taken to mean the insert was not stored because this app is not the
            // default SMS app.
            if ("0".equals(id)) {
                throw new NotDefaultSmsAppException();
            }
            mLog.d(LOG_TAG, "Inserted %s returned id: %s%s", insertUri, SMS_PREFIX, id);
        } catch (Exception e) {
            mLog.e(LOG_TAG, "Failed to insert a message");
            mLog.d(LOG_TAG, dumpMessage(msg));
            // MessageExceptions, including the two thrown above, are rethrown as they are;
            // anything else is wrapped.
            if (e instanceof MessageException) {
                throw (MessageException) e;
            }
            throw new MessageException(e);
        }

        // The returned ID carries the "s" prefix, e.g. provider row 42 becomes "s42";
        // deleteMessage trims it again.
        return SMS_PREFIX + id;
    }

    public ContentValues createContentValues(Message msg) throws MessageException {
        return populateContentValues(msg);
    }

    /**
     * Adds the thread id of the sms_cc recipients to the ContentValues.
     * @param msg The message to be persists to the SMS database.
     * @param values The content values to be updated.
     * @throws MessageException if a valid thread id can't be found
     */
    public void addThreadId(Message msg, ContentValues values) throws MessageException {

        mLog.d(LOG_TAG, "getThreadId");

        String attrib = null;
        try {
            // A missing sms_cc attribute is not an error here; the thread ID is then left for the
            // provider to assign.
            attrib = getAttributeByName(KEY_SMS_CC, msg.getAttributeList());
        } catch (MessageException ignore) {
        }

        if (attrib != null) {
            values.put(KEY_THREAD_ID, getThreadId(attrib.split(",")));
        }
    }

    /**
     * Prepare ContentValues will all needed information to write to the Sms database.
     */
    public ContentValues populateContentValues(Message msg) throws MessageException {
        mLog.d(LOG_TAG, "createContentValues");
        ContentValues values = mContentValuesProvider.get();
        long milliseconds;
        String other_addr;
        // Outbound messages need a sent time and at least one recipient; inbound messages need a
        // received time. A null date or an empty list fails here.
        if (msg.getDirection().equalsIgnoreCase(MessageDirection.OUT.toString())) {
            milliseconds = msg.getSent().getTime();
            other_addr = msg.getRecipientList().get(0).toString();
            if (msg.getReceived() != null) {
                // For outbound messages, the message's received time is written to date_sent,
                // mirroring how createMessage reads it.
                values.put(KEY_DATE_SENT, msg.getReceived().getTime());
            }
        } else {
            milliseconds = msg.getReceived().getTime();
            other_addr = msg.getSender();
        }

        values.put(KEY_DATE, milliseconds);
        values.put(KEY_ADDRESS, stripWhitespace(other_addr));

        values.put(KEY_SUBJECT, msg.getTitle());
        values.put(KEY_BODY, msg.getBody());

        parseAttributes(values, msg.getAttributeList(), attrMap);

        // mark message read/seen
        values.put(READ.dbName, "1");
        values.put(SEEN.dbName, "1");

        // Runs last because the thread lookup can throw, in which case no values are returned.
        addThreadId(msg, values);

        mLog.d(LOG_TAG, "ContentValues: %s", values);
        return values;
    }

    /**
     * Get message type attribute
     *
     * @param msg Message that needs to be analyzed for type
     * @return Type as defined by the DB of the Message
     * @throws MessageException -
     */
    @Override
    public String getMessageType(Message msg) throws MessageException {
        return getAttributeByName(TYPE.attrName, msg.getAttributeList());
    }

    /**
     * Delete a specified message
     *
     * @param msg_id ID of the message to delete as specified by the sms_id
     *               attribute in the Message object
     * @throws MessageException if an error occurs removing the message
     */
    public void deleteMessage(String msg_id)
            throws MessageException {
        mLog.d(LOG_TAG, "deleteMessage");
        deleteMessage(mUriUtils.parse(CONTENT_URI),
                trimPrefix(msg_id, SMS_PREFIX));
    }

    /**
     *  Querying class to find a list of all messages that match a certain profile.
     *  This will be used for client-side data deduplication.
     *  Messages will be matched: sender, direction, body and time have be within the accepted
     *  threshold.  Both direction and sent/received time will be computed to determine final
     *  comparison values.
     *
     * @param msg        Message that contains attributes that will be used to match records
     * @param msgType   Message type to find within
     * @param subtype   array of subtype
     * @param threshold Accepted tolerance for the timestamp fields
     * @return A list of message IDs that matched the given parameters
     * @throws MessageException - if an error occurs querying or parsing the cursor
     */
    @Override
    public List<String> findMatchingMessages(Message msg,
            MessageType msgType, MessageType.Subtype subtype, long threshold) throws MessageException {
        mLog.d(LOG_TAG, "findMatchingMessages");
        Cursor cur = null;
        long millis = 0;
        // Direction decides both the timestamp and the address that are compared, exactly as when
        // the message was written.
        final boolean isMessageOutbound = msg.getDirection().equalsIgnoreCase(MessageDirection.OUT.toString());

        if (isMessageOutbound) {
            millis = msg.getSent().getTime();
        } else {
            millis = msg.getReceived().getTime();
        }

        String[] values = {
                stripWhitespace(isMessageOutbound ? msg.getRecipientList()
                                .get(0).toString() : msg.getSender()),
                getAttributeByName(TYPE.attrName,
                                msg.getAttributeList()), msg.getBody(),
                String.valueOf(millis - threshold),
                String.valueOf(millis + threshold)
        };

        List<String> messages = new ArrayList<String>();

        try {
            mLog.d(LOG_TAG, "query string: %s values: %s, %s, %s, %s, %s", mCompareSelection,
                    values[0], values[1], values[2], values[3], values[4]);
            // perform the query
            cur = mContentResolver.query(mUriUtils.parse(CONTENT_URI),
                    new String[]{ BaseColumns._ID }, mCompareSelection, values,
                    KEY_DATE + " ASC");

            // if the cursor is not found then the database could be corrupt
            if (cur == null) {
                mLog.e(LOG_TAG, "Failed to query a message");
                mLog.d(LOG_TAG, dumpMessage(msg));
                // A null cursor is treated as a failure rather than as no matches.
                throw new MessageException();
            }

            while (cur.moveToNext()) {
                messages.add(SMS_PREFIX + cur.getLong(0));
            }
        } catch (Exception e) {
            throw new MessageException(e);
        } finally {
            safeClose(cur);
        }

        mLog.d(LOG_TAG, "IDs returned: %s", messages);
        return messages;
    }

    /**
     * Return a cursor over the IDs of all processed messages in the provider.
     * Used for verification purposes.
     * @return the cursor of IDs
     */
    @Override
    public Cursor getAllMessageIdsCursor(boolean isForBackup, MessageType.Subtype subType) {
        return mContentResolver.query(mUriUtils.parse(CONTENT_URI),
                new String[]{ BaseColumns._ID }, getQuerySelection(isForBackup), getQuerySelectionParams(isForBackup), null);
    }

    @Override
    public Cursor getMessagesOtherThan(String excludeId, MessageType.Subtype subType) {
        return getMessagesOtherThan(mUriUtils.parse(CONTENT_URI), excludeId);
    }

    @Override
    public AttributeDescription[] getExtraAttributes() {
        return EXTRA_ATTRIBS;
    }

    /**
     * No part table in SMS db.
     */
    @Override
    public AttributeDescription[] getPartAttrDescArray() {
        return null;
    }

    /**
     * Get the number of Messages currently stored in the TelephonyProvider SMS database.
     *
     * @return the SMS Message count
     */
    @Override
    public int size(boolean isForBackup, MessageType.Subtype subType) {
        mLog.d(LOG_TAG, "size");
        return size(mUriUtils.parse(CONTENT_URI), isForBackup);
    }

    /**
     * For SMS, the selection excludes message types 3 to 6, and for a backup with a configured
     * number of days also messages older than that.
     * @param isForBackup used for backup or otherwise
     * @return The query selection string.
     */
    @Override
    public String getQuerySelection(boolean isForBackup) {
        // A value of -1 means no day limit is configured, so only the type filter applies.
        if (isForBackup && -1 != mmConfigurable.getSmsBackupDaysSince()) {
            return new StringBuilder()
                    .append(TYPE.dbName)
                    .append(" NOT IN (3,4,5,6) AND date").append(" >=?").toString();
        } else {
            return new StringBuilder().append(TYPE.dbName).append(" NOT IN (3,4,5,6)")
                    .toString();
        }

    }

    /**
     * Selection args holding the earliest date to back up, when a number of backup days is
     * configured.
     *
     * @param isForBackup backup or restore
     */
    @Override
    public String[] getQuerySelectionParams(boolean isForBackup) {
        int backupDays = mmConfigurable.getSmsBackupDaysSince();
        if (isForBackup && -1 != backupDays) {
            return new String[] { String.valueOf(
                    System.currentTimeMillis() - (backupDays * 86400000L)) };
        } else {
            return new String[0];
        }
    }

    /**
     * Get a thread id that includes all of the recipients.
     * @param addresses address of participants in the thread
     * @return the thread id that contains all of the addresses
     * @throws MessageException if a valid thread id can't be found
     */
    public long getThreadId(String[] addresses)
            throws MessageException {
        // Never returned as -1, because every failure path throws instead.
        long threadId = -1;
        Uri.Builder builder = mUriUtils.parse("content://mms-sms/threadID").buildUpon();
        for (String recipient : addresses) {
            mLog.d(LOG_TAG, "Adding recipient to thread query: %s", recipient);
            // One recipient parameter per address; the provider returns the thread that holds
            // exactly this set.
            builder.appendQueryParameter("recipient", recipient);
        }
        Uri uri = builder.build();

        Cursor c = null;

        try {
            mLog.d(LOG_TAG, "Query URI: %s", uri);
            c = mContentResolver.query(uri, new String[] { "_id" }, null, null, null);

            if (c == null) {
                mLog.e(LOG_TAG, "Error occurred querying for thread id");
                throw new MessageException("No thread id generated");
            }

            if (c.moveToFirst()) {
                threadId = c.getLong(0);
            } else {
                mLog.e(LOG_TAG, "Error occurred getting thread id");
                throw new MessageException("No thread id generated");
            }
        } catch (Exception e) {
            // The MessageExceptions thrown above are also wrapped again here.
            throw new MessageException(e);
        } finally {
            safeClose(c);
        }

        return threadId;
    }

    /**
     * Place holder for the msg translation.
     *
     * @param msg the message to translate
     * @return the translated message
     */
    @Override
    public Message translateIfNecessary(Message msg) {
        /**
         * There is no need of any translation for the SMS Client.
         */
        return msg;
    }

    @Override
    public void restoreStopped() {
        // After a restore, conversation timestamps are refreshed so they reflect the newly
        // inserted messages.
        updateConversationTimestamps();
    }
}
