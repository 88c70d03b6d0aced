package com.minonia.mobilecomponents.android.common.ux.customViews;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.VisibleForTesting;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.BitmapRecyclar;

@SuppressWarnings("PMD.PrematureDeclaration")
public class RecyclingBitmapDrawable extends BitmapDrawable {
  /**
   * Bitmap drawable that tracks view and UI references and hands its bitmap back to the recycler
   * once nothing refers to it.
   */
  static final String LOG_TAG = "RecyclingBitmapDrawable";
  private final Log log;
  private final BitmapRecyclar recycler;

  // Counts drawables that were accessed by the UI but never displayed.
  @VisibleForTesting
  static int orphanedByUICount = 0;
  private static int totalUIAccessCount = 0;


  // Raw reference counter incremented whenever we give the Bitmap to an external source.
  int accessByUIRefCount = 0;
  // Raw reference counter incremented whenever a view displays this drawable.
  int displayRefCount = 0;

  private boolean beenDisplayed;

  public RecyclingBitmapDrawable(final Log log,
                                 final Resources res,
                                 final Bitmap bitmap,
                                 final BitmapRecyclar recycler) {
    super(res, bitmap);
    this.log = log;
    this.recycler = recycler;
  }

  @VisibleForTesting
  public synchronized void checkState() {
    // if we've been removed from any views and it has perhaps been given
    // to any external sources we are in limbo.
    if (displayRefCount <= 0 && hasValidBitmap()) {
      // Accessed by the UI but never shown: counted as orphaned and not pooled; the stats are
      // logged every 50th orphan.
      if (!beenDisplayed && accessByUIRefCount > 0) {
        orphanedByUICount++;
        if (orphanedByUICount % 50 == 0) {
          log.d(LOG_TAG, "UI{O: %d, T: %d, rate: %s}",
              orphanedByUICount, totalUIAccessCount,
              ((double) orphanedByUICount / totalUIAccessCount));
        }
      } else if (this.recycler != null) {
        // Marked as parked before poolBitmap is called, so isParkedInPool reports true from then
        // on.
        isParkedInPool = true;
        this.recycler.poolBitmap(getBitmap());
      }

    }
  }

  public synchronized boolean hasValidBitmap() {
    Bitmap bitmap = getBitmap();
    return bitmap != null && !bitmap.isRecycled();
  }

  private boolean isParkedInPool;

  public synchronized boolean isParkedInPool() {
    return isParkedInPool;
  }

  public void setAccessByUICall(final boolean accessed) {
    synchronized (this) {
      if (accessed) {
        accessByUIRefCount++;
        totalUIAccessCount++;
      } else {
        accessByUIRefCount--;
      }
    }
    // Read outside the lock, so a concurrent change may make this check use a stale count;
    // checkState repeats its own checks.
    if (accessByUIRefCount <= 0) {
      checkState();
    }
  }

  public void setIsDisplayed(final boolean isDisplayed) {
    synchronized (this) {
      if (isDisplayed) {
        displayRefCount++;
        beenDisplayed = true;
      } else {
        displayRefCount--;
      }
    }
    // e.g. mCachedBitmapDrawable.setIsDisplayed(false) may be called before
    // mCachedBitmapDrawable.setIsDisplayed(true).
    // So if displayRefCount <= 0,
    // it indicates no view display this drawable.
    checkState();
  }


}
