/*
 * Presents two cursors with the same columns as one Cursor whose rows come out merged by one sort
 * column, ascending or descending, like the merge step of a merge sort. Each underlying cursor
 * keeps its own position, mIsCursorASelected records which one holds the current row, and the
 * typed value getters read from that cursor while column metadata comes from cursor A. The merged
 * position is computed from both positions, so the movement methods keep the unselected cursor on
 * the last row it supplied. Jumps to a position are made of single moveToNext or moveToPrevious
 * steps, sometimes restarting from the nearer end.
 */
package com.minonia.mobilecomponents.android.assetscanner.util;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

import com.minonia.android.util.Log;

import app.util.StringHashes;

public class SortedCursorWrapper implements Cursor {
    /**
     * Chooses which cursor the value getters read; comparing moves set it, and
     * setIsCursorASelected lets a caller override it.
     */
    private boolean mIsCursorASelected;

    /**
     * True merges largest-first, false smallest-first; when moving forward, ties go to cursor A in
     * both directions.
     */
    private boolean mIsSortingDesc;

    CursorWrapper mCursorAWrapper;

    CursorWrapper mCursorBWrapper;

    private Log mLog;

    private static final String LOG_TAG = "SortedCursorWrapper";

    /**
     * Set in moveToPosition and moveToPositionHelper; only used to log how long a positioning call
     * took.
     */
    private long mLastAccessTimeStamp;

    /**
     * Found in cursor A and reused for cursor B, so B must hold the sort column at the same index.
     */
    private int mSortingColumnIndex;

    private SortingColumnType mSortingColumnType;

    /**
     * Picks the typed getter for the sort column and therefore the boxed class the comparisons
     * see, such as Integer for INTEGER and Long for LONG; BLOB values compare as false in both
     * directions.
     */
    public enum SortingColumnType {
        FIELD_TYPE_BLOB,
        FIELD_TYPE_FLOAT,
        FIELD_TYPE_INTEGER,
        FIELD_TYPE_LONG,
        FIELD_TYPE_STRING;
    }

    /**
     * Wraps both cursors without moving them, so the merged position starts at -1 with A selected;
     * only cursor A is searched for columnName, and IllegalStateException is thrown when A lacks
     * it.
     */
    public SortedCursorWrapper(final Log log, final Cursor cursorA, final Cursor cursorB,
        final String columnName, final SortingColumnType sortingColumnType,
        final boolean isSortingDESC) {

        mIsCursorASelected = true;
        mLastAccessTimeStamp = System.currentTimeMillis();

        mLog = log;

        mCursorAWrapper = new CursorWrapper(cursorA);
        mCursorBWrapper = new CursorWrapper(cursorB);

        mIsSortingDesc = isSortingDESC;

        mLog.d(LOG_TAG, "c{A, B}: {%d, %d}, s{n, t, d}: {%s, %s, %b}", cursorA.getCount(), cursorB.getCount(),
                columnName, sortingColumnType, isSortingDESC);

        //
        //  Making sure cursor A really contains the column which the SortedCursorWrapper is going to sort by.
        //

        mSortingColumnIndex = mCursorAWrapper.getColumnIndex(columnName);

        if (mSortingColumnIndex < 0) {
            throw new IllegalStateException(StringHashes.concat("can't find sorting column: ", columnName));
        }

        mSortingColumnType = sortingColumnType;
    }

    /**
     * Ordering test for descending merges. A null value1 gives false and a non-null value1 against
     * a null value2 gives true, so an exhausted cursor, whose read returns null, loses to one with
     * rows left; values of different classes, and byte arrays, give false. Example: Long 7 against
     * Long 5 gives true, and "apple" against "Banana" gives false because case is ignored.
     */
    private boolean isValue1LargerThanOrEqualsValue2(final Object value1, final Object value2) {
        if (value1 == null) {
            return false;
        }

        if (value2 == null) {
            return true;
        }

        if (value1.getClass().getName().equalsIgnoreCase(value2.getClass().getName())) {
            if (value1 instanceof byte[]) {
                mLog.w(LOG_TAG, "value not comparable!");
            }
            else if (value1 instanceof Float) {
                return (Float) value1 >= (Float) value2;
            }
            else if (value1 instanceof Integer) {
                return (Integer) value1 >= (Integer) value2;
            }
            else if (value1 instanceof String) {
                return ((String) value1).compareToIgnoreCase((String) value2) >= 0;
            }
            else if (value1 instanceof Long) {
                return (Long) value1 >= (Long) value2;
            }
        }

        return false;
    }

    /**
     * Ascending counterpart with the same null, class and blob rules; Integer 3 against Integer 3
     * gives true, which is why ties pick cursor A.
     */
    private boolean isValue1LessThanOrEqualsValue2(final Object value1, final Object value2) {
        if (value1 == null) {
            return false;
        }

        if (value2 == null) {
            return true;
        }

        if (value1.getClass().getName().equalsIgnoreCase(value2.getClass().getName())) {
            if (value1 instanceof byte[]) {
                mLog.w(LOG_TAG, "value not comparable!");
            }
            else if (value1 instanceof Float) {
                return (Float) value1 <= (Float) value2;
            }
            else if (value1 instanceof Integer) {
                return (Integer) value1 <= (Integer) value2;
            }
            else if (value1 instanceof String) {
                return ((String) value1).compareToIgnoreCase((String) value2) <= 0;
            }
            else if (value1 instanceof Long) {
                return (Long) value1 <= (Long) value2;
            }
        }

        return false;
    }

    /**
     * Pulls each cursor from before-first onto its first row and from after-last onto its last, so
     * getPosition() is computed from on-row positions before moveToPositionHelper chooses a
     * direction.
     */
    private void moveToNearestTerminals() {
        if (mCursorAWrapper.isBeforeFirst()) {
            mCursorAWrapper.moveToFirst();
        }

        if (mCursorAWrapper.isAfterLast()) {
            mCursorAWrapper.moveToLast();
        }

        if (mCursorBWrapper.isBeforeFirst()) {
            mCursorBWrapper.moveToFirst();
        }

        if (mCursorBWrapper.isAfterLast()) {
            mCursorBWrapper.moveToLast();
        }
    }

    private boolean moveToNextA() {
        return mCursorAWrapper.moveToNext();
    }

    private boolean moveToNextB() {
        return mCursorBWrapper.moveToNext();
    }

    /**
     * Runs after both cursors moved to their next candidates: the one whose value comes first in
     * the sort order becomes selected and the other steps back, so it offers the same row again on
     * the next call. Example, ascending, A=4 and B=6: A is selected and B returns to its previous
     * row; from moveToFirst, that step leaves B before its first row.
     */
    private boolean moveToNextHelper(final Object value1, final Object value2) {
        if (mIsSortingDesc) {
            if (isValue1LargerThanOrEqualsValue2(value1, value2)) {
                mIsCursorASelected = true;

                moveToPreviousB();
            } else {
                mIsCursorASelected = false;

                moveToPreviousA();
            }
        } else {
            if (isValue1LessThanOrEqualsValue2(value1, value2)) {
                mIsCursorASelected = true;

                moveToPreviousB();
            } else {
                mIsCursorASelected = false;

                moveToPreviousA();
            }
        }

        return true;
    }

    /**
     * Both cursors on their last rows are first pushed past their ends, so the following
     * moveToPrevious calls read both last rows as candidates; the loop then steps back one merged
     * row at a time until getPosition() is no longer above the target.
     */
    private boolean moveToPositionBackwardHelper(final int position) {
        if (mCursorAWrapper.isLast() && mCursorBWrapper.isLast()) {
            mCursorAWrapper.moveToNext();

            mCursorBWrapper.moveToNext();
        }

        while (getPosition() > position) {
            moveToPrevious();
        }

        return true;
    }

    /**
     * Mirror of the backward helper: cursors both on their first rows are moved before the start
     * so moveToNext reads both first rows, then single steps continue until the target is reached.
     */
    private boolean moveToPositionForwardHelper(final int position) {
        if (mCursorAWrapper.isFirst() && mCursorBWrapper.isFirst()) {
            mCursorAWrapper.moveToPrevious();

            mCursorBWrapper.moveToPrevious();
        }

        while (getPosition() < position) {
            moveToNext();
        }

        return true;
    }

    private boolean moveToPreviousA() {
        return mCursorAWrapper.moveToPrevious();
    }

    private boolean moveToPreviousB() {
        return mCursorBWrapper.moveToPrevious();
    }

    /**
     * Runs after both cursors stepped back: ascending, when A's value is less than or equal to
     * B's, B becomes selected and A moves forward again, otherwise A is selected and B moves
     * forward; descending uses the larger-or-equal test instead. Example, ascending, A=2 and B=5:
     * B is selected and A returns to its former row.
     */
    private boolean moveToPreviousHelper(final Object value1, final Object value2) {
        if (mIsSortingDesc) {
            if (isValue1LargerThanOrEqualsValue2(value1, value2)) {
                mIsCursorASelected = false;

                moveToNextA();
            } else {
                mIsCursorASelected = true;

                moveToNextB();
            }
        } else {
            if (isValue1LessThanOrEqualsValue2(value1, value2)) {
                mIsCursorASelected = false;

                moveToNextA();
            } else {
                mIsCursorASelected = true;

                moveToNextB();
            }
        }

        return true;
    }

    /**
     * Off-row positions yield null, which the comparators treat as an exhausted cursor; otherwise
     * the getter matching mSortingColumnType is used, so both cursors yield the same boxed class.
     */
    private Object readCurrentSortingColumnValue(final CursorWrapper cursor) {
        if (cursor.isAfterLast() || cursor.isBeforeFirst()) {
            mLog.w(LOG_TAG, "readCurrentSortingColumnValue, wrapper {aL, bF}: {%b, %b}", cursor.isAfterLast(),
                    cursor.isBeforeFirst());

            return null;
        }

        if (SortingColumnType.FIELD_TYPE_BLOB == mSortingColumnType) {
            return cursor.getBlob(mSortingColumnIndex);
        }

        if (SortingColumnType.FIELD_TYPE_FLOAT == mSortingColumnType) {
            return cursor.getFloat(mSortingColumnIndex);
        }

        if (SortingColumnType.FIELD_TYPE_INTEGER == mSortingColumnType) {
            return cursor.getInt(mSortingColumnIndex);
        }

        if (SortingColumnType.FIELD_TYPE_STRING == mSortingColumnType) {
            return cursor.getString(mSortingColumnIndex);
        }

        if (SortingColumnType.FIELD_TYPE_LONG == mSortingColumnType) {
            return cursor.getLong(mSortingColumnIndex);
        }

        return null;
    }

    /**
     * These four readers move their cursor one row first and then read; a failed move returns null
     * and leaves the cursor past its end (or before its start), which the callers use to detect
     * exhaustion.
     */
    private Object readNextValueA() {
        if (mCursorAWrapper.moveToNext()) {
            return readCurrentSortingColumnValue(mCursorAWrapper);
        }

        return null;
    }

    private Object readNextValueB() {
        if (mCursorBWrapper.moveToNext()) {
            return readCurrentSortingColumnValue(mCursorBWrapper);
        }

        return null;
    }

    private Object readPreviousValueA() {
        if (mCursorAWrapper.moveToPrevious()) {
            return readCurrentSortingColumnValue(mCursorAWrapper);
        }

        return null;
    }

    private Object readPreviousValueB() {
        if (mCursorBWrapper.moveToPrevious()) {
            return readCurrentSortingColumnValue(mCursorBWrapper);
        }

        return null;
    }

    /**
     * CursorWrapper.close closes the cursor it wraps, so both source cursors are released here.
     */
    @Override
    public void close() {
        mCursorAWrapper.close();

        mCursorBWrapper.close();
    }

    /**
     * Typed value getters forward to the cursor mIsCursorASelected names, passing the column index
     * unchanged.
     */
    @Override
    public void copyStringToBuffer(final int columnIndex, final CharArrayBuffer buffer) {
        if (mIsCursorASelected) {
            mCursorAWrapper.copyStringToBuffer(columnIndex, buffer);
        } else {
            mCursorBWrapper.copyStringToBuffer(columnIndex, buffer);
        }
    }

    public Bundle createBundle() {
        return new Bundle();
    }

    @Override
    public void deactivate() {
        mCursorAWrapper.deactivate();

        mCursorBWrapper.deactivate();
    }

    @Override
    public byte[] getBlob(final int columnIndex) {
        if (mIsCursorASelected) {
            return mCursorAWrapper.getBlob(columnIndex);
        }

        return mCursorBWrapper.getBlob(columnIndex);
    }

    /**
     * Column metadata comes from cursor A alone, relying on both cursors sharing one column
     * layout.
     */
    @Override
    public int getColumnCount() {
        return mCursorAWrapper.getColumnCount();
    }

    @Override
    public int getColumnIndex(final String columnName) {
        return mCursorAWrapper.getColumnIndex(columnName);
    }

    @Override
    public int getColumnIndexOrThrow(final String columnName) {
        return mCursorAWrapper.getColumnIndexOrThrow(columnName);
    }

    @Override
    public String getColumnName(final int columnIndex) {
        return mCursorAWrapper.getColumnName(columnIndex);
    }

    @Override
    public String[] getColumnNames() {
        return mCursorAWrapper.getColumnNames();
    }

    /**
     * Merged count is the sum; 3 rows in A and 4 in B give 7.
     */
    @Override
    public int getCount() {
        return mCursorAWrapper.getCount() + mCursorBWrapper.getCount();
    }

    @Override
    public double getDouble(final int columnIndex) {
        if (mIsCursorASelected) {
            return mCursorAWrapper.getDouble(columnIndex);
        }

        return mCursorBWrapper.getDouble(columnIndex);
    }

    /**
     * A's extras go in first and B's after, so on a shared key B's value wins.
     */
    @Override
    public Bundle getExtras() {
        final Bundle rt = createBundle();
        final Bundle extraA = mCursorAWrapper.getExtras();
        final Bundle extraB = mCursorBWrapper.getExtras();

        rt.putAll(extraA);
        if (extraB != null) {
            rt.putAll(extraB);
        }

        return rt;
    }

    @Override
    public float getFloat(final int columnIndex) {
        if (mIsCursorASelected) {
            return mCursorAWrapper.getFloat(columnIndex);
        }

        return mCursorBWrapper.getFloat(columnIndex);
    }

    @Override
    public int getInt(final int columnIndex) {
        if (mIsCursorASelected) {
            return mCursorAWrapper.getInt(columnIndex);
        }

        return mCursorBWrapper.getInt(columnIndex);
    }

    @Override
    public long getLong(final int columnIndex) {
        if (mIsCursorASelected) {
            return mCursorAWrapper.getLong(columnIndex);
        }

        return mCursorBWrapper.getLong(columnIndex);
    }

    @Override
    public Uri getNotificationUri() {
        return null;
    }

    /**
     * Each cursor's position equals the rows used from it minus one; the selected cursor sits on
     * the current row and the other on its last used row, so the sum plus one is the merged index.
     * Example: A selected at 2 and B at 1 means 3 rows from A and 2 from B are used, giving 2 + 1
     * + 1 = 4, the fifth merged row; before any move both are -1, giving -1.
     */
    @Override
    public int getPosition() {
        return mCursorAWrapper.getPosition() + mCursorBWrapper.getPosition() + 1;
    }

    @Override
    public short getShort(final int columnIndex) {
        if (mIsCursorASelected) {
            return mCursorAWrapper.getShort(columnIndex);
        }

        return mCursorBWrapper.getShort(columnIndex);
    }

    @Override
    public String getString(final int columnIndex) {
        if (mIsCursorASelected) {
            return mCursorAWrapper.getString(columnIndex);
        }

        return mCursorBWrapper.getString(columnIndex);
    }

    @Override
    public int getType(final int columnIndex) {
        return mCursorAWrapper.getType(columnIndex);
    }

    @Override
    public boolean getWantsAllOnMoveCalls() {
        return mCursorAWrapper.getWantsAllOnMoveCalls() && mCursorBWrapper.getWantsAllOnMoveCalls();
    }

    /**
     * True only when both cursors are past their ends; isBeforeFirst, isFirst and isLast likewise
     * need both cursors.
     */
    @Override
    public boolean isAfterLast() {
        return mCursorAWrapper.isAfterLast() && mCursorBWrapper.isAfterLast();
    }

    @Override
    public boolean isBeforeFirst() {
        return mCursorAWrapper.isBeforeFirst() && mCursorBWrapper.isBeforeFirst();
    }

    @Override
    public boolean isClosed() {
        return mCursorAWrapper.isClosed() && mCursorBWrapper.isClosed();
    }

    public boolean isCursorASelected() {
        return mIsCursorASelected;
    }

    @Override
    public boolean isFirst() {
        return mCursorAWrapper.isFirst() && mCursorBWrapper.isFirst();
    }

    @Override
    public boolean isLast() {
        return mCursorAWrapper.isLast() && mCursorBWrapper.isLast();
    }

    @Override
    public boolean isNull(final int columnIndex) {
        return mCursorAWrapper.isNull(columnIndex) && mCursorAWrapper.isNull(columnIndex);
    }

    /*
     * (non-Javadoc)
     * @see android.database.Cursor#move(int)
     */
    @Override
    public boolean move(final int offset) {
        // The offset is relative to getPosition(), except before the first row, where it is taken
        // as an absolute index; from position 3, move(2) targets 5 and succeeds only if getCount()
        // exceeds 5.
        int theOffset = offset;

        final int currentPos = getPosition();

        if (currentPos >= 0) {
            theOffset += currentPos;
        }

        mLog.d(LOG_TAG, "move, position: %d", theOffset);

        if (getCount() > theOffset && theOffset >= 0) {
            return moveToPositionHelper(theOffset);
        }

        return false;
    }

    @Override
    public boolean moveToFirst() {
        // An empty merge has no first row; with one cursor empty, its read returns null and the
        // other cursor wins the comparison.
        if (mCursorAWrapper.getCount() == 0 && mCursorBWrapper.getCount() == 0) {
            return false;
        }

        mCursorAWrapper.moveToFirst();

        mCursorBWrapper.moveToFirst();

        // Both cursors are on row 0, so the helper selects the one whose first value leads in the
        // sort order and moves the other before its first row, leaving getPosition() at 0.
        return moveToNextHelper(readCurrentSortingColumnValue(mCursorAWrapper),
            readCurrentSortingColumnValue(mCursorBWrapper));
    }

    @Override
    public boolean moveToLast() {
        if (mCursorAWrapper.getCount() == 0 && mCursorBWrapper.getCount() == 0) {
            return false;
        }

        mCursorAWrapper.moveToLast();

        mCursorBWrapper.moveToLast();

        // Both cursors are on their last rows; the helper selects one and moves the other forward
        // past its end.
        return moveToPreviousHelper(readCurrentSortingColumnValue(mCursorAWrapper),
            readCurrentSortingColumnValue(mCursorBWrapper));
    }

    @Override
    public boolean moveToNext() {
        if (mCursorBWrapper.isAfterLast() && mCursorAWrapper.isAfterLast()) {
            return false;
        }

        // With only one cursor past its end, the other advances alone without any comparison.
        if (mCursorBWrapper.isAfterLast()) {
            return mCursorAWrapper.moveToNext();
        }

        if (mCursorAWrapper.isAfterLast()) {
            return mCursorBWrapper.moveToNext();
        }

        // Both cursors advance before comparing; moveToNextHelper then steps the losing one back.
        final Object valueNextA = readNextValueA();

        final Object valueNextB = readNextValueB();

        if (valueNextA == null && valueNextB == null) {
            mLog.w(LOG_TAG, "moveToNext, both now reach afterLast");

            return true;
        }

        return moveToNextHelper(valueNextA, valueNextB);
    }

    @Override
    public boolean moveToPosition(final int position) {
        // Stamped here so the closing log reports how long the whole positioning call took.
        mLastAccessTimeStamp = System.currentTimeMillis();

        mLog.d(LOG_TAG, "-->moveToPosition.called, position: %d", position);

        //
        //  If the MI want to access an out of the boundary position.
        //

        if (getCount() <= position || position < 0) {
            return false;
        }

        final int currentPos = getPosition();

        if (currentPos == position) {
            return true;
        }

        // Position 0 goes through moveToFirst, which redoes the first-row comparison instead of
        // walking.
        if (position == 0) {
            return moveToFirst();
        }

        boolean result;

        result = moveToPositionHelper(position);

        mLog.d(LOG_TAG, "<--moveToPosition, t: %dms, {cPos, ePos, ASelected, APos, BPos}: {%d, %d, %b, %d, %d}",
                System.currentTimeMillis() - mLastAccessTimeStamp, getPosition(), position, mIsCursorASelected,
                mCursorAWrapper.getPosition(), mCursorBWrapper.getPosition());

        return result;
    }

    public boolean moveToPositionHelper(final int position) {
        boolean result = false;

        mLastAccessTimeStamp = System.currentTimeMillis();

        // Pulling cursors onto rows first keeps currentPos usable when a cursor is before its
        // start or past its end.
        moveToNearestTerminals();

        final int currentPos = getPosition();
        final int countSum = getCount();

        if (currentPos == 0) {
            //
            //  If start from begin and move forward, we should detect whether we should move forward do travel to the position or move backward to the end 
            //  to travel the position
            //

            if (Math.abs(position) > Math.abs(countSum - position)) {
                // From the start, when the target lies nearer the end, both cursors jump to their
                // last rows and the walk goes backward; with 10 rows and position 7, 7 > 3, so the
                // walk starts from the end.
                mCursorAWrapper.moveToLast();

                mCursorBWrapper.moveToLast();
            }
        } else if (currentPos == countSum - 1) {
            //
            //  If start from the end and move backward, we should detect whether we should move backward do travel to the position or move forward to the end 
            //  to travel the position
            //

            //
            //  Counting from the last position.
            //

            final int distanceA = position - currentPos;

            // At the end, the walk restarts from the first rows when |position - currentPos| is
            // below countSum - position; 10 rows at position 9 with target 2 give 7 against 8, so
            // both cursors go to their first rows.
            final int distanceB = countSum - position;

            if (Math.abs(distanceA) < Math.abs(distanceB)) {
                mCursorAWrapper.moveToFirst();

                mCursorBWrapper.moveToFirst();
            }
        }

        if (getPosition() < position) {
            mLog.d(LOG_TAG, "moveToPositionHelper, move forward detected");

            result = moveToPositionForwardHelper(position);
        } else {
            mLog.d(LOG_TAG, "moveToPositionHelper, move backward detected");

            result = moveToPositionBackwardHelper(position);
        }

        return result;
    }

    @Override
    public boolean moveToPrevious() {
        // Mirrors moveToNext: with one cursor before its start only the other steps back,
        // otherwise both step back and moveToPreviousHelper decides.
        if (mCursorBWrapper.isBeforeFirst() && mCursorAWrapper.isBeforeFirst()) {
            return false;
        }

        if (mCursorBWrapper.isBeforeFirst()) {
            return mCursorAWrapper.moveToPrevious();
        }

        if (mCursorAWrapper.isBeforeFirst()) {
            return mCursorBWrapper.moveToPrevious();
        }

        final Object valuePreviousA = readPreviousValueA();

        final Object valuePreviousB = readPreviousValueB();

        if (valuePreviousA == null && valuePreviousB == null) {
            mLog.w(LOG_TAG, "moveToPrevious, both now reach BeforeFirst");

            return true;
        }

        return moveToPreviousHelper(valuePreviousA, valuePreviousB);
    }

    @Override
    public void registerContentObserver(final ContentObserver observer) {
        // Registered on both cursors so a change in either reaches the same observer.
        mCursorAWrapper.registerContentObserver(observer);

        mCursorBWrapper.registerContentObserver(observer);
    }

    @Override
    public void registerDataSetObserver(final DataSetObserver observer) {
        mCursorAWrapper.registerDataSetObserver(observer);

        mCursorBWrapper.registerDataSetObserver(observer);
    }

    @Override
    public boolean requery() {
        // The && short-circuits, so B is requeried only when A's requery returns true.
        return mCursorAWrapper.requery() && mCursorBWrapper.requery();
    }

    @Override
    public Bundle respond(final Bundle extras) {
        return null;
    }

    @Override public void setExtras(final Bundle extras) {

    }

    /**
     * Changes which cursor the getters read without moving either cursor; the next comparing move
     * sets the flag again.
     */
    public void setIsCursorASelected(final boolean isCursorASelected) {
        mIsCursorASelected = isCursorASelected;
    }

    @Override
    public void setNotificationUri(final ContentResolver cr, final Uri uri) {
        mCursorAWrapper.setNotificationUri(cr, uri);

        mCursorBWrapper.setNotificationUri(cr, uri);
    }

    @Override
    public void unregisterContentObserver(final ContentObserver observer) {
        mCursorAWrapper.unregisterContentObserver(observer);

        mCursorBWrapper.unregisterContentObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(final DataSetObserver observer) {
        mCursorAWrapper.unregisterDataSetObserver(observer);

        mCursorBWrapper.unregisterDataSetObserver(observer);
    }

}
