/*
 * Pools mutable ARGB_8888 and RGB_565 bitmaps so callers can reuse their memory instead of
 * allocating new ones. Square bitmaps of the dominant size go into a FIFO queue, and every other
 * size goes into a list kept in ascending order of allocation byte count. acquireBitmap takes from
 * one pool and poolBitmap adds to one, choosing the pool by the same size test; both work inside a
 * lock on mAccessObject. Entries are soft references, so the garbage collector may clear them at
 * any time, and both paths skip or prune cleared entries. setMaxRecycledBitmapCount caps each pool
 * separately; until it is called the cap is 0.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import com.minonia.android.util.Log;

import java.lang.ref.SoftReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ComposeUtils;

/**
 * A class to do smart handling of bitmap reuse.
 **/
class BitmapRecyclarImpl implements BitmapRecyclar {

    private static final String LOG_TAG = "BitmapRecyclarImpl";

    /* Bitmaps of the dominant size (square, mDominantSize x mDominantSize) */
    final Queue<SoftReference<Bitmap>> mPooledDominantBitmaps = new ConcurrentLinkedQueue<SoftReference<Bitmap>>();
    /**
     * Non-dominant bitmaps, smallest allocation first; a plain LinkedList, so it is only safe to
     * touch while holding mAccessObject.
     */
    private final List<SoftReference<Bitmap>> mSparseBitmaps = new LinkedList<SoftReference<Bitmap>>();
    /**
     * Statistics only, logged every 500th dominant reuse; none of them affects which bitmap is
     * returned.
     */
    private final AtomicInteger mBitmapReusedCount = new AtomicInteger(0);
    private final AtomicInteger mBitmapAcquiredCount = new AtomicInteger(0);
    private final AtomicInteger mNullBitmapCount = new AtomicInteger(0);
    private final AtomicInteger mBitmapDiscardedCount = new AtomicInteger(0);
    private final AtomicInteger mTotalRecycledCount = new AtomicInteger(0);
    /**
     * Lock shared by acquireBitmap and poolBitmap so a bitmap cannot be handed out and pooled, or
     * handed out twice, at the same time.
     */
    private final Object mAccessObject = new Object();
    private final Log mLog;
    private final int mDominantSize;
    /**
     * Starts at 0, so until it is set each dominant pool call evicts the oldest queued entry
     * before adding; the queue then holds at most one bitmap.
     */
    private int mMaxRecycledBitmapCount;

    public BitmapRecyclarImpl(Log log, int dominantSizeOfBitmap) {
        this.mLog = log;
        this.mDominantSize = dominantSizeOfBitmap;

    }

    /**
     * Acquire a bitmap with the passed width and height.
     *
     * @param width New bitmap width
     * @param height New bitmap height
     * @return a bitmap from pool
     */
    @SuppressLint("NewApi")
    @Override
    public Bitmap acquireBitmap(int width, int height) {
        Bitmap bitmapFromPool = null;
        synchronized (mAccessObject) {
            mBitmapAcquiredCount.incrementAndGet();
            // Only an exact dominant-size square uses the queue; for example, with a dominant size
            // of 256, a 256x128 request goes to the sparse list.
            boolean findDominant = (width == height) && (width == mDominantSize);
            if (findDominant) {
                if (!mPooledDominantBitmaps.isEmpty()) {
                    SoftReference<Bitmap> bitmapReference;
                    // Polls until it finds a usable bitmap or the queue is empty; cleared and
                    // recycled entries it passes are dropped, not put back.
                    do {
                        bitmapReference = mPooledDominantBitmaps.poll();
                        if (bitmapReference != null) {
                            Bitmap bitmapEntry = bitmapReference.get();
                            if (bitmapEntry != null) {
                                if (!bitmapEntry.isRecycled()) {
                                    bitmapFromPool = bitmapEntry;
                                    mBitmapReusedCount.incrementAndGet();
                                    // The rate is reused divided by acquired; for example, 500
                                    // reuses out of 800 acquisitions logs 0.625.
                                    if (mBitmapReusedCount.get() % 500 == 0) {
                                        mLog.d(LOG_TAG,
                                                "acqC: %d, reuseC: %d, recylC: %d, nilC: %d, dC: %d, rate: %s",
                                                mBitmapAcquiredCount.get(), mBitmapReusedCount.get(),
                                                mTotalRecycledCount.get(),
                                                mNullBitmapCount.get(), mBitmapDiscardedCount.get(),
                                                (mBitmapReusedCount.get() + 0.0) / mBitmapAcquiredCount.get());
                                    }
                                    break;
                                } else {
                                    mLog.d(LOG_TAG, "oops, bitmap: %s is recycled!", bitmapEntry);
                                }
                            } else {
                                mNullBitmapCount.incrementAndGet();
                            }
                        }
                    } while (!mPooledDominantBitmaps.isEmpty());
                }

            } else {
                // Worst-case byte count for the request; for example, 100x50 needs 20000 bytes.
                int requiredBytes = width * height * 4; // we're using ARGB_8888
                if (!mSparseBitmaps.isEmpty()) {
                    for (int i = 0; i < mSparseBitmaps.size(); i++) {
                        SoftReference<Bitmap> bitmapSoftReference = mSparseBitmaps.get(i);
                        if (bitmapSoftReference != null) {
                            Bitmap bitmapFromSoftReference = bitmapSoftReference.get();
                            if (bitmapFromSoftReference != null && !bitmapFromSoftReference.isRecycled()) {
                                // An RGB_565 candidate needs half as much: the 100x50 request
                                // needs only 10000 bytes from it.
                                int neededBytes = requiredBytes;
                                if (Bitmap.Config.ARGB_8888 != bitmapFromSoftReference.getConfig()) {
                                    if (Bitmap.Config.RGB_565 == bitmapFromSoftReference.getConfig()) {
                                        neededBytes /= 2;
                                    } else {
                                        mLog.w(LOG_TAG, "unexpected config, %s",
                                                bitmapFromSoftReference.getConfig());
                                        // Drops a bitmap of any other config; i-- keeps the next
                                        // entry from being skipped after the removal shifts the
                                        // list.
                                        mSparseBitmaps.remove(i);
                                        i--;
                                        continue;
                                    }
                                }
                                // The list is sorted by size, so the first entry that is large
                                // enough is the smallest one that fits.
                                if (neededBytes <= bitmapFromSoftReference.getAllocationByteCount()) {
                                    mSparseBitmaps.remove(i);
                                    bitmapFromPool = bitmapFromSoftReference;
                                    // Resizes the reused bitmap in place and keeps the config it
                                    // already had, so a request can get an RGB_565 bitmap back.
                                    bitmapFromPool.reconfigure(width, height, bitmapFromSoftReference.getConfig());
                                    break;
                                }
                                // too small, keep it and check the next soft reference
                                continue;
                            }
                        }
                        // null/expired soft reference
                        mSparseBitmaps.remove(i);
                        // Steps back because remove(i) shifted the next entry into index i.
                        i--;
                    }
                }
            }
        }
        // Null when no pooled bitmap fits; the caller then has to allocate its own.
        return bitmapFromPool;
    }

    /**
     * @return true if the pool contains at least one bitmap of mDominantSize
     */
    @Override
    public boolean containsDominantPooledBitmap() {
        // Reads the queue without the lock, and it can report true even when every queued
        // reference has already been cleared.
        return !mPooledDominantBitmaps.isEmpty();
    }

    /**
     * @return the height and width assigned for the bitmap
     */
    @Override
    public int getDominantDimen() {
        return mDominantSize;
    }

    /**
     * Can be used to open bitmap factory decode call for smarter reuse of bitmaps
     *
     * @param bitmap
     */
    @SuppressLint("NewApi")
    @Override
    public void poolBitmap(Bitmap bitmap) {
        // Immutable bitmaps and other configs are ignored silently and do not count toward any
        // statistic.
        if (bitmap.isMutable() && (Bitmap.Config.ARGB_8888 == bitmap.getConfig() || Bitmap.Config.RGB_565 == bitmap.getConfig())) {
            synchronized (mAccessObject) {
                if (bitmap.isMutable()) {
                    mTotalRecycledCount.incrementAndGet();
                    boolean isDominantSizedBitmap = bitmap.getWidth() == mDominantSize && bitmap.getHeight() == mDominantSize;
                    if (isDominantSizedBitmap) {
                        // Recycle the first bitmap in queue to free space
                        if (mPooledDominantBitmaps.size() >= mMaxRecycledBitmapCount) {
                            SoftReference<Bitmap> bitmapSoftReference = mPooledDominantBitmaps.poll();
                            if (bitmapSoftReference != null) {
                                Bitmap bitmapFromSoftReference = bitmapSoftReference.get();
                                if (bitmapFromSoftReference != null) {
                                    bitmapFromSoftReference.recycle();
                                }
                                mBitmapDiscardedCount.incrementAndGet();
                            }
                        }
                        mPooledDominantBitmaps.offer(new SoftReference<Bitmap>(bitmap));
                    } else {
                        poolBitmapVersionHigherKitkat(bitmap);
                    }
                } else {
                    mBitmapDiscardedCount.incrementAndGet();
                }
            }
        }
    }

    /**
     * Does no locking of its own; it changes mSparseBitmaps, so callers must hold mAccessObject,
     * as poolBitmap does.
     */
    public void poolBitmapVersionHigherKitkat(Bitmap bitmap) {
        int bitmapSize = bitmap.getAllocationByteCount();

        if (!mSparseBitmaps.isEmpty()) {
            final int indexLastEntry = 1;
            int sparseBitmapCount = mSparseBitmaps.size();
            // The chosen entry is recycled here but left in the list; a recycled entry is later
            // skipped by acquireBitmap's isRecycled check.
            if (sparseBitmapCount >= mMaxRecycledBitmapCount) {
                // pool is full: recycle the last entry
                SoftReference<Bitmap> bitmapSoftReference = (SoftReference<Bitmap>) ComposeUtils.listFromEnd(mSparseBitmaps, indexLastEntry);
                if (bitmapSoftReference != null) {
                    Bitmap bitmapFromSoftReference = bitmapSoftReference.get();
                    if (bitmapFromSoftReference != null) {
                        bitmapFromSoftReference.recycle();
                    }
                    mBitmapDiscardedCount.incrementAndGet();
                }
            }

            // insert before the first bitmap with a larger allocation size
            for (int i = 0; i < mSparseBitmaps.size(); i++) {
                SoftReference<Bitmap> bitmapSoftReference = mSparseBitmaps.get(i);
                if (bitmapSoftReference != null && bitmapSoftReference.get() != null) {
                    // Add new bitmap
                    int otherBitmapSize = bitmapSoftReference.get().getAllocationByteCount();
                    // Strict comparison puts a new bitmap after existing ones of equal size; for
                    // example, sizes [4000, 9000] plus 6000 gives [4000, 6000, 9000].
                    if (bitmapSize < otherBitmapSize) {
                        mSparseBitmaps.add(i, new SoftReference<Bitmap>(bitmap));
                        return;
                    }
                } else {
                    // null/expired soft reference
                    // remove the soft reference
                    mSparseBitmaps.remove(i);
                    // Cleared references found during the scan are pruned; i-- keeps the index on
                    // the entry that shifted down.
                    i--;
                }
            }
        }
        // Appended when the list is empty or nothing in it is larger, which keeps the ascending
        // order.
        mSparseBitmaps.add(new SoftReference<Bitmap>(bitmap));
    }

    @Override
    public void setMaxRecycledBitmapCount(int maxRecycledBitmapCount) {
        // Applies to each pool on its own, so up to twice this many bitmaps can be pooled in
        // total.
        this.mMaxRecycledBitmapCount = maxRecycledBitmapCount;
    }

}
