/*
 * Shared base for stores that read and write messages through Android content providers.
 * Subclasses supply the query selection and its parameters, attribute descriptions and
 * createMessage. The base turns cursor columns into Attribute lists with createAttributes and
 * turns Attribute lists back into ContentValues with parseAttributes. Both skip columns whose API
 * level is above the level captured at construction. It also counts and filters rows using the
 * subclass selection, deletes single rows, formats messages for logging and pushes SMS
 * conversation timestamps forward. isMessageType, checked at call time against the RCS feature,
 * decides whether getMessagesOtherThan adds the subclass selection.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Attribute;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mobilecomponents.android.messageminder.sms.SmsClientMessageStore;
import com.minonia.mockable.android.net.UriUtils;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Provider;

public abstract class AbstractClientMessageStore implements ClientMessageStore {
    public static final String                 DEFAULT_ID_FOR_NON_DEFAULT_MESSAGE_APP = "0";

    private static final String                LOG_TAG_SUFFIX               = "ClientMessageStore";
    private final String                       LOG_TAG;                                // MessageType +
                                                                                       // LOG_TAG_SUFFIX

    protected static final int MESSAGE_TYPE_INBOX = 1;

    protected static final int MESSAGE_TYPE_SENT = 2;

    private static final int MESSAGE_TYPE_DRAFT = 3;

    private static final int MESSAGE_TYPE_OUTBOX = 4;

    private static final int MESSAGE_TYPE_FAILED = 5;

    private static final int MESSAGE_TYPE_QUEUED = 6;

    private static final String MESSAGE_THREADS_SMS = "content://sms/conversations";

    protected final Log mLog;

    protected final ContentResolver mContentResolver;

    protected final UriUtils mUriUtils;

    protected RcsFeatureVerifier rcsFeatureVerifier;

    protected final Provider<ContentValues> mContentValuesProvider;

    /**
     * Evaluates to "(3,4,5,6)" (draft, outbox, failed and queued), ready to follow an SQL IN or
     * NOT IN.
     */
    protected static final String NOT_ALLOWED_MESSAGES = "(" + MESSAGE_TYPE_DRAFT + ","
        + MESSAGE_TYPE_OUTBOX + "," + MESSAGE_TYPE_FAILED + ","
        + MESSAGE_TYPE_QUEUED + ")";

    protected final MmConfigurable mmConfigurable;

    /**
     * Time conversion factors: MILLI*MIN*HOUR*DAY = 1000*60*60*24 = 86,400,000 ms in a day. HOUR
     * is minutes per hour, not a duration.
     */
    protected static final long MILLI = 1000;

    protected static final long MIN = 60;

    protected static final long HOUR = 60;

    protected static final long DAY = 24;

    protected static final String KEY_THREAD_RECIPIENT = "recipient";

    // uri to update the timestamp of the SMS threads in the conversations table
    private static final String MESSAGE_THREADS_DB_URI = "content://mms-sms/conversations?simple"
        + "=true";

    protected static final String CONTENT_THREAD_URI = "content://mms-sms/threadID";

    private final MessageType                  mType;

    /**
     * Set once from Build.VERSION.SDK_INT and read through getAndroidAPILevel, which is what the
     * column gating in createAttributes and parseAttributes calls.
     */
    public final int                           androidAPILevel;

    public AbstractClientMessageStore(MessageType type, Log log, ContentResolver cr, UriUtils uriUtils,
        Provider<ContentValues> cvp, MmConfigurable mmConfigurable,
        RcsFeatureVerifier rcsFeatureVerifier) {
        super();
        mType = type;
        mLog = log;
        LOG_TAG = type + LOG_TAG_SUFFIX;
        mContentResolver = cr;
        mUriUtils = uriUtils;
        mContentValuesProvider = cvp;
        this.mmConfigurable = mmConfigurable;
        this.rcsFeatureVerifier = rcsFeatureVerifier;
        androidAPILevel = Build.VERSION.SDK_INT;
    }

    /**
     * Placeholder SMS row used by updateConversationTimestamps: marked read, type 0, address and
     * body "unknown", tied to the given thread. Its ContentValues come from the injected provider.
     */
    private ContentValues createTempMessageContentValues(long threadId) {
        ContentValues values = mContentValuesProvider.get();
        values.put("address", "unknown");
        values.put(SmsClientMessageStore.READ.dbName, "1");
        values.put("body", "unknown");
        values.put("thread_id", threadId);
        values.put(SmsClientMessageStore.TYPE.dbName, 0);
        return values;
    }

    /**
     * Both attachment checks depend only on whether a content token is present; the message and
     * subtype are not consulted here.
     */
    @Override
    public boolean shouldAttachmentBeDownloaded(Attachment attachment, Message msg, MessageType.Subtype subtype) throws MessageException {
        return attachment.getContentToken() != null;
    }

    @Override
    public boolean shouldAttachmentBeUploaded(Attachment attachment, Message msg, MessageType.Subtype subtype) throws MessageException {
        return attachment.getContentToken() != null;
    }

    /**
     * Log form, e.g. {FILENAME:a.jpg, CHECKSUM:..., CONTENT:..., CONTENTTOKEN:...,
     * CONTENTTYPE:..., SIZE:10, }. Null fields print as null.
     */
    private String dumpAttachment(Attachment att) {
        StringBuilder tobuild = new StringBuilder().append("{FILENAME:");
        tobuild.append(att.getFilename());
        tobuild.append(", CHECKSUM:");
        tobuild.append(att.getChecksum());
        tobuild.append(", CONTENT:");
        tobuild.append(att.getContent());
        tobuild.append(", CONTENTTOKEN:");
        tobuild.append(att.getContentToken());
        tobuild.append(", CONTENTTYPE:");
        tobuild.append(att.getContentType());
        tobuild.append(", SIZE:");
        tobuild.append(att.getSize());
        tobuild.append(", }");

        return tobuild.toString();
    }

    /**
     * The list must be non-null. Every entry, the last included, is followed by a comma, giving
     * {{...},{...},}.
     */
    private String dumpAttachmentList(List<Attachment> att) {
        StringBuilder tobuild = new StringBuilder().append("{");
        for (Attachment attachment : att) {
            tobuild.append(dumpAttachment(attachment));
            tobuild.append(",");
        }
        tobuild.append("}");

        return tobuild.toString();
    }

    private String dumpAttributeList(List<Attribute> att) {
        StringBuilder tobuild = new StringBuilder().append("{");
        for (Attribute attribute : att) {
            tobuild.append(attribute.getName());
            tobuild.append(":");
            tobuild.append(attribute.getValue());
            tobuild.append(",");
        }
        tobuild.append("}");

        return tobuild.toString();
    }

    /**
     * With attributeName RECIPIENTS and entries a and b, this gives {RECIPIENTS:a,b,}. The list
     * must be non-null.
     */
    private String dumpStringList(List<String> strings,String attributeName) {
        StringBuilder tobuild = new StringBuilder().append("{").append(attributeName).append(":");
        for (String str : strings) {
            tobuild.append(str);
            tobuild.append(",");
        }
        tobuild.append("}");

        return tobuild.toString();
    }

    /**
     * SMS and MMS always qualify. RCS qualifies only while the RCS feature reports enabled, and
     * that is checked on each call.
     */
    public boolean isMessageType() {
        boolean rcsEnabled = rcsFeatureVerifier.isFeatureEnabled();

        boolean condition
            = MessageType.SMS == mType || MessageType.MMS == mType;

        if (rcsEnabled) {
            condition = condition || MessageType.RCS == mType;
        }

        return condition;
    }


    /**
     * Returns an empty string for a null message. Sent and received times print as epoch
     * milliseconds, or as null. The recipient, attachment and attribute lists must be non-null,
     * because their dump helpers iterate them.
     */
    public String dumpMessage(Message message) {
        if (null == message) {
            return "";
        }

        StringBuilder tobuild = new StringBuilder().append("{ID:");
        tobuild.append(message.getId());
        tobuild.append(", CORRELATIONID:");
        tobuild.append(message.getCorrelationId());
        tobuild.append(", TYPE:");
        tobuild.append(message.getType());
        tobuild.append(", SUBTYPE:");
        tobuild.append(message.getSubType());
        tobuild.append(", SENDER:");
        tobuild.append(message.getSender());

        tobuild.append(", ");
        tobuild.append(dumpStringList(message.getRecipientList(),"RECIPIENTS"));

        tobuild.append(", BODY:");
        tobuild.append(message.getBody());
        tobuild.append(", SENT:");
        if (message.getSent() != null) {
            tobuild.append(message.getSent().getTime());
            tobuild.append(", ");
        } else {
            tobuild.append("null, ");
        }
        tobuild.append("RECEIVED:");
        if (message.getReceived() != null) {
            tobuild.append(message.getReceived().getTime());
            tobuild.append(", ");
        } else {
            tobuild.append("null, ");
        }
        tobuild.append("DIRECTION:");
        tobuild.append(message.getDirection());
        tobuild.append(", DURATION:");
        tobuild.append(message.getDuration());
        tobuild.append(", DEVICEID:");
        tobuild.append(message.getDeviceId());
        tobuild.append(", LANGUAGE:");
        tobuild.append(message.getLanguage());
        tobuild.append(", STATUS:");
        tobuild.append(message.getStatus());
        tobuild.append(", TITLE:");
        tobuild.append(message.getTitle());
        tobuild.append(", ");
        tobuild.append(dumpAttachmentList(message.getAttachmentList()));
        tobuild.append(", ");
        tobuild.append(dumpAttributeList(message.getAttributeList()));
        tobuild.append(", ");

        tobuild.append("}");

        return tobuild.toString();
    }

    /**
     * From the given list, find the value of the attribute with the given name
     * 
     * @param attributeName
     * @param attributes
     * @return Value of the attribute
     */
    public static String getAttributeByName(String attributeName, List<Attribute> attributes)
        throws MessageException {
        return getOriginalAttributeByName(attributeName, attributes).getValue();
    }

    /**
     * From the given list, find the attribute object with the given name
     * 
     * @param attributeName
     * @param attributes
     * @return Attribute
     */
    public static Attribute getOriginalAttributeByName(String attributeName, List<Attribute> attributes)
        throws MessageException {
        // A linear scan that returns the first attribute whose name matches exactly, so later
        // duplicates are never returned.
        for (Attribute attr : attributes) {
            if (attr.getName().equals(attributeName)) {
                return attr;
            }
        }

        // A missing name raises an error instead of returning null, which lets getAttributeByName
        // call getValue directly.
        throw new MessageException("Attribute " + attributeName + " not found");
    }

    /**
     * Removes the prefix at most once: trimPrefix("++1", "+") gives "+1". A string without the
     * prefix comes back unchanged.
     */
    public String trimPrefix(String str, String prefix) {
        if (str.startsWith(prefix)) {
            str = str.substring(prefix.length(), str.length());
        }
        return str;
    }


    /**
     * The cursor must already be positioned on a row. Attributes are added in array order, each
     * value turned into a string according to its column type. Columns above the API level, or
     * holding SQL NULL, are left out rather than added empty.
     */
    public void createAttributes(Cursor c, Collection<Attribute> attributes,
                                    AttributeDescription[] attributesDescriptions) {
        for (AttributeDescription attrDesc : attributesDescriptions) {
            if (attrDesc.apiLevel > getAndroidAPILevel()) {
                continue;
            }

            int idx = c.getColumnIndex(attrDesc.dbName);

            if (c.isNull(idx)) {
                continue;
            }
            if (AttributeDescription.DBType.STRING == attrDesc.dbType) {
                attributes.add(createAttribute(attrDesc.attrName, c.getString(idx)));
            } else if (AttributeDescription.DBType.INT == attrDesc.dbType) {
                attributes.add(createAttribute(attrDesc.attrName, String.valueOf(c.getInt(idx))));
            } else if (AttributeDescription.DBType.LONG == attrDesc.dbType) {
                attributes.add(createAttribute(attrDesc.attrName, String.valueOf(c.getLong(idx))));
            }
        }
    }

    public abstract AttributeDescription[] getExtraAttributes();

    public abstract AttributeDescription[] getPartAttrDescArray();

    /**
     * Zero or negative times map to null, so an unset provider value does not become a 1970 date.
     */
    public Date convertToDateIfValid(long time) {
        return time > 0 ? new Date(time) : null;
    }


    public abstract Message createMessage(Cursor c, MessageType.Subtype subtype) throws MessageException;

    /**
     * Only exactly one deleted row counts as success. Zero or several throw MessageException, and
     * by then the provider has already removed any rows that matched.
     */
    public void deleteMessage(Uri uri, String id) throws MessageException {
        mLog.d(LOG_TAG, "  deleteMessage where id: %s", id);
        String[] selectionArgs = {id};
        if (1 != mContentResolver.delete(uri, "_id=?",
            selectionArgs)) {
            mLog.e(LOG_TAG, "Failed to delete message");
            throw new MessageException("Failed to delete message");
        }
    }

    public Attribute createAttribute(String name, String value) {
        Attribute attribute = new Attribute();
        attribute.setName(name);
        attribute.setValue(value);
        return attribute;
    }

    public abstract String getQuerySelection(boolean isAllTypes);

    /**
     * notAllowed is an id list already in parentheses, such as (12,15), placed after "_id NOT IN".
     * The subclass selection is joined with AND only when isMessageType is true. With neither, the
     * selection is null.
     */
    public Cursor getMessagesOtherThan(Uri uri, String notAllowed) {
        mLog.d(LOG_TAG, "getMessagesOtherThan: %s %s", uri, notAllowed);

        String selection = null;

        if (notAllowed != null && notAllowed.length() > 0) {
            selection = "_id NOT IN " + notAllowed;
            if (isMessageType()) {
                selection = selection + " AND " + getQuerySelection(true);
            }
        } else { // No messages to be filtered
            if (isMessageType()) {
                selection = getQuerySelection(true);
            }
        }

        return mContentResolver.query(uri, null, selection, getQuerySelectionParams(true), null);
    }

    public int getAndroidAPILevel() {
        return androidAPILevel;
    }

    /**
     * Errors from close are logged and swallowed, so cleanup in a finally block cannot replace an
     * earlier exception.
     */
    public void safeClose(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                mLog.e(LOG_TAG, "ERROR in close", e);
            }
        }
    }

    public abstract String[] getQuerySelectionParams(boolean isAllTypes);

    /**
     * Counts the rows matched by the subclass selection for includeStopped. A null cursor and any
     * query failure both leave as a MessageException; in the null case it is wrapped inside a
     * second MessageException. It is rethrown through sneakyThrow because the method declares no
     * checked exception, and the cursor is closed in every case.
     */
    public int size(Uri uri, final boolean includeStopped) {
        try {
            Cursor c = null;
            try {
                c = mContentResolver.query(uri, null,
                    getQuerySelection(includeStopped), getQuerySelectionParams(includeStopped), null);
                if (null == c) {
                    mLog.e(LOG_TAG, "Error occurred querying size");
                    throw new MessageException();
                }
                mLog.d(LOG_TAG, "Returning size: %d", c.getCount());
                return c.getCount();
            } catch (Exception e) {
                throw new MessageException(e);
            } finally {
                safeClose(c);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Inverse of createAttributes: each attribute whose name is a key in fieldMap is written into
     * row under its column name, converted by column type. Unknown names, and columns above the
     * API level, are skipped. A non-numeric value for an INT or LONG column throws
     * NumberFormatException, leaving row partly filled.
     */
    public void parseAttributes(ContentValues row, List<Attribute> attributes,
                                   HashMap<String, AttributeDescription> fieldMap) {
        for (Attribute attr : attributes) {
            AttributeDescription parsedAttr = fieldMap.get(attr.getName());
            if (parsedAttr != null) {
                if (parsedAttr.apiLevel > getAndroidAPILevel()) {
                    continue;
                }
                if (AttributeDescription.DBType.STRING == parsedAttr.dbType) {
                    row.put(parsedAttr.dbName, attr.getValue());
                } else if (AttributeDescription.DBType.INT == parsedAttr.dbType) {
                    row.put(parsedAttr.dbName, Integer.valueOf(attr.getValue()));
                } else if (AttributeDescription.DBType.LONG == parsedAttr.dbType) {
                    row.put(parsedAttr.dbName, Long.valueOf(attr.getValue()));
                }
            }
        }
    }

    /**
     * Removes every whitespace character, inner ones included, so " a b\tc " becomes "abc". A null
     * input is returned as null.
     */
    public static String stripWhitespace(String s) {
        if (s != null) {
            StringBuilder toRet = new StringBuilder(s.length());
            for (int i = 0; i < s.length(); ++i) {
                char c = s.charAt(i);
                if (!Character.isWhitespace(c)) {
                    toRet.append(c);
                }
            }
            s = toRet.toString();
        }
        return s;
    }

    /**
     * Reads each thread id from the simple conversations URI, inserts a placeholder SMS into that
     * thread, then deletes it again by its new id through the thread's conversation URI. This
     * insert-and-delete round trip is what the log calls forcing the timestamp update. A thread
     * whose insert returns null is logged and skipped. The cursor is closed even if a call throws.
     */
    public void updateConversationTimestamps() {
        Cursor c = null;
        try {
            c = mContentResolver.query(mUriUtils.parse(MESSAGE_THREADS_DB_URI), new String[]{"_id"}, null, null, null);
            if(c != null) {
                Uri smsUri = Uri.parse("content://sms");
                Uri conversationsUri = Uri.parse(MESSAGE_THREADS_SMS);
                while(c.moveToNext()) {
                    long threadId = c.getLong(0);
                    mLog.d(LOG_TAG, "updateConversationTimestamps: force updating timestamp of conversation with thread id : %d", threadId);
                    Uri messageUri = mContentResolver.insert(smsUri, createTempMessageContentValues(threadId));
                    if(messageUri != null) {
                        // The inserted row's id is read from the last path segment of the URI
                        // returned by insert.
                        long insertedMsgId = Integer.parseInt(messageUri.getLastPathSegment());
                        mLog.d(LOG_TAG, "updateConversationTimestamps: inserted messageUri: %s with id: %d", messageUri, insertedMsgId);
                        Uri threadUri = Uri.withAppendedPath(conversationsUri, String.valueOf(threadId));
                        String whereClause = "_id=?";
                        String[] whereArgs = new String[]{String.valueOf(insertedMsgId)};
                        // The _id filter limits this delete, made through the thread URI, to the
                        // placeholder just inserted.
                        int updated = mContentResolver.delete(threadUri, whereClause, whereArgs);
                        mLog.d(LOG_TAG, "updateConversationTimestamps: Deleting temp message: %s returned: %d", threadUri, updated);
                    } else {
                        mLog.e(LOG_TAG, "updateConversationTimestamps: messageUri null");
                    }
                }
            }
        } finally {
            if(c != null) {
                c.close();
            }
        }
    }
}
