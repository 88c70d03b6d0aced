/*
 * Builds an SMS scan object from the cursor's current row. It copies the ID, subject, body,
 * address, date and box type into inherited fields, sets the attachment name empty, and
 * hasAttached always returns false. When the row has no address, two more provider queries follow
 * the chain from thread ID to recipient ID to canonical address. hashCode combines the ID, body,
 * address and box.
 */
package com.zenrivio.dsf.scan.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.common.ContentType;

public class SmsMessageScanObj extends MessageBaseScanObj {

    private static final String TAG = "SmsMessageScanObj";

    public SmsMessageScanObj(Context ctx, Cursor cursor) {
        super(ctx, ContentType.SMS.getTypeString(), "content://sms/");

        // With a null cursor or context, no field is read here.
        if ((null != cursor) && (null != ctx)) {
            mMsgID = initMsgId(cursor);
            // initSubject runs before initBody and may read the body itself. initBody then reuses
            // that value, because it reads the column only while mStrBody is null.
            mStrSubject = initSubject(cursor);
            mStrBody = initBody(cursor);
            mStrAddress = initAddr(cursor);
            mTimeStamp = initTimeStamp(cursor);
            mMsgBox = initMsgBox(cursor);

            mAttachmentName = "";
        }
    }

    /**
     * Returns the address column from the first row for this recipient ID. When the context is
     * null, no row exists or the query throws, it returns the fixed marker string instead. The
     * cursor is closed in every case.
     */
    private String getMessageCanonicalAddr(String recipientID) {
        String address = null;
        Cursor sender = null;

        Uri uri = Uri.parse("content://mms-sms/canonical-address/" + recipientID);
        try {
            if (null != mContext) {
                sender = mContext.getContentResolver().query(uri, null, null, null, null);
            }

            if (null != sender && sender.moveToNext()) {
                address = sender.getString(sender.getColumnIndex("address"));
            }
        } catch (Exception e) {
            McLog.INSTANCE.d(TAG, e, "getMessageAddr");
        } finally {
            if (null != sender) {
                sender.close();
            }
        }

        return null == address ? "$(VSMEMTPYSTR)" : address;
    }

    /**
     * An empty thread ID returns null without a query. Otherwise this returns recipient_ids from
     * the first row, or null if there is no row.
     */
    private String getRecipientId(String threadID) {
        String recipient = null;
        if (TextUtils.isEmpty(threadID)) {
            return recipient;
        }
        Uri uri = Uri.parse("content://mms-sms/conversations/" + threadID + "/recipients");
        Cursor sender = null;
        try {
            if (null != mContext) {
                sender = mContext.getContentResolver().query(uri, null, null, null, null);
            }

            if (null != sender && sender.moveToNext()) {
                recipient = sender.getString(sender.getColumnIndex("recipient_ids"));
            }
        } catch (Exception e) {
            McLog.INSTANCE.d(TAG, e, "getRecipientId");
        } finally {
            if (null != sender) {
                sender.close();
            }
        }

        return recipient;
    }

    /**
     * The thread lookup is tried only when the row's address column is empty. If no recipient is
     * found, the marker string is returned.
     */
    private String initAddr(Cursor cursor) {
        int columnIdx = cursor.getColumnIndex("address");
        String strAddr = cursor.getString(columnIdx);
        if (!TextUtils.isEmpty(strAddr)) {
            return strAddr;
        }

        columnIdx = cursor.getColumnIndex("thread_id");
        strAddr = cursor.getString(columnIdx);
        String recipientID = getRecipientId(strAddr);
        if (!TextUtils.isEmpty(recipientID)) {
            strAddr = getMessageCanonicalAddr(recipientID);
            return strAddr;
        }

        return "$(VSMEMTPYSTR)";
    }

    private String initBody(Cursor cursor) {
        if (null == mStrBody) {
            int columnIdx = cursor.getColumnIndex("body");
            mStrBody = cursor.getString(columnIdx);
        }

        return mStrBody;
    }

    private int initMsgBox(Cursor cursor) {
        int columnIdx = cursor.getColumnIndex("type");
        int msgBox = cursor.getInt(columnIdx);
        return msgBox;
    }

    private int initMsgId(Cursor cursor) {
        int columnIdx = cursor.getColumnIndex("_id");
        int msgID = cursor.getInt(columnIdx);
        return msgID;
    }

    private String initSubject(Cursor cursor) {
        int columnIdx = cursor.getColumnIndex("subject");
        String subject = cursor.getString(columnIdx);
        // An empty subject falls back to the body, and if both are empty the marker string is
        // used.
        if (TextUtils.isEmpty(subject)) {
            subject = (null == mStrBody) ? initBody(cursor) : mStrBody;
        }

        return TextUtils.isEmpty(subject) ? ("$(VSMEMTPYSTR)") : subject;
    }

    private long initTimeStamp(Cursor cursor) {
        int columnIdx = cursor.getColumnIndex("date");
        long timeStamp = cursor.getLong(columnIdx);
        return timeStamp;
    }

    @Override
    public int getHashCode() {
        return hashCode();
    }

    @Override
    public boolean hasAttached() {
        // SMS has no attachment.
        return false;
    }

    /**
     * A null body or address is concatenated as "null". Example: ID 7, body "hi", address "123"
     * and box 1 hash the string "7hi1231".
     */
    @Override
    public int hashCode() {
        return (String.valueOf(mMsgID) + mStrBody + mStrAddress + mMsgBox).hashCode();
    }
}
