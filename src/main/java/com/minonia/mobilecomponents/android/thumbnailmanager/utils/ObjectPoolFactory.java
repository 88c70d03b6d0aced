/*
 * Keeps a bounded first-in-first-out list of reusable objects. acquire hands out the oldest pooled
 * object, or null so the caller creates one itself, and recycle puts an object back, evicting the
 * oldest when the pool is full. Once a Log is set, acquire and reuse counters feed a periodic
 * debug line.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.utils;

import com.minonia.android.util.Log;

import java.util.ArrayList;

public class ObjectPoolFactory<T> {

    private static final String LOG_TAG = "ObjectPoolFactory";

    private static final int DEFAULT_POOL_SIZE = 20;

    private int mPoolSize = DEFAULT_POOL_SIZE;

    private ArrayList<T> mPooledObjects = new ArrayList<T>(mPoolSize);

    private Log mLog;

    String mFactoryName;

    private int mAcquiredCount;
    private int mReusedCount;

    public ObjectPoolFactory() {
    }

    public  ObjectPoolFactory(String factoryName) {
        this.mFactoryName = factoryName;
    }

    /**
     * Every call counts as an acquire, but only a pooled hit counts as a reuse; every 500th reuse
     * logs both counters and their ratio, so 500 reuses over 800 acquires prints 0.625.
     */
    public T acquire() {
        synchronized (this) {
            mAcquiredCount++;
            if (!mPooledObjects.isEmpty()) {
                T obj = mPooledObjects.remove(0);
                if (mLog != null && ++mReusedCount % 500 == 0) {
                    mLog.d(LOG_TAG, "%s: {aC: %d, rC: %d, r: %s}", mFactoryName, mAcquiredCount, mReusedCount,
                            mAcquiredCount != 0 ? ((double)mReusedCount / mAcquiredCount) : "N/A");
                }
                return obj;
            }
        }
        return null;
    }

    public synchronized void clear() {
        if (mLog != null) {
            mLog.d(LOG_TAG, "clear, %s.poolSize: %d", mFactoryName, mPooledObjects.size());
        }
        mPooledObjects.clear();
    }

    /**
     * Keeps the pool at mPoolSize by dropping the oldest entry before adding, so with the default
     * of 20 the 21st recycle evicts the first.
     */
    public synchronized void recycle(T object) {
        if (mPooledObjects.size() >= mPoolSize) {
            mPooledObjects.remove(0);
        }

        mPooledObjects.add(object);
    }

    public void setLog(Log mLog) {
        this.mLog = mLog;
    }

    /**
     * Shrinking the size does not trim entries already pooled, and recycle removes only one entry
     * per call.
     */
    public synchronized void setPoolSize(final int poolSize) {
        mPoolSize = poolSize;
    }
}
