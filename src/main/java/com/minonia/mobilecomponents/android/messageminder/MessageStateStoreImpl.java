/*
 * Stores pairs of client and server message ids in the message_state SQLite table and reads them
 * back by either id, as a filtered list, as a row count or page by page. Every read and write goes
 * through the injected database helper, and add and addBulk take a fresh ContentValues from the
 * injected provider for each row. Most public operations are synchronized on the store, so they do
 * not interleave with each other. The paging iterator keeps one cursor open across calls, loads
 * mPageSize rows at a time into a list, and closes the cursor once the last row is read or a query
 * fails.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Provider;

/**
 * An implementation of {@code MessageStateStore} that uses a database for persistence.
 *
 */
public class MessageStateStoreImpl implements MessageStateStore {
    private static final String LOG_TAG = "MessageStateStoreImpl";

    public static final int SIMPLE_FILTER = 1;
    public static final int SPECIAL_FILTER = 2;
    protected final MessageStateDatabaseHelper mMessageStateDatabaseHelper;
    protected final Log mLog;
    /**
     * Number of rows per iterator page; set only in the constructor from configuration, so later
     * configuration changes do not reach an existing store.
     */
    private int mPageSize;
    /**
     * Supplies the ContentValues for each inserted row; add and addBulk call get() once per row.
     */
    protected final Provider<ContentValues> mContentValuesProvider;

    /**************************************************************************
     * CONSTRUCTORS
     **************************************************************************/

    public MessageStateStoreImpl(Log log, MessageStateDatabaseHelper messageStateDatabaseHelper,
                                 MmConfigurable mmConfigurable, Provider<ContentValues> messageContentValuesProvider) {
        mLog = log;
        mMessageStateDatabaseHelper = messageStateDatabaseHelper;
        mPageSize = mmConfigurable.getMessagesDBPageSize();
        mContentValuesProvider = messageContentValuesProvider;
    }

    /**************************************************************************
     * MessageStateStore OPERATIONS
     **************************************************************************/

    @Override
    public synchronized boolean add(MessageState ms) {
        boolean rid = false;

        try {
            SQLiteDatabase database = mMessageStateDatabaseHelper.getWritableDatabase();
            ContentValues values = mContentValuesProvider.get();
            values.put("client_id", ms.getClientId());
            values.put("server_id", ms.getServerId());
            // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, so a
            // failed insert yields false; an exception, such as one from opening the database, is
            // logged and also yields false.
            rid = -1 != database.insert("message_state", null, values);
        } catch (Exception e) {
            mLog.e(LOG_TAG, "ERROR in add", e);
        }
        return rid;
    }

    @Override
    public synchronized void addBulk(ArrayList<MessageState> list) {
        try {
            SQLiteDatabase database = mMessageStateDatabaseHelper.getWritableDatabase();
            // All inserts of one call share a transaction, so the rows are committed together, or
            // none of them are if an exception is thrown before setTransactionSuccessful.
            database.beginTransaction();
            try {
                for (int i = 0; i < list.size(); i++) {
                    MessageState ms = list.get(i);
                    ContentValues values = mContentValuesProvider.get();
                    values.put("client_id", ms.getClientId());
                    values.put("server_id", ms.getServerId());
                    // The return value is not checked, so a row whose insert returns -1 is left
                    // out while the rest of the batch still commits.
                    database.insert("message_state", null, values);
                }
                database.setTransactionSuccessful();
            } finally {
                // Runs whether or not the loop threw; it commits only when
                // setTransactionSuccessful was reached and otherwise rolls back, and the exception
                // then reaches the outer catch, where it is logged.
                database.endTransaction();
            }
        } catch (Exception e) {
            mLog.e(LOG_TAG, "Exception during bulk insert to messages state database", e);
        }
    }

    @Override
    public synchronized void clear() {
        mLog.d(LOG_TAG, "clear() : %s", mMessageStateDatabaseHelper.getName());

        try {
            SQLiteDatabase database = mMessageStateDatabaseHelper.getWritableDatabase();
            // A null where clause deletes every row in the table.
            database.delete("message_state", null, null);
        } catch (Exception e) {
            mLog.e(LOG_TAG, "ERROR in delete", e);
        }
    }

    @Override
    public void closeDatabase() {
        SQLiteDatabase database = mMessageStateDatabaseHelper.getReadableDatabase();

        if (database != null) {
            database.close();
        }
    }

    @Override
    public void completeMessageState(MessageState ms, Message message) throws MessageException {
        // This doesn't need to add any extra info.
        mLog.i(LOG_TAG, "This doesn't need to add any extra info.");
    }

    @Override
    public Cursor getAllMessageIdsCursor(final int startIndex, final MessageType.Subtype subtype) {
        Cursor messagesCursor;
        SQLiteDatabase clientDatabase = mMessageStateDatabaseHelper.getReadableDatabase();
        // Returns an open cursor over the client_id column of every row, with no ordering clause;
        // closing it is left to the caller.
        messagesCursor = clientDatabase.query("message_state",
                                                new String[] {"client_id"},
                                                null,
                                                null,
                                                null,
                                                null,
                                                null);

        return messagesCursor;
    }

    @Override
    public synchronized MessageState getByClientId(String clientId) {
        MessageState mState;
        Cursor cursor = null;

        try {
            SQLiteDatabase database = mMessageStateDatabaseHelper.getReadableDatabase();

            // If several rows share the client id, only the first is used; exceptions propagate to
            // the caller after the finally block closes the cursor.
            cursor = database.query("message_state", new String[]{
                            "server_id"},
                            "client_id=?",
                            new String[]{clientId}, null, null, null);

            boolean foundItem = cursor.moveToFirst();

            if (foundItem) {
                // Column 0 is server_id here because it is the only column requested; a SQL NULL
                // becomes a null server id.
                mState = new MessageState(clientId, getServerId(cursor, 0));
            } else {
                mState = null;
            }
        } finally {
            safeClose(cursor);
        }
        return mState;
    }

    @Override
    public synchronized MessageState getByServerId(String serverId, MessageType.Subtype subtype) {
        MessageState messageState;
        Cursor cursor = null;

        try {
            SQLiteDatabase database = mMessageStateDatabaseHelper.getReadableDatabase();

            cursor = database.query("message_state", new String[]{
                            "client_id"},
                            "server_id=?",
                            new String[]{serverId},
                            null,
                            null,
                            null);

            boolean foundItem = cursor.moveToFirst();

            if (foundItem) {
                // The returned state reuses the serverId argument instead of reading it back from
                // the row.
                String clientId = cursor.getString(0);
                messageState = new MessageState(clientId, serverId);
            } else {
                messageState = null;
            }
        } finally {
            safeClose(cursor);
        }
        return messageState;
    }

    @Override
    public synchronized MessageStateIterator getMessageStateIterator() {
        // Each iterator owns its cursor and current page. Only creating it is synchronized, so
        // hasNext and next run without the store's lock. mSuccessfulQueryPerformed records that
        // the query has run, mHaveProcessedAllStates that no unread rows remain, and
        // mErrorOccurred that a query or read failed; either of the last two closes the cursor.
        return new MessageStateIterator() {
            private Cursor mCursor;
            private boolean mSuccessfulQueryPerformed;
            private SQLiteDatabase mSqLiteDatabase;
            private ArrayList<MessageState> mMessageStates;
            private int mMessageStateIndex;
            private boolean mErrorOccurred;
            private boolean mHaveProcessedAllStates;

            /**
             * This method gets the message states from the database and returns some of them. If there
             * are any exceptions it throws a MessageException. This method will retrieve the results from the database
             * "lazily". The minimum number of columns are retrieved from the database, only enough to create
             * message states for a page of messages. If a result set has more messages than one
             * page then a subsequent call will retrieve additional messages. Messages are cached and returned
             * to the caller. When the last cursor is exhausted the {@code Cursor} is closed.
             *
             * @return {@code true} if more messages are returned.
             */
            private boolean getMessageStates() throws MessageException {
                // First call: run the query once and load the first page; later calls keep reading
                // the same open cursor.
                if (!mSuccessfulQueryPerformed) {
                    mSqLiteDatabase = mMessageStateDatabaseHelper.getReadableDatabase();
                    mCursor = null;

                    try {
                        mCursor = mSqLiteDatabase.query("message_state", new String[]{
                                                        "client_id",
                                                        "server_id"},
                                                        null,
                                                        null,
                                                        null,
                                                        null,
                                                        null);

                        // A null cursor counts as a failure: the throw is caught below, which sets
                        // mErrorOccurred and rewraps it.
                        if (mCursor == null) {
                            throw new MessageException();
                        }

                        mSuccessfulQueryPerformed = true;

                        // If the retrieved query has at least one message go process them
                        // now.  Otherwise, lets not try to process any messages.
                        if (mCursor.getCount() > 0) {
                            processAll();
                            return true;
                        }

                        // An empty table marks the iterator finished at once, so the finally block
                        // closes the cursor and the caller sees false.
                        mHaveProcessedAllStates = true;

                        return false;
                    } catch (Exception e) {
                        mErrorOccurred = true;
                        throw new MessageException(e);
                    } finally {
                        // The cursor stays open while pages remain, because later calls continue
                        // from its current position; it is closed only after the last page or a
                        // failure.
                        if (mHaveProcessedAllStates || mErrorOccurred) {
                            closeCursor(MessageStateStoreImpl.this, mCursor);
                        }
                    }
                } else if (!mHaveProcessedAllStates) {
                    // Later calls read the next page from where the previous page stopped.
                    try {
                        processAll();
                        return true;

                    } catch (Exception e) {
                        mErrorOccurred = true;
                        throw new MessageException(e);
                    } finally {
                        if (mHaveProcessedAllStates || mErrorOccurred) {
                            closeCursor(MessageStateStoreImpl.this, mCursor);
                        }
                    }
                } else {
                    // Every row has been handed out and the cursor is closed, so there is nothing
                    // more to load.
                    return false;
                }
            }

            // Replaces the current page with up to mPageSize rows read from the cursor's current
            // position, then resets the read index so next starts at the page's first row.
            private void processAll() {
                // Create internal ArrayList to hold MessageState
                // instances for this cursor.
                mMessageStates = new ArrayList<>();

                // Traverse the cursor to get the MessageState
                // object. Then set the internal message index to
                // 0. This cursor, depending on how many rows the
                // search returned, can be from 1 to many rows. The
                // internal page size will only hold as many rows as
                // the have been configured and after traversing
                // these rows from the cursor the MessageState
                // internal store will contain those items as
                // MessageState objects.
                for (int i = 0; i < mPageSize && mCursor.moveToNext(); ++i) {
                    mMessageStates.add(new MessageState(mCursor.getString(0), readServerId(MessageStateStoreImpl.this, mCursor)));
                }

                // Check to see whether this cursor is the last cursor
                // or the current cursor is after the last
                // cursor. Depending on the results of either call the
                // store will go ahead and processed all the
                // MessageState items in this store and not go back to
                // the cursor.
                if (mCursor.isLast() || mCursor.isAfterLast()) {
                    // With mPageSize 2 and 5 rows, the third page reads row 4, then moveToNext
                    // fails and leaves the cursor after the last row. With 4 rows, the second page
                    // stops on row 3, which isLast reports, so no further, empty page is loaded.
                    mHaveProcessedAllStates = true;
                }

                mMessageStateIndex = 0;
            }

            @Override
            public boolean hasNext() throws MessageException {
                // When no page is held, this loads the next one as a side effect, so calling
                // hasNext before next neither skips nor repeats rows.
                return mMessageStates != null || getMessageStates();
            }

            @Override
            public MessageState next() throws MessageException {
                if (mMessageStates == null) {
                    boolean ok = getMessageStates();

                    if (!ok) {
                        // Reached when the table is empty or every row has already been returned.
                        throw new NoSuchElementException();
                    }
                }

                MessageState state = mMessageStates.get(mMessageStateIndex++);

                // Dropping a fully read page makes the next hasNext or next call load the
                // following page.
                if (mMessageStateIndex == mMessageStates.size()) {
                    mMessageStates = null;
                    mMessageStateIndex = 0;
                }

                return state;
            }
        };
    }

    @Override
    public List<MessageState> getMessagesOtherThan(String clientIds) {
        List<MessageState> serverMessageList = createArrayList();
        Cursor cursor = null;

        try {
            SQLiteDatabase clientDatabase = mMessageStateDatabaseHelper.getReadableDatabase();

            // clientIds is appended as SQL text right after NOT IN, so it has to be a
            // parenthesised list already: ('a','b') gives client_id NOT IN ('a','b'). A null or
            // empty string selects every row.
            String selection = (clientIds != null && clientIds.length() > 0) ? "client_id NOT IN " + clientIds : null;

            cursor = clientDatabase.query("message_state",
                    new String[]{"client_id", "server_id"},
                    selection, null, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Both columns go through getServerId so that a NULL in either becomes null;
                    // column 0 is client_id and column 1 is server_id.
                    MessageState state = new MessageState(getServerId(cursor, 0), getServerId(cursor, 1));

                    serverMessageList.add(state);
                }
            } else {
                mLog.e(LOG_TAG, "Error occurred checking for message");
            }
        } finally {
            safeClose(cursor);
        }

        return serverMessageList;
    }

    public ArrayList createArrayList() {
        return new ArrayList();
    }

    @Override
    public synchronized void remove(MessageState state) {
        try {
            String where;
            String[] args;

            String serverId = state.getServerId();
            String clientId = state.getClientId();
            // In SQL, comparing NULL with = is never true, so a null id has to be matched with IS
            // NULL; for example, client id c1 with a null server id gives client_id=? and
            // server_id IS NULL with the arguments {c1}.
            if (serverId == null && clientId != null) {
                where = "client_id=? and server_id IS NULL";
                args = new String[]{clientId};
            } else if (serverId != null && clientId == null) {
                where = "client_id IS NULL and server_id=?";
                args = new String[]{serverId};
            } else if (serverId != null && clientId != null) {
                where = "client_id=? and server_id=?";
                args = new String[]{clientId, serverId};
            } else {
                where = "client_id IS NULL and server_id IS NULL";
                args = null;
            }

            SQLiteDatabase database = mMessageStateDatabaseHelper.getWritableDatabase();

            // Deletes every row with this exact pair, duplicates included; errors are logged, not
            // thrown.
            database.delete("message_state", where, args);
        } catch (Exception e) {
            mLog.e(LOG_TAG, "ERROR in remove", e);
        }
    }

    @Override
    public synchronized int size() throws MessageException {
        Cursor messagesCursor = null;
        try {
            SQLiteDatabase messageStateDatabase = mMessageStateDatabaseHelper.getReadableDatabase();
            // Counts rows by loading all columns of the table into a cursor and reading its count;
            // the cursor is closed in the finally block.
            messagesCursor = messageStateDatabase.query("message_state", null, null, null, null, null, null);

            if (messagesCursor == null) {
                throw new MessageException();
            }
            return messagesCursor.getCount();
        } finally {
            safeClose(messagesCursor);
        }
    }

    /**************************************************************************
     * HELPER METHODS
     **************************************************************************/

    public static int getPageSize(MessageStateStoreImpl store) {
        return store.mPageSize;
    }

    public static String readServerId(MessageStateStoreImpl store, Cursor cursor) {
        // Reads column 1 as the server id and maps SQL NULL to null; the iterator calls it on
        // queries whose second column is server_id.
        return store.getServerId(cursor, 1);
    }

    private String getServerId(Cursor cursor, int serverColumnIndex) {
        String serverId;

        // isNull is checked first, so a NULL column yields null explicitly instead of depending on
        // how getString treats NULL.
        if (cursor.isNull(serverColumnIndex)) {
            serverId = null;
        } else {
            serverId = cursor.getString(serverColumnIndex);
        }

        return serverId;
    }

    public static void closeCursor(MessageStateStoreImpl store, Cursor cursor) {
        // A null cursor is ignored, so callers may pass one whose query never returned.
        store.safeClose(cursor);
    }

    private void safeClose(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
