/*
 * Records each non-null object a wrapped ContentEnumerator hands out during the first pass, then
 * replays that list on later passes. While the wrapped enumerator is live, calls are forwarded to
 * it. Once it reports exhaustion, the reference is dropped and reset() switches to an iterator
 * over the cache.
 */
package com.zenrivio.dsf.scan.core;

import com.zenrivio.android.debug.LeakTracer;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * ContentEnumerator which uses cached ScanObj
 */
public class CachedContentEnumerator implements ContentEnumerator {
    private final String mName;
    private final String mSupportedContentType;
    private final List<ScanObj> mObjs = new LinkedList<ScanObj>();
    private final float mWeight;
    /**
     * Non-null only during the first pass; set to null on exhaustion, which moves this instance to
     * replay mode for good.
     */
    private ContentEnumerator mEnumerator;
    /**
     * Stays null until reset() runs after exhaustion, so hasNext() and next() report nothing in
     * between.
     */
    private Iterator<ScanObj> mItor = null;

    /**
     * Creates an instance of cached content enumerator
     *
     * @param ce ContentEnumerator which we want to cache ScanObjs
     */
    public CachedContentEnumerator(ContentEnumerator ce) {
        mEnumerator = ce;
        mSupportedContentType = ce.getSupportedContentType();
        mWeight = ce.getWeight();
        mName = "[Cached] " + ce.getEnumeratorName();
        LeakTracer.trace(this, "CachedContentEnumerator");
    }

    @Override
    public void close() {
        if (mEnumerator != null) {
            mObjs.clear();
            mEnumerator.close();
        }
    }

    @Override
    public String getEnumeratorName() {
        return mName;
    }

    @Override
    public String getSupportedContentType() {
        return mSupportedContentType;
    }

    @Override
    public float getWeight() {
        return mWeight;
    }

    @Override
    public boolean hasNext() {
        if (mEnumerator == null) {
            if (mItor == null) {
                return false;
            }
            return mItor.hasNext();
        } else {
            boolean hasnext = mEnumerator.hasNext();
            // After, say, 3 objects and a false hasNext(), the cache is complete and the next
            // reset() replays those 3.
            if (!hasnext) {
                mEnumerator = null;
            }
            return hasnext;
        }
    }

    @Override
    public ScanObj next() {
        if (mEnumerator == null) {
            if (mItor == null) {
                return null;
            }
            return mItor.next();
        } else {
            ScanObj objNext = mEnumerator.next();
            if (objNext != null) {
                mObjs.add(objNext);
            } else {
                mEnumerator = null;
            }
            return objNext;
        }
    }

    @Override
    public void open() {
        if (mEnumerator != null) {
            mEnumerator.open();
        }
    }

    @Override
    public void reset() {
        if (mEnumerator == null) {
            mItor = mObjs.iterator();
        } else {
            // A reset during a partial first pass clears the cache, since the wrapped enumerator
            // hands the same objects out again and they would otherwise be recorded twice.
            mObjs.clear();
            mEnumerator.reset();
        }
    }
}
