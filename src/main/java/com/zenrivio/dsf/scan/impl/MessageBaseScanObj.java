/*
 * Base scan object for a single message. Subclasses fill the protected fields, from which this
 * class derives the display name, the ID string, the hash and equality. The scanned data is the
 * message body.
 */
package com.zenrivio.dsf.scan.impl;

import android.content.Context;
import android.provider.Telephony.TextBasedSmsColumns;
import android.text.TextUtils;

import com.zenrivio.dsf.scan.core.ScanObj;

import java.io.UnsupportedEncodingException;

public abstract class MessageBaseScanObj extends ScanObj {

    /**
     * A placeholder value that getDisplayNameInternal treats the same as an empty subject or body.
     */
    protected static final String STR_EMPTY_VALUE = "$(VSMEMTPYSTR)";

    protected Context mContext = null;

    protected int mMsgBox = -1;
    protected int mMsgID;
    protected String mStrUri;
    protected String mStrAddress;
    protected String mStrSubject;
    protected String mStrBody;
    protected String mAttachmentName;
    protected int mAttachmentID = 0;
    protected long mTimeStamp = 0;
    protected String mTransactionId; // mms transaction id

    /**
     * The display name is the subject, else the body, else the attachment name, else "". A field
     * holding STR_EMPTY_VALUE counts as empty.
     */
    private String getDisplayNameInternal() {

        String name = mStrSubject;

        if ((TextUtils.isEmpty(name)) || (STR_EMPTY_VALUE.equals(name))) {
            name = TextUtils.isEmpty(mStrBody) ? "" : mStrBody;
        }
        name = (TextUtils.isEmpty(name)) || (STR_EMPTY_VALUE.equals(name)) ? (TextUtils
                .isEmpty(mAttachmentName) ? "" : mAttachmentName)
                : name;
        // If the name survives an ISO-8859-1 round trip, meaning every character is at or below
        // U+00FF, its bytes are reread as UTF-8. For example, "Ã©" becomes "é", while plain ASCII
        // is left unchanged.
        try {
            byte bytes[] = name.getBytes("ISO-8859-1");
            String str = new String(bytes, "ISO-8859-1");
            if (name.equals(str)) {
                name = new String(name.getBytes("ISO-8859-1"), "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
        }

        return name;
    }

    public MessageBaseScanObj(Context context, String package_name,
            String strUri) {
        super(package_name);

        if (context != null) {
            mContext = context.getApplicationContext();
        }

        mStrUri = strUri;
    }

    /**
     * Two objects of the same class are equal exactly when their hashCode() values match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || obj.getClass() != this.getClass()) {
            return false;
        }
        MessageBaseScanObj other = (MessageBaseScanObj) obj;
        return other.hashCode() == this.hashCode();
    }

    public String getAddress() {
        return mStrAddress;
    }

    public String getBody() {
        return mStrBody;
    }

    @Override
    public byte[] getData() {
        // The body is encoded with the platform default charset, and a null body gives null.
        return (mStrBody != null ? mStrBody.getBytes() : null);
    }

    @Override
    public String getDisplayName() {
        return getDisplayNameInternal();
    }

    /**
     * Drafts drop the timestamp and attachment ID, e.g. message 42 in box 3 gives "42:0:0:3",
     * while box 1 with timestamp 1000 and attachment 0 gives "42:1000:0:1".
     */
    @Override
    public String getID() {
        if (mMsgBox == TextBasedSmsColumns.MESSAGE_TYPE_DRAFT) {
            return String.valueOf(mMsgID) + ":0:0:" + mMsgBox;
        } else {
            return String.valueOf(mMsgID) + ":" + mTimeStamp + ":"
                    + mAttachmentID + ":" + mMsgBox;
        }
    }

    public int getMsgBox() {
        return mMsgBox;
    }

    public int getMsgId() {
        return mMsgID;
    }

    public abstract int getHashCode();

    @Override
    public DataType getObjType() {
        return DataType.DATA;
    }

    public String getSubject() {
        return mStrSubject;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    /**
     * This returns null, whereas getUri() returns the URI string given to the constructor.
     */
    @Override
    public String getURI() {
        return null;
    }

    public String getUri() {
        return mStrUri;
    }

    public abstract boolean hasAttached();

    @Override
    public int hashCode() {
        // A null field contributes the text "null". The timestamp and attachment ID are not part
        // of the hash, so they do not affect equals() either.
        String strCondition = String.valueOf(mMsgID) + mStrSubject + mStrBody
                + mStrAddress + mMsgBox + mAttachmentName;
        return strCondition.hashCode();
    }
}
