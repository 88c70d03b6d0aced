package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.AbstractClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.AttributeDescription;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.model.Attribute;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mockable.android.text.TextUtils;

import java.util.Iterator;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RcsThreadUtil {
    private static final String CONTENT_URI_RCS_THREAD_SESSION = "content://mms-sms/thread-by-sessionId";
    private static final String CONTENT_URI_RCS_IM_THREAD = "content://mms-sms/im-threads";

    public static final String COLUMN_DISPLAY_RECIPIENT_IDS = "display_recipient_ids";
    public static final String COLUMN_SESSION_ID = "session_id";
    public static final String COLUMN_RECIPIENT_IDS = "recipient_ids";
    public static final String COLUMN_CONVERSATION_TYPE = "conversation_type";
    public static final String COLUMN_OPENED = "opened";
    public static final String COLUMN_IM_TYPE = "im_type";
    public static final String COLUMN_ID = "_id";
    /**
     * One description names the alias twice: attrName as a message attribute and dbName as an
     * im-threads column.
     */
    public static final RcsAttributeDescription ALIAS = new RcsAttributeDescription("alias", AttributeDescription.DBType.STRING, 8, "tA", true);

    private static final String LOG_TAG = RcsThreadUtil.class.getName();
    private final Context context;
    private final Log log;
    private final TextUtils textUtils;

    @Inject
    public RcsThreadUtil(Context context, Log log, TextUtils textUtils)
    {
        this.context = context;
        this.log = log;
        this.textUtils = textUtils;
    }



    /**
     * Every input is encoded as a query parameter on the thread-by-sessionId URI, with each
     * recipient as a repeated "recipient" parameter. The provider's query returns the thread _id
     * and creates the thread when "createthread" is true. The result is -1 when nothing is found,
     * and an IllegalArgumentException when allowCreate is set.
     */
    private long getRcsThreadId(Set<String> recipients, String sessionId, String imdnId, boolean allowCreate, boolean forceCreate, int imTypeFlag)
    {
        long rcsThreadId = -1;

        log.d(LOG_TAG, "getOrCreateThreadId sessionId " + sessionId);
        Uri.Builder builder = getRcsThreadSessionUriBuilder();
        if(sessionId != null) {
            builder.appendQueryParameter("session_id", sessionId);
        }

        if(imdnId != null) {
            builder.appendQueryParameter("subject", imdnId);
        }

        // A negative flag leaves out the "type" parameter entirely.
        if(imTypeFlag >= 0) {
            builder.appendQueryParameter("type", Integer.toString(imTypeFlag));
        }

        builder.appendQueryParameter("createthread", String.valueOf(allowCreate));
        // force_createthread is always sent, as explicit "true" or "false".
        if(forceCreate) {
            builder.appendQueryParameter("force_createthread", "true");
        } else {
            builder.appendQueryParameter("force_createthread", "false");
        }

        if(recipients != null) {
            Iterator uri = recipients.iterator();

            while(uri.hasNext()) {
                String cr = (String)uri.next();
                builder.appendQueryParameter("recipient", cr);
            }
        }

        Uri uri1 = builder.build();
        //CHECKSTYLE:OFF
        ContentResolver cr1 = this.context.getContentResolver();
        String[] projection = new String[]{"_id"};

        // Only the first row's first column is read. A null cursor, an empty result or an
        // exception leaves rcsThreadId at -1.
        try(Cursor cr2 = cr1.query(uri1, projection, (String)null, (String[])null, (String)null)) {
            if(cr2 != null) {
                if(cr2.moveToFirst()) {
                    rcsThreadId = cr2.getLong(0);
                } else {
                    log.e(LOG_TAG, "getOrCreateThreadId returned no rows!");
                }
            }
        }
        catch (Exception ex)
        {
            log.e(LOG_TAG, "getOrCreateThreadId() : " + ex);
        }
        //CHECKSTYLE:ON

        if(allowCreate && rcsThreadId == -1L) {
            // This also fires when the query threw, because that exception was only logged and
            // left the id at -1.
            throw new IllegalArgumentException("Unable to find or allocate a thread ID.");
        } else {
            return rcsThreadId;
        }
    }

    /**
     * Writes the message's alias and date only when the message carries an alias. An empty stored
     * alias is always replaced. Otherwise the message date must be strictly newer: with
     * dbThreadDate 1000, a message date of 1000 writes nothing, while 1001 writes both.
     */
    public void addAliasToContentValues(Message message, ContentValues threadContentValues, MessageType.Subtype subType, long dbThreadDate, String dbAlias)
    {
        String alias = getThreadAttribute(message, ALIAS.attrName);
        if(!textUtils.isEmpty(alias)) {
            String messageDate = getThreadAttribute(message, subType.getDate().attrName);
            boolean aliasNeedsToBeUpdated = true;
            if(!textUtils.isEmpty(dbAlias)) {
                try {
                    // A null or non-numeric message date throws here. That is logged and leaves
                    // aliasNeedsToBeUpdated true, so the alias is written together with that date
                    // text.
                    if(Long.parseLong(messageDate) <= dbThreadDate) {
                        aliasNeedsToBeUpdated = false;
                    }
                } catch (Exception e) {
                    log.e(LOG_TAG, "Exception parsing date while adding Alias: ", e);
                }
            }

            if(aliasNeedsToBeUpdated) {
                threadContentValues.put(ALIAS.dbName, alias);
                threadContentValues.put("date", messageDate);
            }
        }

    }

    /**
     * Reads the alias column at the cursor's current row, so the caller must have positioned the
     * cursor first. An empty alias adds no attribute.
     */
    public void addAliasToMessage(Message message, Cursor cursor) {
        AttributeDescription description = ALIAS;
        String thread_alias = cursor.getString(cursor.getColumnIndex(description.dbName));
        if(!textUtils.isEmpty(thread_alias)) {
            message.getAttributeList().add(new Attribute(description.attrName, thread_alias));
        }

    }

    /**
     * Returns the thread's im_type as text, or null when there is no row or the query fails. It
     * also adds "threadType" and alias attributes to the message. String.valueOf turns a null
     * session id into the text "null".
     */
    public String addRcsThreadAttributes(Message message, String sessionId) {
        //CHECKSTYLE:OFF
        String sessionIDC = "session_id=?";
        Cursor cursorThreadType = null;
        String imType = null;

        try {
            ContentResolver cr = this.context.getContentResolver();
            cursorThreadType = cr.query(Uri.parse("content://mms-sms/im-threads"), (String[])null, sessionIDC, new String[]{String.valueOf(sessionId)}, (String)null);
            if(cursorThreadType != null && cursorThreadType.getCount() > 0) {
                cursorThreadType.moveToFirst();
                imType = cursorThreadType.getString(cursorThreadType.getColumnIndex("im_type"));
                message.getAttributeList().add(new Attribute("threadType", imType));
                this.addAliasToMessage(message, cursorThreadType);
            }
        } catch (Exception e) {
            this.log.e(LOG_TAG, "getRcsThreadType error: " + e.toString());
        } finally {
            if(cursorThreadType != null) {
                cursorThreadType.close();
            }

        }

        return imType;
        //CHECKSTYLE:ON
    }

    /**
     * Reads the im-threads row for the session to get its thread id, stored date and alias. It
     * creates a thread through getRcsThreadId when none is found, then updates the row's type
     * flags and alias and returns the id.
     */
    public Long getOrCreateRcsThreadIdBySessionId(String sessionId, Set<String> recipients, int messageType, Message message, MessageType.Subtype subType)
    {
        long thread_id = -1L;
        long dbThreadDate = 0L;
        String dbAlias = null;
        String sessionIdQuery = "session_id=?";

        //CHECKSTYLE:OFF
        try(Cursor cursor = context.getContentResolver().query(Uri.parse("content://mms-sms/im-threads"), (String[]) null, sessionIdQuery, new String[]{String.valueOf(sessionId)}, (String) null))
        {
            // Only the first row is used. The date column comes from the subtype's date attribute,
            // so the alias comparison uses the same kind of date.
            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                thread_id = cursor.getLong(cursor.getColumnIndex("normal_thread_id"));
                dbThreadDate = cursor.getLong(cursor.getColumnIndex(subType.getDate().dbName));
                dbAlias = cursor.getString(cursor.getColumnIndex(ALIAS.dbName));
            }
        } catch (Exception ex)
        {
                log.e(LOG_TAG, "sessionInsert(): im_thread query error:", ex);
        }

        // A missing row or a non-positive id leads to a provider call with allowCreate true, so a
        // failure there reaches the caller as IllegalArgumentException.
        if(thread_id <= 0) {
            if(recipients != null && !recipients.isEmpty() && (messageType == RcsThreadUtil.ImThreadType.CONVERSATION_TYPE_CLOSED || messageType == RcsThreadUtil.ImThreadType.CHATCLOSED_THREAD)) {
                // Adds an empty recipient to the caller's own set for closed conversation types.
                recipients.add("");
            }
            thread_id = this.getRcsThreadId(recipients, sessionId, "", true, false, messageType);
        }

        if(thread_id > 0) {
            ContentValues imValues = new ContentValues();
            // Closed types are normalized to opened=1, im_type CHATCLOSED_THREAD and
            // conversation_type CONVERSATION_TYPE_CLOSED. Because CONVERSATION_TYPE_CLOSED is 3, a
            // messageType of 3 also takes this branch.
            if(messageType == RcsThreadUtil.ImThreadType.CONVERSATION_TYPE_CLOSED || messageType == RcsThreadUtil.ImThreadType.CHATCLOSED_THREAD) {
                imValues.put("opened", Integer.valueOf(1));
                imValues.put("im_type", Integer.valueOf(RcsThreadUtil.ImThreadType.CHATCLOSED_THREAD));
                imValues.put("conversation_type", Integer.valueOf(RcsThreadUtil.ImThreadType.CONVERSATION_TYPE_CLOSED));
            } else if(messageType > 0) {
                imValues.put("im_type", Integer.valueOf(messageType));
            }

            addAliasToContentValues(message, imValues, subType, dbThreadDate, dbAlias);
            // The row is matched by normal_thread_id, the same column read above.
            context.getContentResolver().update(Uri.parse("content://mms-sms/im-threads"), imValues, "normal_thread_id=" + thread_id, (String[]) null);
        }

        return Long.valueOf(thread_id);
        //CHECKSTYLE:ON
    }

    /**
     * Returns a fresh builder on each call, so query parameters never carry over between lookups.
     */
    public Uri.Builder getRcsThreadSessionUriBuilder() {
        return Uri.parse("content://mms-sms/thread-by-sessionId").buildUpon();
    }

    /**
     * Returns null when the attribute is absent or the lookup throws. It serves both alias and
     * date lookups.
     */
    public String getThreadAttribute(Message message, String threadAttribute)
    {
        String rv = null;
        try
        {
            rv = AbstractClientMessageStore.getAttributeByName(threadAttribute, message.getAttributeList());
        }
        catch (Exception e)
        {
            log.e(LOG_TAG, "Exception reading the alias from Message: ", e);
        }

        return rv;
    }


    /**
     * Integer codes that are compared with messageType and written to the im_type and
     * conversation_type columns. CONVERSATION_TYPE_CLOSED shares the value 3 with
     * GROUPCHAT_THREAD.
     */
    public interface ImThreadType {
        int NORMAL = 0;
        int ONETOONE_CHAT = 1;
        int CHATCLOSED_THREAD = 2;
        int GROUPCHAT_THREAD = 3;
        int TIMED_CHAT = 4;
        int INIT_GROUPCHAT = 5;
        int RCS_BROADCAST = 6;
        int THREAD_TO_BE_DELETED = 9;
        int CONVERSATION_TYPE_CLOSED = 3;
    }
}
