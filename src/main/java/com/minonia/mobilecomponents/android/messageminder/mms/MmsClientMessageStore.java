/*
 * Reads MMS messages from the Android MMS content provider for backup and writes restored ones
 * back to it. createMessage fills a Message from one message row, then queries that message's
 * address sub-table for the sender and recipients, and the part table for its parts; binary parts
 * are copied to files in the local files directory. addMessage runs the same path in reverse: it
 * inserts the message row with a thread id resolved from the addresses, then address rows, then
 * part rows, and deletes the message row again if any step fails. The two attribute maps built in
 * the constructor carry the provider columns to the attribute lists and back. Dates are converted
 * between milliseconds in the model and seconds in the provider.
 */
package com.minonia.mobilecomponents.android.messageminder.mms;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.minonia.android.util.IOUtils;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.AbstractClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.AttributeDescription;
import com.minonia.mobilecomponents.android.messageminder.MessageDirection;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.exception.NotDefaultSmsAppException;
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mockable.android.net.UriUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * The MMS store reads messages, with their addresses and parts, from the MMS provider for backup
 * and writes restored messages back to it. Binary parts travel as local files whose path is the
 * attachment's content token; text and SMIL parts travel in the attachment's content.
 */
@Singleton
public class MmsClientMessageStore extends AbstractClientMessageStore {

    private static final String LOG_TAG = "MmsClientMessageStore";

    /**
     * Base URI of the provider; one message's addresses and parts are reached by appending
     * "/<id>/addr" and "/<id>/part" to it.
     */
    public static final String CONTENT_URI = "content://mms";
    /**
     * Queried across all messages and filtered by the mid column; a single part's data is opened
     * at this URI plus "/" and the part id.
     */
    public static final String PART_URI = "content://mms/part";

    /** The prefix to apply to IDs to indicate that they go with this message store. */
    public static final String MMS_PREFIX = "m";

    /**
     * Columns used by name rather than through AttributeDescription; date and date_sent hold
     * seconds.
     */
    public static final String KEY_DATE = "date";
    public static final String KEY_DATE_SENT = "date_sent";
    public static final String KEY_SUBJECT = "sub";
    public static final String KEY_THREAD_ID = "thread_id";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_PART_MESSAGE_ID = "mid";
    /**
     * Decides which text parts join the message body: only those equal to TEXT_PLAIN, ignoring
     * case.
     */
    public static final String KEY_PART_CONTENT_TYPE = "ct";
    public static final String KEY_PART_TEXT = "text";
    public static final String TEXT_PLAIN = "text/plain";

    /** PDU address types of the sender ("From") and of the recipients ("To", "Cc", "Bcc"). */
    static final int ADDRESS_TYPE_FROM = 137;
    /**
     * insertAddresses writes every recipient as TO, so CC and BCC addresses read during backup
     * come back as TO on restore.
     */
    static final int ADDRESS_TYPE_TO = 151;
    static final int ADDRESS_TYPE_CC = 130;
    static final int ADDRESS_TYPE_BCC = 129;
    /** UTF-8 in the MIB enum used by the MMS provider. */
    static final int CHARSET_UTF8 = 106;

    // Message (pdu table) columns
    public static final AttributeDescription MSG_BOX = new AttributeDescription("msg_box",
            AttributeDescription.DBType.INT, 8, "MSG_BOX");
    /**
     * Each description pairs a provider column (dbName, used in cursors and selections) with the
     * key (attrName) under which its value travels in an attribute list.
     */
    public static final AttributeDescription READ = new AttributeDescription("read",
            AttributeDescription.DBType.INT, 8, "READ");
    public static final AttributeDescription SEEN = new AttributeDescription("seen",
            AttributeDescription.DBType.INT, 8, "SEEN");
    public static final AttributeDescription M_TYPE = new AttributeDescription("m_type",
            AttributeDescription.DBType.INT, 8, "M_TYPE");
    public static final AttributeDescription RESP_ST = new AttributeDescription("resp_st",
            AttributeDescription.DBType.INT, 8, "RESP_ST");
    public static final AttributeDescription EXP = new AttributeDescription("exp",
            AttributeDescription.DBType.LONG, 8, "EXP");
    public static final AttributeDescription RR = new AttributeDescription("rr",
            AttributeDescription.DBType.INT, 8, "RR");
    public static final AttributeDescription PRI = new AttributeDescription("pri",
            AttributeDescription.DBType.INT, 8, "PRI");
    public static final AttributeDescription CT_T = new AttributeDescription("ct_t",
            AttributeDescription.DBType.STRING, 8, "CT_T");
    public static final AttributeDescription TR_ID = new AttributeDescription("tr_id",
            AttributeDescription.DBType.STRING, 8, "TR_ID");
    public static final AttributeDescription M_CLS = new AttributeDescription("m_cls",
            AttributeDescription.DBType.STRING, 8, "M_CLS");
    public static final AttributeDescription D_RPT = new AttributeDescription("d_rpt",
            AttributeDescription.DBType.INT, 8, "D_RPT");
    public static final AttributeDescription V = new AttributeDescription("v",
            AttributeDescription.DBType.INT, 8, "V");
    public static final AttributeDescription LOCKED = new AttributeDescription("locked",
            AttributeDescription.DBType.INT, 8, "LOCKED");
    public static final AttributeDescription M_ID = new AttributeDescription("m_id",
            AttributeDescription.DBType.STRING, 8, "M_ID");
    public static final AttributeDescription M_SIZE = new AttributeDescription("m_size",
            AttributeDescription.DBType.INT, 8, "M_SIZE");
    public static final AttributeDescription SUB_CS = new AttributeDescription("sub_cs",
            AttributeDescription.DBType.INT, 8, "SUB_CS");
    public static final AttributeDescription ST = new AttributeDescription("st",
            AttributeDescription.DBType.INT, 8, "ST");
    public static final AttributeDescription CT_CLS = new AttributeDescription("ct_cls",
            AttributeDescription.DBType.INT, 19, "CT_CLS");
    public static final AttributeDescription TEXT_ONLY = new AttributeDescription("text_only",
            AttributeDescription.DBType.INT, 21, "TEXT_ONLY");

    // Part table columns
    public static final AttributeDescription SEQ = new AttributeDescription("seq",
            AttributeDescription.DBType.INT, 8, "SEQ");
    /**
     * CL, NAME and FN are also tried in that order to name the local file of a binary part.
     */
    public static final AttributeDescription CID = new AttributeDescription("cid",
            AttributeDescription.DBType.STRING, 8, "CID");
    public static final AttributeDescription CL = new AttributeDescription("cl",
            AttributeDescription.DBType.STRING, 8, "CL");
    public static final AttributeDescription CHSET = new AttributeDescription("chset",
            AttributeDescription.DBType.INT, 8, "CHSET");
    public static final AttributeDescription NAME = new AttributeDescription("name",
            AttributeDescription.DBType.STRING, 8, "NAME");
    public static final AttributeDescription FN = new AttributeDescription("fn",
            AttributeDescription.DBType.STRING, 8, "FN");
    public static final AttributeDescription CD = new AttributeDescription("cd",
            AttributeDescription.DBType.STRING, 8, "CD");

    // Address table columns
    public static final AttributeDescription TYPES = new AttributeDescription("type",
            AttributeDescription.DBType.INT, 8, "TYPES");
    /**
     * Written for every inserted address, with the value always CHARSET_UTF8.
     */
    public static final AttributeDescription CHARSETS = new AttributeDescription("charset",
            AttributeDescription.DBType.INT, 8, "CHARSETS");

    /**
     * Message columns copied between the cursor and the message attributes, and back on insert.
     */
    public static final AttributeDescription[] MMS_ATTRIBUTES = {MSG_BOX, READ, SEEN, M_TYPE,
            RESP_ST, EXP, RR, PRI, CT_T, TR_ID, M_CLS, D_RPT, V, LOCKED, M_ID, M_SIZE, SUB_CS, ST,
            CT_CLS, TEXT_ONLY};

    /**
     * Part columns copied between the part cursor and the attachment attributes.
     */
    public static final AttributeDescription[] PART_ATTRIBUTES = {SEQ, CID, CL, CHSET, NAME, FN,
            CD};

    /**
     * Message box, lower date bound and upper date bound; the dates are in seconds, as the MMS
     * provider stores them.
     */
    static final String COMPARE_SELECTION = MSG_BOX.dbName + "=? and " + KEY_DATE + ">=? and "
            + KEY_DATE + "<=?";

    /**
     * Opens the local files that binary parts are copied into during backup.
     */
    private final FileOutputStreamFactory fileOutputStreamFactory;
    /**
     * Keyed by attrName, so parseAttributes can find the column for each message attribute on
     * insert; partAttrMap does the same for attachment attributes.
     */
    private final HashMap<String, AttributeDescription> attrMap;
    private final HashMap<String, AttributeDescription> partAttrMap;

    @Inject
    public MmsClientMessageStore(Log log, ContentResolver contentResolver,
                                 FileOutputStreamFactory fileOutputStreamFactory,
                                 MmConfigurable mmConfigurable, UriUtils uriUtils,
                                 Provider<ContentValues> contentValuesProvider,
                                 RcsFeatureVerifier rcsFeatureVerifier) {
        super(MessageType.MMS, log, contentResolver, uriUtils, contentValuesProvider,
                mmConfigurable, rcsFeatureVerifier);
        this.fileOutputStreamFactory = fileOutputStreamFactory;
        // Both maps are built once here and only read afterwards.
        attrMap = toAttrMap(MMS_ATTRIBUTES);
        partAttrMap = toAttrMap(PART_ATTRIBUTES);
    }

    /**
     * Keys each description by attrName; if two shared an attrName, the later one in the array
     * would replace the earlier.
     */
    private static HashMap<String, AttributeDescription> toAttrMap(AttributeDescription[] attrs) {
        HashMap<String, AttributeDescription> map = new HashMap<>(attrs.length);
        for (AttributeDescription attr : attrs) {
            map.put(attr.attrName, attr);
        }
        return map;
    }

    /**
     * MMS dates are stored in seconds.
     */
    protected long getTime(Date date) {
        // A null date is stored as 0. Integer division drops the sub-second part, so 12,345 ms
        // becomes 12 s.
        return date == null ? 0L : date.getTime() / MILLI;
    }

    /**
     * Create a Message object from the MMS table entry, with its addresses and parts.
     */
    @Override
    public Message createMessage(Cursor cur, MessageType.Subtype subType) throws MessageException {
        mLog.d(LOG_TAG, "createMessage");
        Message message = new Message();
        message.setType(MessageType.MMS.toString());
        // The raw row id, without MMS_PREFIX; it is also the key used to query this message's
        // addresses and parts.
        String id = cur.getString(cur.getColumnIndex(BaseColumns._ID));
        message.setId(id);

        int subjectIndex = cur.getColumnIndex(KEY_SUBJECT);
        // The subject column may be missing or null; the title then stays unset.
        if (-1 != subjectIndex && !cur.isNull(subjectIndex)) {
            message.setTitle(cur.getString(subjectIndex));
        }

        // The provider stores seconds, so this converts to milliseconds before building a Date.
        long date = cur.getLong(cur.getColumnIndex(KEY_DATE)) * MILLI;
        // Only the inbox box counts as inbound; every other box value is treated as outgoing.
        boolean inbound = MESSAGE_TYPE_INBOX == cur.getInt(cur.getColumnIndex(MSG_BOX.dbName));
        if (inbound) {
            message.setReceived(convertToDateIfValid(date));
            message.setDirection(MessageDirection.IN.toString());
        } else {
            message.setSent(convertToDateIfValid(date));
            message.setDirection(MessageDirection.OUT.toString());
            // For outgoing messages date_sent, when present, is kept as the received date;
            // createMessageContentValues writes it back to the same column.
            int dateSentIndex = cur.getColumnIndex(KEY_DATE_SENT);
            if (-1 != dateSentIndex && !cur.isNull(dateSentIndex)) {
                message.setReceived(convertToDateIfValid(cur.getLong(dateSentIndex) * MILLI));
            }
        }

        // Addresses need the direction found above. Parts are read last because copying a binary
        // part may throw, which aborts the whole message.
        createAttributes(cur, message.getAttributeList(), MMS_ATTRIBUTES);
        addAddresses(message, id, inbound);
        addParts(message, id);

        mLog.d(LOG_TAG, dumpMessage(message));
        return message;
    }

    /**
     * The sender goes to the message sender for incoming messages; every "To"/"Cc"/"Bcc" address
     * goes to the recipient list of outgoing messages.
     */
    private void addAddresses(Message message, String id, boolean inbound) {
        Cursor cursor = null;
        try {
            // Only two columns are asked for, so index 0 is the address and index 1 its type.
            cursor = mContentResolver.query(mUriUtils.parse(CONTENT_URI + "/" + id + "/addr"),
                    new String[]{KEY_ADDRESS, TYPES.dbName}, null, null, null);
            // A null cursor is treated as a message with no addresses.
            while (cursor != null && cursor.moveToNext()) {
                String address = stripWhitespace(cursor.getString(0));
                int type = cursor.getInt(1);
                // A FROM address is dropped for outgoing messages and recipient types are dropped
                // for incoming ones; any other type is ignored.
                if (ADDRESS_TYPE_FROM == type) {
                    if (inbound) {
                        message.setSender(address);
                    }
                } else if (!inbound && (ADDRESS_TYPE_TO == type || ADDRESS_TYPE_CC == type
                        || ADDRESS_TYPE_BCC == type)) {
                    message.getRecipientList().add(address);
                }
            }
        } finally {
            safeClose(cursor);
        }
    }

    /**
     * Every part becomes an attachment. Text parts also form the message body; binary parts are
     * copied to a local file, whose path is the content token the upload reads.
     */
    private void addParts(Message message, String id) throws MessageException {
        Cursor cursor = null;
        StringBuilder body = new StringBuilder();
        try {
            // A null projection returns every column, so the part attributes and the text column
            // can all be read.
            cursor = mContentResolver.query(mUriUtils.parse(PART_URI), null,
                    KEY_PART_MESSAGE_ID + "=?", new String[]{id}, null);
            while (cursor != null && cursor.moveToNext()) {
                String partId = cursor.getString(cursor.getColumnIndex(BaseColumns._ID));
                String contentType = cursor.getString(cursor.getColumnIndex(KEY_PART_CONTENT_TYPE));
                Attachment attachment = new Attachment();
                attachment.setContentType(contentType);
                createAttributes(cursor, attachment.getAttributeList(), PART_ATTRIBUTES);
                int textIndex = cursor.getColumnIndex(KEY_PART_TEXT);
                // A part with a non-null text column (plain text or SMIL, for example) travels in
                // the attachment content; every other part is handled as binary.
                if (-1 != textIndex && !cursor.isNull(textIndex)) {
                    String text = cursor.getString(textIndex);
                    attachment.setContent(text);
                    // Text parts are appended in cursor order with no separator, so parts "Hi" and
                    // "there" give the body "Hithere".
                    if (TEXT_PLAIN.equalsIgnoreCase(contentType)) {
                        body.append(text);
                    }
                } else {
                    String fileName = getPartFileName(cursor, partId);
                    attachment.setFilename(fileName);
                    // A failed copy throws out of the loop; the finally block still closes the
                    // cursor.
                    attachment.setContentToken(copyPartToFile(partId, fileName));
                }
                message.getAttachmentList().add(attachment);
            }
        } finally {
            safeClose(cursor);
        }
        // The body is set only when at least one plain-text part had text.
        if (body.length() > 0) {
            message.setBody(body.toString());
        }
    }

    /**
     * Takes the first non-empty value among cl, name and fn, keeping only its last path segment,
     * so "DCIM/img.jpg" gives "img.jpg"; with none of them set, part 12 becomes "part12".
     */
    private String getPartFileName(Cursor cursor, String partId) {
        for (AttributeDescription attr : new AttributeDescription[]{CL, NAME, FN}) {
            int index = cursor.getColumnIndex(attr.dbName);
            if (-1 != index && !cursor.isNull(index) && !cursor.getString(index).isEmpty()) {
                return new File(cursor.getString(index)).getName();
            }
        }
        return "part" + partId;
    }

    private String copyPartToFile(String partId, String fileName) throws MessageException {
        // The directory is joined without adding a separator, so it must end with one; part 12
        // named "img.jpg" becomes "m12_img.jpg" inside it.
        String fileLocation = mmConfigurable.getLocalFilesDirectory() + MMS_PREFIX + partId + "_"
                + fileName;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = mContentResolver.openInputStream(
                    mUriUtils.parse(PART_URI + "/" + partId));
            // A null stream is reported as a MessageException that names the part.
            if (inputStream == null) {
                throw new MessageException("The part couldn't be read: " + partId);
            }
            outputStream = fileOutputStreamFactory.create(new File(fileLocation));
            IOUtils.copy(inputStream, outputStream);
        } catch (MessageException e) {
            throw e;
        } catch (Exception e) {
            mLog.e(LOG_TAG, "File location is not accessible =%s", e, fileLocation);
            throw new MessageException(e);
        } finally {
            // Both streams are closed on success and on failure, the output stream first.
            IOUtils.closeQuietly(outputStream);
            IOUtils.closeQuietly(inputStream);
        }
        // This path becomes the attachment's content token, which insertParts reads back on
        // restore.
        return fileLocation;
    }

    @Override
    public Message createMessageFromCursor(Cursor cursor, MessageType.Subtype subtype)
            throws MessageException {
        return createMessage(cursor, subtype);
    }

    /**
     * Inserts the message, then its addresses and parts; if any of them fails, the message row is
     * removed again.
     *
     * @return the prefixed id of the new message
     */
    @Override
    public String addMessage(Message message, MessageType.Subtype subtype) throws MessageException {
        mLog.d(LOG_TAG, "addMessage");
        Uri messagesUri = mUriUtils.parse(CONTENT_URI);
        String id = null;
        try {
            // Building the values resolves the thread id first, which may throw before any row
            // exists.
            Uri insertUri = mContentResolver.insert(messagesUri, createMessageContentValues(message));
            if (insertUri == null) {
                throw new MessageException("No message URI returned from insertion");
            }
            id = insertUri.getLastPathSegment();
            // When the returned id equals this constant, no usable row was created; the id is
            // cleared so the catch block does not delete anything under it.
            if (DEFAULT_ID_FOR_NON_DEFAULT_MESSAGE_APP.equals(id)) {
                id = null;
                throw new NotDefaultSmsAppException();
            }
            mLog.d(LOG_TAG, "Inserted %s returned id: %s%s", insertUri, MMS_PREFIX, id);
            // Addresses go in before parts; a false return means an address insert failed.
            if (!insertAddresses(message, id)) {
                throw new MessageException("Failed to insert the addresses");
            }
            insertParts(message, id);
        } catch (Exception e) {
            mLog.e(LOG_TAG, "Failed to insert a message");
            mLog.d(LOG_TAG, dumpMessage(message));
            // Rolls back by deleting the message row inserted above, so a failed restore leaves no
            // partial message behind.
            if (id != null) {
                deleteMessage(messagesUri, id);
            }
            // MessageException and its subclasses, including NotDefaultSmsAppException, reach the
            // caller unchanged; anything else is wrapped.
            if (e instanceof MessageException) {
                throw (MessageException) e;
            }
            throw new MessageException(e);
        }
        // Row 57, for example, is returned as "m57".
        return MMS_PREFIX + id;
    }

    /**
     * Mirrors createMessage: an outgoing message stores its sent date in date and its received
     * date in date_sent, while an incoming one stores its received date in date. The values come
     * from the injected provider; the thread id lookup may throw MessageException.
     */
    public ContentValues createMessageContentValues(Message message) throws MessageException {
        ContentValues values = mContentValuesProvider.get();
        if (MessageDirection.OUT.toString().equalsIgnoreCase(message.getDirection())) {
            values.put(KEY_DATE, getTime(message.getSent()));
            if (message.getReceived() != null) {
                values.put(KEY_DATE_SENT, getTime(message.getReceived()));
            }
        } else {
            values.put(KEY_DATE, getTime(message.getReceived()));
        }
        if (message.getTitle() != null) {
            values.put(KEY_SUBJECT, message.getTitle());
        }
        values.put(KEY_THREAD_ID, getThreadId(message));
        // Maps each attribute present in the message's attribute list back to its column through
        // attrMap.
        parseAttributes(values, message.getAttributeList(), attrMap);
        mLog.d(LOG_TAG, "MMS ContentValues: %s", values);
        return values;
    }

    /**
     * Writes the "From" address and the "To" addresses of the message with the given id. The
     * device's own number stands in for the side of the conversation that is this device.
     */
    public boolean insertAddresses(Message message, String messageId) {
        // An outgoing message is written as FROM this device's number and TO each recipient; an
        // incoming one as FROM its sender and TO this device's number. The first failed insert
        // ends the method with false, and an outgoing message with no recipients gets only its
        // FROM row.
        boolean outbound = MessageDirection.OUT.toString().equalsIgnoreCase(message.getDirection());
        String sender = outbound ? mmConfigurable.getDeviceMdn() : message.getSender();
        if (!insertAddress(messageId, sender, ADDRESS_TYPE_FROM)) {
            return false;
        }
        if (outbound) {
            for (String recipient : message.getRecipientList()) {
                if (!insertAddress(messageId, recipient, ADDRESS_TYPE_TO)) {
                    return false;
                }
            }
            return true;
        }
        return insertAddress(messageId, mmConfigurable.getDeviceMdn(), ADDRESS_TYPE_TO);
    }

    /**
     * Whitespace is stripped as in addAddresses; a null insert result is logged and reported as
     * false rather than thrown.
     */
    private boolean insertAddress(String messageId, String address, int type) {
        ContentValues values = mContentValuesProvider.get();
        values.put(KEY_ADDRESS, stripWhitespace(address));
        values.put(TYPES.dbName, type);
        values.put(CHARSETS.dbName, CHARSET_UTF8);
        if (mContentResolver.insert(mUriUtils.parse(CONTENT_URI + "/" + messageId + "/addr"),
                values) == null) {
            mLog.e(LOG_TAG, "Error occurred inserting address of type %d", type);
            return false;
        }
        return true;
    }

    /**
     * Attachments with a content token are written from the local file at that path, which is
     * then deleted; the others are written as text parts from their content.
     */
    private void insertParts(Message message, String messageId) throws MessageException {
        // Parts are inserted under the message's own part URI, and mid is also set explicitly in
        // each row.
        Uri partUri = mUriUtils.parse(CONTENT_URI + "/" + messageId + "/part");
        for (Attachment attachment : message.getAttachmentList()) {
            ContentValues values = mContentValuesProvider.get();
            values.put(KEY_PART_MESSAGE_ID, messageId);
            values.put(KEY_PART_CONTENT_TYPE, attachment.getContentType());
            parseAttributes(values, attachment.getAttributeList(), partAttrMap);
            String localFile = attachment.getContentToken();
            // Attachments without a content token were text parts on backup, so their content goes
            // into the text column.
            if (localFile == null) {
                values.put(KEY_PART_TEXT, attachment.getContent());
            }
            // The part row must exist before its data can be streamed into the URI it returns.
            Uri insertedPart = mContentResolver.insert(partUri, values);
            if (insertedPart == null) {
                throw new MessageException("Failed to insert a part of message " + messageId);
            }
            if (localFile != null) {
                writePartData(insertedPart, localFile);
            }
        }
    }

    /**
     * Streams the local file into the part, then deletes the file in the finally block whether or
     * not the copy worked, so the same file cannot be used for a second attempt.
     */
    private void writePartData(Uri partUri, String localFile) throws MessageException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(localFile);
            outputStream = mContentResolver.openOutputStream(partUri);
            if (outputStream == null) {
                throw new MessageException("The part couldn't be written: " + partUri);
            }
            IOUtils.copy(inputStream, outputStream);
        } catch (MessageException e) {
            throw e;
        } catch (Exception e) {
            throw new MessageException(e);
        } finally {
            IOUtils.closeQuietly(outputStream);
            IOUtils.closeQuietly(inputStream);
            // The result of the delete is ignored.
            new File(localFile).delete();
        }
    }

    /**
     * Thread of the conversation partners: the sender of an incoming message, the recipients of
     * an outgoing one.
     */
    public long getThreadId(Message message) throws MessageException {
        // Uses the conversation partners: every recipient of an outgoing message or just the
        // sender of an incoming one, with whitespace stripped.
        List<String> addresses = new ArrayList<>();
        if (MessageDirection.OUT.toString().equalsIgnoreCase(message.getDirection())) {
            for (String recipient : message.getRecipientList()) {
                addresses.add(stripWhitespace(recipient));
            }
        } else {
            addresses.add(stripWhitespace(message.getSender()));
        }
        return getThreadId(addresses.toArray(new String[0]));
    }

    /**
     * Get a thread id that includes all of the recipients.
     *
     * @param addresses address of participants in the thread
     * @return the thread id that contains all of the addresses
     * @throws MessageException if a valid thread id can't be found
     */
    public long getThreadId(String[] addresses) throws MessageException {
        // Each address is added as a repeated query parameter, and the first row's _ID is taken as
        // the thread id.
        Uri.Builder builder = mUriUtils.parse(CONTENT_THREAD_URI).buildUpon();
        for (String recipient : addresses) {
            builder.appendQueryParameter(KEY_THREAD_RECIPIENT, recipient);
        }
        Uri uri = builder.build();
        Cursor c = null;
        try {
            c = mContentResolver.query(uri, new String[]{BaseColumns._ID}, null, null, null);
            // A null or empty result means no thread could be found or created, reported as a
            // MessageException.
            if (c == null || !c.moveToFirst()) {
                mLog.e(LOG_TAG, "Error occurred getting thread id");
                throw new MessageException("No thread id generated");
            }
            return c.getLong(0);
        } catch (MessageException e) {
            throw e;
        } catch (Exception e) {
            throw new MessageException(e);
        } finally {
            safeClose(c);
        }
    }

    @Override
    public List<String> findMatchingMessages(Message message, MessageType messageType,
            MessageType.Subtype subtype, long threshold) throws MessageException {
        mLog.d(LOG_TAG, "findMatchingMessages");
        boolean outbound = MessageDirection.OUT.toString().equalsIgnoreCase(message.getDirection());
        // The window is built around the sent date for outgoing messages and the received date for
        // incoming ones; with a 5,000 ms threshold and a date of 1,000,000 ms, the bounds become
        // 995 and 1,005 seconds.
        long millis = outbound ? message.getSent().getTime() : message.getReceived().getTime();
        String[] values = {
                String.valueOf(outbound ? MESSAGE_TYPE_SENT : MESSAGE_TYPE_INBOX),
                String.valueOf((millis - threshold) / MILLI),
                String.valueOf((millis + threshold) / MILLI)
        };
        List<String> messages = new ArrayList<>();
        Cursor cur = null;
        try {
            // Both bounds are inclusive in COMPARE_SELECTION; matches come back oldest first, each
            // id with MMS_PREFIX.
            cur = mContentResolver.query(mUriUtils.parse(CONTENT_URI),
                    new String[]{BaseColumns._ID}, COMPARE_SELECTION, values, KEY_DATE + " ASC");
            // A null cursor is turned into a MessageException, so callers never get an empty list
            // for a failed query.
            if (cur == null) {
                mLog.e(LOG_TAG, "Failed to query a message");
                throw new MessageException();
            }
            while (cur.moveToNext()) {
                messages.add(MMS_PREFIX + cur.getLong(0));
            }
        } catch (Exception e) {
            throw new MessageException(e);
        } finally {
            safeClose(cur);
        }
        mLog.d(LOG_TAG, "IDs returned: %s", messages);
        return messages;
    }

    @Override
    public Cursor getAllMessageIdsCursor(boolean isForBackup, MessageType.Subtype subType) {
        // Returns the open cursor, which the caller must close; the selection and its parameters
        // come from the two methods below.
        return mContentResolver.query(mUriUtils.parse(CONTENT_URI),
                new String[]{BaseColumns._ID}, getQuerySelection(isForBackup),
                getQuerySelectionParams(isForBackup), null);
    }

    @Override
    public Cursor getMessagesOtherThan(String excludeId, MessageType.Subtype subType) {
        // Delegates to the shared implementation with the MMS URI.
        return getMessagesOtherThan(mUriUtils.parse(CONTENT_URI), excludeId);
    }

    @Override
    public int size(boolean isForBackup, MessageType.Subtype subType) {
        mLog.d(LOG_TAG, "size");
        // Counts with the same backup filter, through the shared implementation.
        return size(mUriUtils.parse(CONTENT_URI), isForBackup);
    }

    @Override
    public AttributeDescription[] getExtraAttributes() {
        // MMS defines no extra attributes.
        return new AttributeDescription[0];
    }

    @Override
    public AttributeDescription[] getPartAttrDescArray() {
        // The same part columns that addParts and insertParts copy.
        return PART_ATTRIBUTES;
    }

    @Override
    public String getMessageType(Message message) throws MessageException {
        // The message type is the msg_box value carried in the message's attribute list.
        return getAttributeByName(MSG_BOX.attrName, message.getAttributeList());
    }

    /**
     * Only inbox and sent messages; for a backup with a configured number of days also only the
     * newer ones (MMS dates are in seconds).
     */
    @Override
    public String getQuerySelection(boolean isForBackup) {
        // Limits messages to the inbox and sent boxes; a configured value of -1 means no date
        // limit.
        String selection = MSG_BOX.dbName + " IN (" + MESSAGE_TYPE_INBOX + ","
                + MESSAGE_TYPE_SENT + ")";
        // The placeholder is added under exactly the condition in which getQuerySelectionParams
        // returns a value, so the two must change together.
        if (isForBackup && -1 != mmConfigurable.getMmsBackupDaysSince()) {
            return selection + " AND " + KEY_DATE + " >=?";
        }
        return selection;
    }

    @Override
    public String[] getQuerySelectionParams(boolean isForBackup) {
        // For 30 days the bound is now minus 2,592,000,000 ms (86,400,000 ms per day), converted
        // to seconds; the long constant keeps the multiplication from overflowing int.
        int backupDays = mmConfigurable.getMmsBackupDaysSince();
        if (isForBackup && -1 != backupDays) {
            return new String[]{String.valueOf(
                    (System.currentTimeMillis() - (backupDays * 86400000L)) / MILLI)};
        }
        // No placeholder, so no parameters.
        return new String[0];
    }

    @Override
    public Message translateIfNecessary(Message message) throws MessageException {
        // MMS messages need no translation and are returned as they are.
        return message;
    }

    @Override
    public void restoreStopped() {
        // When a restore stops, the conversation timestamps are refreshed, which the newly
        // inserted messages may have changed.
        updateConversationTimestamps();
    }
}
