/*
 * Enumerates SMS rows from a content provider and produces one scan object per row. open builds a
 * selection from the inherited base message ID, specified IDs, message boxes and base timestamp,
 * then queries the provider ordered by date. findNext moves the cursor to a running index and
 * wraps that row. open must run first, because findNext returns null without a cursor. close
 * releases the cursor and zeroes the index and progress.
 */
package com.zenrivio.dsf.scan.impl;

import android.content.Context;
import android.database.Cursor;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.ScanObj;

import java.util.ArrayList;
import java.util.List;

public class SmsMessageEnumerator extends MessageBaseEnumerator {
    private static final String TAG = "SmsMessageEnumerator";

    private Cursor mCursor = null;

    public SmsMessageEnumerator(Context cxt) {
        super(cxt, "content://sms/");
    }

    public SmsMessageEnumerator(Context cxt, int baseMsgID) {
        super(cxt, "content://sms/");
        this.mBaseMessageID = baseMsgID;
    }

    /**
     * Unlike the other constructors, this one queries the given URI instead of the SMS root.
     */
    public SmsMessageEnumerator(Context cxt, String uri, long baseTimeStamp) {
        super(cxt, uri);
        this.mBaseTimeStamp = baseTimeStamp;
    }

    public SmsMessageEnumerator(Context cxt, List<Integer> msgBoxs, List<String> specifiedIDs) {
        super(cxt, "content://sms/");
        this.mSpecifiedIDs = specifiedIDs;
        this.mSpecifiedMsgBoxes = msgBoxs;
    }

    @Override
    public void close() {
        mScanObjIndex = 0;
        mCurrentProgress = 0;
        if (mCursor != null) {
            mCursor.close();
            mCursor = null;
        }
    }

    /**
     * Returns null when the cursor is missing, every row has been read, or a read throws (the
     * exception is logged). Each success advances the index and sets progress; for example, the
     * third row of four gives 3/4 = 0.75.
     */
    @Override
    public ScanObj findNext() {
        if (mContext == null || mUri == null) {
            return null;
        }

        if (null == mCursor) {
            return null;
        }

        ScanObj obj = null;
        try {
            int nCount = mCursor.getCount();
            if (mScanObjIndex < nCount) {
                if (mCursor.moveToPosition(mScanObjIndex)) {
                    obj = new SmsMessageScanObj(mContext, mCursor);
                    ++mScanObjIndex;
                    mCurrentProgress = (float) mScanObjIndex / nCount;
                }
            }
        } catch (Exception e) {
            McLog.INSTANCE.d(TAG, e, "findNext()");
        }

        return obj;
    }

    @Override
    public String getEnumeratorName() {
        return this.getClass().getName();
    }

    @Override
    public String getSupportedContentType() {
        return ContentType.SMS.getTypeString();
    }

    @Override
    public void open() {
        if (mContext == null || mUri == null) {
            return;
        }

        if (mCursor != null) {
            mCursor.close();
        }

        StringBuilder sb = new StringBuilder();
        ArrayList<String> argList = new ArrayList<String>();
        StringBuilder orderBy = new StringBuilder();

        // A positive base message ID takes precedence over the specified-ID list, and the two are
        // never combined.
        if (0 < mBaseMessageID) {
            sb.append("_id>? ");
            argList.add(String.valueOf(mBaseMessageID));
        } else if (null != mSpecifiedIDs && 0 < mSpecifiedIDs.size()) {
            sb.append("(");
            for (int i = 0; i < mSpecifiedIDs.size(); ++i) {
                if (0 != i) {
                    sb.append(" or ");
                }
                sb.append("_id=?");
                argList.add(mSpecifiedIDs.get(i));
            }
            sb.append(")");
        }

        // Example: with no base ID, IDs "5" and "9", box 1 and a negative timestamp, the selection
        // is "(_id=? or _id=?) and (type=?)" with arguments "5", "9", "1".
        if (null != mSpecifiedMsgBoxes && 0 < mSpecifiedMsgBoxes.size()) {
            if (0 < sb.length()) {
                sb.append(" and ");
            }

            sb.append("(");
            for (int i = 0; i < mSpecifiedMsgBoxes.size(); ++i) {
                if (0 != i) {
                    sb.append(" or ");
                }
                sb.append("type=?");
                argList.add(String.valueOf(mSpecifiedMsgBoxes.get(i)));
            }
            sb.append(")");
        }

        // A timestamp of zero or more adds a strict lower bound on date, and a negative one adds
        // no date condition.
        if (0 <= mBaseTimeStamp) {
            if (0 < sb.length()) {
                sb.append(" and ");
            }

            sb.append("date>?");

            argList.add(String.valueOf(mBaseTimeStamp));
        }

        // sort by date asc.
        orderBy.append("date");
        // Because -1000 is negative, this descending order always comes without a date condition.
        if (-1000 == mBaseTimeStamp) {
            // sort by date desc.
            orderBy.append(" DESC");
        }

        // A failed query is only logged, and the index is reset either way.
        try {
            mCursor = mContext.getContentResolver()
                    .query(mUri, null, sb.toString(), argList.toArray(new String[] {}),
                            orderBy.toString());
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "open exception:");
        }

        mScanObjIndex = 0;
    }

    /**
     * Only the position is rewound. The next findNext rereads row zero of the same cursor without
     * querying again.
     */
    @Override
    public void reset() {
        mScanObjIndex = 0;
        mCurrentProgress = 0;
    }
}
