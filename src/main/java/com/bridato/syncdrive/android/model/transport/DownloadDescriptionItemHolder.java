/*
 * Keeps the shared list of items in the current download together with status flags, and tells an
 * optional listener when restoring starts or ends. Items enter through addItem, which skips
 * duplicates. getRemainingSize sums the sizes of items in one particular state. onDownloadFinished
 * records the current date in preferences, empties the list and ends restoring, which notifies the
 * listener. The listener is held only weakly, so the holder never keeps it alive.
 */
package com.bridato.syncdrive.android.model.transport;

import androidx.camera.camera2.internal.CollectionsSupport;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DownloadDescriptionItemHolder {

    private static final String LOG_TAG = "util.DownloadDescriptionItemHolder";

    private final Log mLog;

    private final Converter mConverter;

    private final PreferenceManager mPreferenceManager;

    /**
     * Mutated only in synchronized methods, but getDescriptionItemList hands out this same list
     * rather than a copy.
     */
    private final List<DescriptionItem> mDescriptionItemList =
            CollectionsSupport.newList();

    /**
     * Volatile so isRestoring reads the latest value without locking.
     */
    private volatile boolean mRestoring;

    private WeakReference<OnRestoreChangeListener> mOnRestoreChangeListenerRef;

    private boolean mIsFailed;

    private boolean mIsCancelled;

    @Inject
    public DownloadDescriptionItemHolder(Log log,
                                         Converter converter,
                                         PreferenceManager preferenceManager) {
        mLog = log;
        mConverter = converter;
        mPreferenceManager = preferenceManager;
    }

    /**
     * Returns null both when no listener was set and when the weakly referenced listener has been
     * collected.
     */
    private OnRestoreChangeListener getOnRestoreChangeListener() {
        final WeakReference<OnRestoreChangeListener> onRestoreChangeListenerRef =
                mOnRestoreChangeListenerRef;
        // Reads the field once into a local, so a concurrent reset to null cannot strike between
        // the check and the get.
        return (null != onRestoreChangeListenerRef) ? onRestoreChangeListenerRef.get() : null;
    }

    public synchronized void addItem(DescriptionItem descriptionItem) {
        // contains relies on DescriptionItem equality, so an equal item added twice is stored
        // once.
        if (!mDescriptionItemList.contains(descriptionItem)) {
            mDescriptionItemList.add(descriptionItem);
        }
    }

    public synchronized void cancelItem(final DescriptionItem descriptionItem) {
        mLog.d(LOG_TAG, "cancelItem()");
        // Marks the item failed but leaves it in the list.
        descriptionItem.setFailed();
    }

    public List<DescriptionItem> getDescriptionItemList() {
        return mDescriptionItemList;
    }

    public synchronized long getRemainingSize() {
        long remainingSize = 0;
        for (DescriptionItem item : mDescriptionItemList) {
            // Only items whose state equals 6 count. Example: sizes 100 and 250 in that state plus
            // an item of size 400 in another state give 350; an empty list gives 0.
            if (6 == item.getDvtFolderItemState()) {
                remainingSize += item.getContentType().getSize();
            }
        }
        return remainingSize;
    }

    public boolean isCancelled() {
        return mIsCancelled;
    }

    public boolean isFailed() {
        return mIsFailed;
    }

    public boolean isRestoring() {
        return mRestoring;
    }

    public synchronized void onDownloadFinished() {
        mLog.d(LOG_TAG, "onDownloadFinished(): save list to file");
        Date currentDate = new Date();
        // The date is saved before the list is cleared, so it is written even if the list was
        // already empty.
        mPreferenceManager.saveLastDownloadDate(mConverter.formatAsDate(currentDate));
        mDescriptionItemList.clear();
        // Ending restoring here also fires onRestoreFinished on a live listener.
        setRestoring(false);
    }

    public void setIsCancelled(boolean isCancelled) {
        mIsCancelled = isCancelled;
    }

    public void setIsFailed(boolean isFailed) {
        // Logs the old and new value before overwriting the flag.
        mLog.d(LOG_TAG, "setIsFailed was: %b will be: %b", mIsFailed, isFailed);
        mIsFailed = isFailed;
    }

    public void setOnRestoreChangeListener(OnRestoreChangeListener onRestoreChangeListener) {
        if (null != onRestoreChangeListener) {
            mOnRestoreChangeListenerRef = new WeakReference<>(onRestoreChangeListener);
        } else {
            mOnRestoreChangeListenerRef = null;
        }
    }

    /**
     * The listener is notified on every call, even when the value does not change, for example
     * false after false.
     */
    public void setRestoring(final boolean restoring) {
        mRestoring = restoring;
        final OnRestoreChangeListener onRestoreChangeListener = getOnRestoreChangeListener();
        if (null != onRestoreChangeListener) {
            if (mRestoring) {
                onRestoreChangeListener.onRestoreStarted();
            } else {
                onRestoreChangeListener.onRestoreFinished();
            }
        }
    }

    /**
     * Receives one callback per setRestoring call, chosen by the new value.
     */
    public interface OnRestoreChangeListener {
        void onRestoreStarted();
        void onRestoreFinished();
    }
}
