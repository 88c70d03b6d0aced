/*
 * Keeps RCS message state in the "message_state" SQLite table, where each row ties a client id to
 * a server id and can hold two attachment content tokens. Every write goes through
 * insertMessageState, which inserts a row for an unseen server id or updates the extra columns of
 * a known one. add wraps it for one state, and addBulk wraps it for a list inside one transaction.
 * completeMessageState fills a state's extra parameters from a message's attachments before it is
 * written. The lookups by server id, like both write methods, lock the instance's monitor, and for
 * the file-transfer subtype they need both tokens to be present.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.MessageState;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStoreImpl;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Message;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class RcsMessageStateStoreImpl extends MessageStateStoreImpl
{

    private static final String LOG_TAG = RcsMessageStateStoreImpl.class.getSimpleName();

    // CHECKSTYLE:OFF
    @Inject
    public RcsMessageStateStoreImpl(Log log, @Named("rcs") MessageStateDatabaseHelper messageStateDatabaseHelper,
            MmConfigurable mmConfigurable, Provider<ContentValues> provider)
    {
        // Every dependency goes to the base store. The database helper is the one bound under the
        // "rcs" name.
        super(log, messageStateDatabaseHelper, mmConfigurable, provider);
    }
    // CHECKSTYLE:ON

    @SuppressLint("Recycle")
    private long insertMessageState(SQLiteDatabase db, MessageState state)
    {
        // Looks for an existing row with the same server id. Whether it finds one decides between
        // insert and update.
        Cursor c = db.query("message_state", new String[] {"_id"}, "server_id=?", new String[] {state.getServerId()}, null, null, null);

        // Despite its name, this holds the table's _id: the rowid from insert, or the _id read
        // from the found row.
        long clientId;

        // The extra parameters are copied into both the insert and the update, so content tokens
        // set by completeMessageState reach the row either way.
        ContentValues values = mContentValuesProvider.get();
        values.putAll(state.getExtraParameters());

        if (c.getCount() == 0)
        {
            // A new row is never created without a server id. The -1 makes add report failure,
            // while addBulk just moves on to the next state.
            if (null == state.getServerId())
            {
                // if it does not yet exist we must insert a server-id
                return -1;
            }
            values.put("client_id", state.getClientId());
            values.put("server_id", state.getServerId());
            // SQLiteDatabase.insert returns the new rowid, or -1 on error, which add turns into
            // false.
            clientId = db.insert("message_state", null, values);
        }
        else
        {
            // For an existing row only the extra columns are written, so its ids stay unchanged.
            // The update matches rows by the state's client id, not by the server id that was
            // searched.
            if (values.size() > 0)
            {
                db.update("message_state", values,
                        "client_id=?", new String[] {state.getClientId()});
            }

            // Moves to the first matching row. If the server id occurs more than once, the first
            // row's _id is returned.
            c.moveToNext();
            clientId = c.getLong(c.getColumnIndex("_id"));
        }
        return clientId;
    }

    /**
     * Returns true unless the write returned -1 or threw. Exceptions are logged, not passed on.
     */
    @Override
    public synchronized boolean add(MessageState state)
    {
        boolean success = false;
        long insertedId;
        try
        {
            SQLiteDatabase db = mMessageStateDatabaseHelper.getWritableDatabase();
            insertedId = insertMessageState(db, state);
        }
        catch (Exception e)
        {
            mLog.e(LOG_TAG, "There was a problem inserting the state of the message: ", e);
            insertedId = -1;
        }

        if (-1 != insertedId)
        {
            success = true;
        }
        return success;
    }

    @Override
    public synchronized void addBulk(ArrayList<MessageState> messageStates)
    {
        try
        {
            SQLiteDatabase db = mMessageStateDatabaseHelper.getWritableDatabase();
            // All states are written in one transaction. endTransaction in the finally block
            // commits only if setTransactionSuccessful was reached, so an exception on any state
            // rolls back the whole batch.
            db.beginTransaction();
            try
            {
                for (int i = 0; i < messageStates.size(); i++)
                {
                    MessageState messageState = messageStates.get(i);
                    // Per-state -1 results are ignored, so a state without a server id is skipped
                    // without aborting the batch.
                    insertMessageState(db, messageState);
                }
                db.setTransactionSuccessful();
            }
            finally
            {
                db.endTransaction();
            }
        }
        catch (Exception error)
        {
            // Failures are only logged, and the caller gets no signal that nothing was stored.
            mLog.e(LOG_TAG, "Exception during bulk insert to messages state database", error);
        }
    }

    /**
     * Maps each attachment type to a token column. For example, one "original" and one "thumbnail"
     * attachment fill both columns. Both branches read getOriginalContentToken, and a repeated
     * type keeps the last token.
     */
    @Override
    public void completeMessageState(MessageState msgState, Message dbMessage) throws MessageException {
        //process file attachments
        ContentValues values = mContentValuesProvider.get();
        for (Attachment attachment : dbMessage.getAttachmentList()) {
            String attachmentType = attachment.getType();
            if (attachmentType != null) {
                switch (attachmentType) {
                    case "original":
                        values.put("content_token_original_file", attachment.getOriginalContentToken());
                        break;
                    case "thumbnail":
                        values.put("content_token_thumbnail", attachment.getOriginalContentToken());
                        break;
                    default:
                        // An unknown type throws before setExtraParameters, so msgState keeps its
                        // previous extra parameters. Attachments with a null type are skipped.
                        throw new MessageException("This kind of attachment is not valid: " + attachmentType);
                }
            }
        }
        // Replaces the whole set of extra parameters rather than merging into it.
        msgState.setExtraParameters(values);
    }

    @Override
    public Cursor getAllMessageIdsCursor(int start, MessageType.Subtype subType)
    {
        // start selects a mode: 1 returns every client id; 2 returns, for FT, only rows holding
        // both tokens; any other value returns null. The caller owns and must close the cursor.
        switch(start)
        {
            case 1:return mMessageStateDatabaseHelper.getReadableDatabase().query("message_state", new String[] {
                    "client_id"}, null, null, null, null, null);
            case 2:return mMessageStateDatabaseHelper.getReadableDatabase().query("message_state", new String[] {
                    "client_id"}, subType.equals(MessageType.Subtype.FT) ? ("content_token_original_file" +
                    " IS NOT NULL AND " + "content_token_thumbnail" + " IS NOT NULL") : "", null, null, null, null);
            default:return null;
        }
    }

    @SuppressLint("Recycle")
    @Override
    public MessageState getByServerId(String serverId, MessageType.Subtype subType)
    {
        // Locks the same monitor as the synchronized add and addBulk, so reads do not interleave
        // with writes. The database object obtained here is closed when the try block exits.
        synchronized (RcsMessageStateStoreImpl.this)
        {
            try (SQLiteDatabase db = mMessageStateDatabaseHelper.getReadableDatabase()) {
                // For FT the row must also carry both tokens, so a transfer whose tokens are not
                // yet stored is reported as absent (null).
                Cursor c = db.query("message_state", new String[] {"client_id"},
                            "server_id" + "=?" + (subType.equals(MessageType.Subtype.FT) ? (" AND " + "content_token_original_file" + " IS NOT NULL AND " + "content_token_thumbnail" + " IS NOT NULL") : ""), new String[] {serverId}, null, null, null);

                MessageState messageState = null;
                if (c.moveToFirst())
                {
                    // The result holds only the client id and the given server id, with no extra
                    // parameters.
                    messageState = new MessageState(c.getString(0), serverId);
                }
                return messageState;
            }
        }
    }

    @SuppressLint("Recycle")
    public MessageState getCompleteMessageByServerId(String serverId)
    {
        synchronized (RcsMessageStateStoreImpl.this) {
            try (SQLiteDatabase db = mMessageStateDatabaseHelper.getReadableDatabase()) {
                // Reads both token columns whatever the subtype, so a row with missing tokens is
                // still returned and its null values are copied as they are.
                Cursor c = db.query("message_state", 
                    new String[]{"client_id", "content_token_original_file", "content_token_thumbnail"}, 
                    "server_id" + "=?", new String[]{serverId}, null, null, null);

                MessageState messageState = null;
                if (c.moveToFirst())
                {
                    // Columns are looked up by name because the projection holds three columns.
                    messageState = new MessageState(c.getString(c.getColumnIndex("client_id")), serverId);

                    ContentValues values = mContentValuesProvider.get();
                    values.put("content_token_original_file", c.getString(c.getColumnIndex("content_token_original_file")));
                    values.put("content_token_thumbnail", c.getString(c.getColumnIndex("content_token_thumbnail")));

                    messageState.setExtraParameters(values);
                }
                return messageState;
            }
        }
    }

    /**
     * Turns the local message id into the FT-prefixed client id with MessageType.RCS.addPrefix so
     * that it matches client_id. This read is not synchronized, and the caller must close the
     * cursor.
     */
    public Cursor retrieveServerAttachmentIds(Long localIdForMessage)
    {
        return mMessageStateDatabaseHelper.getReadableDatabase().query("message_state",
                new String[] {"content_token_original_file", "content_token_thumbnail"},
                "client_id" + "=?", new String[] {MessageType.RCS.addPrefix(localIdForMessage.toString(), MessageType.Subtype.FT)}, null, null,
                null);
    }
}
