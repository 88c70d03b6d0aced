/*
 * Base for message enumerators. Subclasses supply findNext() and the content type, while this
 * class adds one-item look-ahead, a progress token and an urgency value stamped onto each returned
 * object. mCurrentProgress and the other protected fields are state for subclasses to maintain.
 */
package com.zenrivio.dsf.scan.impl;

import android.content.Context;
import android.net.Uri;

import com.zenrivio.android.debug.LeakTracer;
import com.zenrivio.dsf.scan.core.ContentEnumerator;
import com.zenrivio.dsf.scan.core.ScanObj;

import java.util.List;

public abstract class MessageBaseEnumerator implements ContentEnumerator {

    private static final String TAG = "MessageBaseEnumerator";

    public static final long DESC_DATE = -1000L;

    protected Context mContext = null;
    protected Uri mUri = null;
    protected ScanObj mNextScanObj = null;
    protected float mCurrentProgress = 0;
    protected int mScanObjIndex = 0;
    protected List<String> mSpecifiedIDs = null;
    protected List<Integer> mSpecifiedMsgBoxes = null;

    private int mUrgency;

    protected long mBaseTimeStamp = -1;

    protected int mBaseMessageID = -1;

    /**
     * The default weight is 0.5 until setWeight() changes it.
     */
    private float mWeight = 0.5f;

    public MessageBaseEnumerator(Context context, String uri) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }

        mUri = Uri.parse(uri);
        LeakTracer.trace(this, TAG);
    }

    @Override
    public abstract String getSupportedContentType();

    @Override
    public float getWeight() {
        return mWeight;
    }

    @Override
    public boolean hasNext() {
        // Caches one object so that a following next() returns it rather than searching again.
        if (mNextScanObj == null) {
            mNextScanObj = findNext();
        }
        return mNextScanObj != null;
    }

    public abstract ScanObj findNext();

    @Override
    public ScanObj next() {

        // Without a prior hasNext(), next() searches directly. The cache is then cleared either
        // way so that no object is returned twice.
        ScanObj ret = (mNextScanObj != null) ? mNextScanObj
                : findNext();

        if (ret != null) {
            ret.attachToken("DeviceContentEnumerator.Progress",
                    mCurrentProgress);
            // The urgency is 0 unless setUrgency() was called, and it applies to every object
            // returned afterwards.
            ret.setUrgency(mUrgency);
        }

        mNextScanObj = null;
        return ret;
    }

    public final void setUrgency(int urgency) {
        mUrgency = urgency;
    }

    public void setWeight(float weight) {
        mWeight = weight;
    }
}
