package com.zenrivio.dsf.scan.core;

import com.zenrivio.android.debug.LeakTracer;
import com.zenrivio.dsf.common.TokenAttachableObject;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Thread-safe object to be scanned
 */
public abstract class ScanObj extends TokenAttachableObject {
    /**
     * Object scanned by the framework; content type is fixed at construction, while alive,
     * thorough-scan, urgency and sanity weight change during a scan.
     */
    private static final String TAG = "ScanObj";

    /**
     * DataType of a scanning object.
     */
    public enum DataType {
        /**
         * Data is given out as URI
         */
        URI,

        /**
         * Data is given out as byte[]
         */
        DATA,
    }

    private final String mContentType;
    /**
     * Plain int written without synchronization, unlike the atomic flags below.
     */
    private int mUrgency = 0;
    //True if object is not expired
    private AtomicBoolean mIsAlive = new AtomicBoolean(true);
    //True if current scan is insufficient
    private AtomicBoolean mNeedThoroughScan = new AtomicBoolean(false);
    //Indicates how suspicious the object is, the lower the more suspicious
    private int mSanityWeight = Integer.MIN_VALUE;

    /**
     * Creates a base ScanObj for a specific content type.
     */
    public ScanObj(String contentType) {
        mContentType = contentType;
        LeakTracer.trace(this, "ScanObj");
    }

    /**
     * Expires the object, no further scans to be done.
     */
    public final void expire() {
        // One-way: nothing in this class sets the object alive again.
        mIsAlive.set(false);
    }

    /**
     * Gets the content type of the object
     *
     * @return content type
     */
    public final String getContentType() {
        return mContentType;
    }

    /**
     * Get the data bytes to be scanned if the type is ScanObj.DataType.DATA Data
     * returned by this method is required to be immutable
     *
     * @return data bytes
     */
    public abstract byte[] getData();

    /**
     * Gets the display name of the object
     *
     * @return display name
     */
    public abstract String getDisplayName();

    /**
     * Get an object's ID
     *
     * @return ID
     */
    public abstract String getID();

    /**
     * Gets the object type of this object
     *
     * @return object type
     */
    public abstract DataType getObjType();

    /**
     * Gets sanity weight, used by the run time to order objects to be scan
     *
     * @return sanity weight
     */
    public final int getSanityWeight() {
        return mSanityWeight;
    }

    /**
     * Get the scan uri of the ScanObj, containing content type and ID
     */
    public final String getScanObjectUri() {
        return mContentType + "://" + getID();
    }

    /**
     * Get the object URI if the type is ScanObj.DataType.URI URI returned by
     * this method should be able to access the data of this instance
     */
    public abstract String getURI();

    /**
     * Gets urgency of this object, used by the scan framework to order objects
     * to run scans
     *
     * @return urgency
     */
    public final int getUrgency() {
        return mUrgency;
    }

    /**
     * Whether the object if alive
     *
     * @return true if object is alive
     */
    public final boolean isAlive() {
        return mIsAlive.get();
    }

    /**
     * Check if the scan result for this object needs a second thorough scan
     * This function is thread-safe
     *
     * @return true if a second scan is needed
     */
    public final boolean needThoroughScan() {
        return mNeedThoroughScan.get();
    }

    /**
     * Set sanity weight indicating how suspicious this object is to be (the lower, the more)
     *
     * @param w sanity weight
     */
    public final void setSanityWeight(int w) {
        // Keeps only the highest weight seen, so once any caller raises it a lower value cannot
        // lower it again; the check-then-set is not atomic.
        if (w > mSanityWeight)
            mSanityWeight = w;
    }

    /**
     * Mark the instance as a thorough scan is needed on this object
     * This function is thread-safe
     */
    public final void setThoroughScan() {
        // One-way flag; nothing here clears it.
        mNeedThoroughScan.set(true);
    }

    /**
     * Sets urgency, the higher, the more urgent
     *
     * @param urgency urgency
     */
    public final void setUrgency(int urgency) {
        mUrgency = urgency;
    }
}
