/*
 * Saves call records in the content provider at the injected calls Uri and reads them back as
 * Message objects. addMessage turns a Message into a row with date, duration, number and the type
 * and new attributes, maps unsupported call types to 1, inserts it and returns the new row id
 * prefixed with "c". findMatchingMessages looks for rows equal in number, date, duration and type,
 * and createMessage rebuilds a Message from a cursor row, treating type 2 as outgoing. The
 * attribute map built in the constructor from ATTRIBUTES is what parseAttributes uses when rows
 * are written.
 */
package com.minonia.mobilecomponents.android.messageminder.call;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.AbstractClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.AttributeDescription;
import com.minonia.mobilecomponents.android.messageminder.MessageDirection;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mockable.android.net.UriUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

import app.util.StringHashes;

@Singleton
public class CallClientMessageStore extends AbstractClientMessageStore {
    /**
     * Added in front of the row ids that addMessage and findMatchingMessages return, so row 42
     * comes back as "c42".
     */
    public static final String CALL_PREFIX = "c";
    public static final AttributeDescription NEW;
    public static final AttributeDescription TYPE;
    private static final String LOG_TAG = "CallClientMessageStore";
    /**
     * Only TYPE and NEW are listed, so these two are the attributes passed to parseAttributes
     * through attrMap and to createAttributes when reading.
     */
    static final AttributeDescription[] ATTRIBUTES;
    /**
     * Exact-match filter for findMatchingMessages; its four placeholders are bound in order to
     * number, date, duration and type.
     */
    static final String mCompareSelection = "number=? and date=? and duration=? and type=?";
    /**
     * Every insert, query, count and exclusion query in this store runs against this Uri.
     */
    public final Uri mCallsContentUri;
    /**
     * Lookup from attribute name to description, filled once in the constructor and passed to
     * parseAttributes for each insert.
     */
    HashMap<String, AttributeDescription> attrMap;
    private final String[] projection = {"duration", "date", "number", "type", "new"};

    @Inject
    public CallClientMessageStore(Log log, ContentResolver contentResolver, MmConfigurable mmConfigurable, UriUtils uriUtils, @Named("calls") Uri uri, Provider<ContentValues> provider, RcsFeatureVerifier rcsFeatureVerifier) {
        super(MessageType.CALL, log, contentResolver, uriUtils, provider, mmConfigurable, rcsFeatureVerifier);
        this.mCallsContentUri = uri;
        // The map is sized to ATTRIBUTES.length because it holds exactly those entries, keyed by
        // attrName.
        this.attrMap = new HashMap<>(ATTRIBUTES.length);
        for (AttributeDescription attributeDescription : ATTRIBUTES) {
            this.attrMap.put(attributeDescription.attrName, attributeDescription);
        }
    }

    static {
        AttributeDescription.DBType dBType = AttributeDescription.DBType.INT;
        TYPE = new AttributeDescription("type", dBType, 8, "a");
        NEW = new AttributeDescription("new", dBType, 8, "b");
        ATTRIBUTES = new AttributeDescription[]{TYPE, NEW};
    }

    @Override
    public AttributeDescription[] getExtraAttributes() {
        return null;
    }

    @Override
    public AttributeDescription[] getPartAttrDescArray() {
        return null;
    }

    @Override
    public void restoreStopped() {
    }

    /**
     * Returns null whatever filter is, so getAllMessageIdsCursor runs without a WHERE clause.
     */
    @Override
    public String getQuerySelection(boolean filter) {
        return null;
    }

    /**
     * The empty array matches the null selection, which has no placeholders.
     */
    @Override
    public String[] getQuerySelectionParams(boolean filter) {
        return new String[0];
    }

    /**
     * Takes a fresh ContentValues from the provider on each call. An outgoing message (direction
     * equal to OUT, ignoring case) fills number and date from its first recipient and sent time.
     * Any other direction uses the sender and received time. Duration is written either way.
     */
    private ContentValues createContentValues(Message message) {
        this.mLog.d(LOG_TAG, "createContentValues");
        ContentValues contentValues = (ContentValues) this.mContentValuesProvider.get();
        String dateColumn = "date";
        String numberColumn = "number";
        long time;
        if (message.getDirection().equalsIgnoreCase(MessageDirection.OUT.toString())) {
            // Only the first recipient is stored. An empty list throws here, and addMessage wraps
            // that in MessageException.
            String recipient = ((String) message.getRecipientList().get(0)).toString();
            time = message.getSent().getTime();
            contentValues.put(dateColumn, Long.valueOf(time));
            contentValues.put("duration", message.getDuration());
            contentValues.put(numberColumn, recipient);
        } else {
            String sender = message.getSender();
            time = message.getReceived().getTime();
            contentValues.put(dateColumn, Long.valueOf(time));
            contentValues.put("duration", message.getDuration());
            contentValues.put(numberColumn, sender);
        }
        // Has to run before mapUnsupportedType, which reads the type value copied here. If no type
        // is present, getAsInteger gives null and the unboxing throws.
        parseAttributes(contentValues, message.getAttributeList(), this.attrMap);
        mapUnsupportedType(contentValues);
        this.mLog.d(LOG_TAG, "ContentValues: %s", contentValues);
        return contentValues;
    }

    // Call types outside 1..3 are stored as type 1.
    private void mapUnsupportedType(ContentValues contentValues) {
        int intValue = contentValues.getAsInteger("type").intValue();
        // For example, a stored value of 0 or 5 becomes 1, while 2 stays 2.
        if (1 > intValue || 3 < intValue) {
            contentValues.remove("type");
            contentValues.put("type", Integer.valueOf(1));
        }
    }

    @Override
    public String addMessage(Message message, MessageType.Subtype subtype) throws MessageException {
        this.mLog.d(LOG_TAG, "addMessage");
        try {
            String tag = LOG_TAG;
            Uri insert = this.mContentResolver.insert(this.mCallsContentUri, createContentValues(message));
            if (insert != null) {
                Log log = this.mLog;
                Object[] logArgs = new Object[3];
                logArgs[0] = insert;
                logArgs[1] = CALL_PREFIX;
                logArgs[2] = insert.getLastPathSegment();
                log.d(tag, "Inserted %s returned id: %s%s", logArgs);
                return StringHashes.concat(CALL_PREFIX, insert.getLastPathSegment());
            }
            throw new MessageException("No message URI returned from insertion");
        } catch (Exception e) {
            this.mLog.e(LOG_TAG, "Failed to insert a message");
            this.mLog.d(LOG_TAG, dumpMessage(message));
            throw new MessageException(e);
        }
    }

    @Override
    public boolean shouldAttachmentBeUploaded(Attachment attachment, Message message, MessageType.Subtype subtype) {
        return false;
    }

    @Override
    public List<String> findMatchingMessages(Message message, MessageType messageType, MessageType.Subtype subtype, long timestamp) {
        try {
            this.mLog.d(LOG_TAG, "findMatchingMessages");
            boolean equalsIgnoreCase = message.getDirection().equalsIgnoreCase(MessageDirection.OUT.toString());
            String[] selectionArgs = {equalsIgnoreCase ? ((String) message.getRecipientList().get(0)).toString() : message.getSender(), String.valueOf(equalsIgnoreCase ? message.getSent().getTime() : message.getReceived().getTime()), String.valueOf(message.getDuration()), getAttributeByName(TYPE.attrName, message.getAttributeList())};
            ArrayList arrayList = new ArrayList();
            Cursor cursor = null;
            try {
                this.mLog.d(LOG_TAG, "query string: %s values: %s %s %s %s", mCompareSelection, selectionArgs[0], selectionArgs[1], selectionArgs[2], selectionArgs[3]);
                cursor = this.mContentResolver.query(this.mCallsContentUri, new String[]{"_id"}, mCompareSelection, selectionArgs, null);
                // A null cursor counts as a failure, not as zero matches.
                if (cursor == null) {
                    this.mLog.e(LOG_TAG, "Failed to query a message");
                    this.mLog.d(LOG_TAG, dumpMessage(message));
                    throw new MessageException();
                }
                while (cursor.moveToNext()) {
                    StringBuilder id = new StringBuilder();
                    id.append(CALL_PREFIX);
                    id.append(cursor.getLong(0));
                    arrayList.add(id.toString());
                }
            } catch (SecurityException e) {
                // SecurityException is rethrown as it is, so a permission failure from the
                // provider keeps its type; all other failures are wrapped in MessageException.
                throw e;
            } catch (Exception e) {
                throw new MessageException(e);
            } finally {
                // Runs on every path, including the throw for a null cursor.
                safeClose(cursor);
            }
            this.mLog.d(LOG_TAG, "IDs returned: %s", convertListToString(arrayList));
            return arrayList;
        } catch (Throwable thrown) {
            // sneakyThrow lets the checked MessageException leave this method, which declares no
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Message createMessage(Cursor cursor, MessageType.Subtype subtype) {
        this.mLog.d(LOG_TAG, "createMessage");
        Message message = new Message();
        message.setType(MessageType.CALL.toString());
        message.setDuration(cursor.getLong(cursor.getColumnIndex("duration")));
        int type = cursor.getInt(cursor.getColumnIndex("type"));
        String numberColumn = "number";
        String number = cursor.getString(cursor.getColumnIndex(numberColumn));
        String dateColumn = "date";
        long date = cursor.getLong(cursor.getColumnIndex(dateColumn));
        if (2 == type) {
            message.getRecipientList().add(number);
            message.setSent(convertToDateIfValid(date));
            message.setDirection(MessageDirection.OUT.toString());
        } else {
            message.setSender(number);
            message.setReceived(convertToDateIfValid(date));
            message.setDirection(MessageDirection.IN.toString());
        }
        // The id is the raw _id text, without the "c" prefix that addMessage and
        // findMatchingMessages add.
        message.setId(cursor.getString(cursor.getColumnIndex("_id")));
        createAttributes(cursor, message.getAttributeList(), ATTRIBUTES);
        this.mLog.d(LOG_TAG, dumpMessage(message));
        return message;
    }

    @Override
    public String getMessageType(Message message) {
        return null;
    }

    @Override
    public Message translateIfNecessary(Message message) {
        return message;
    }

    @Override
    public int size(boolean filter, MessageType.Subtype subtype) {
        this.mLog.d(LOG_TAG, "size");
        return size(this.mCallsContentUri, filter);
    }

    @Override
    public Cursor getAllMessageIdsCursor(boolean filter, MessageType.Subtype subtype) {
        ContentResolver contentResolver = this.mContentResolver;
        Uri uri = this.mCallsContentUri;
        String[] idProjection = {"_id"};
        // Because the selection and parameters are null and empty whatever filter is, this returns
        // the _id of every row in the calls table.
        return contentResolver.query(uri, idProjection, getQuerySelection(filter), getQuerySelectionParams(filter), null);
    }

    @Override
    public Cursor getMessagesOtherThan(String ids, MessageType.Subtype subtype) {
        return getMessagesOtherThan(this.mCallsContentUri, ids);
    }

    @Override
    public Message createMessageFromCursor(Cursor cursor, MessageType.Subtype subtype) {
        return createMessage(cursor, subtype);
    }

    private String convertListToString(List<String> list) {
        return null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
