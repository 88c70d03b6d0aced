/*
 * Fetches counts and sizes of local contents for one content type from a sync service checker, and
 * passes each fresh result to a registered updater before returning it. LocalContentsInfo is a
 * plain holder for overall totals and not-backed-up totals, filled in by the checker through its
 * setters; callers of this class read back only the not-backed-up figures. Both lookup methods go
 * through the two-argument form, so the updater hears about every successful lookup.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.util.sync.SyncServiceChecker;

import javax.inject.Inject;

import unnamed.ComposeUtils;

public class LocalDescriptionChecker {

    /**
     * Callback that receives every info object this class obtains, together with the content type
     * it was requested for.
     */
    public interface LocalContentsInfoUpdater {
        void onUpdated(final String contentType, final LocalContentsInfo info);
    }

    /**
     * Mutable totals for one content type; the counts and sizes stay at zero until the setters
     * run.
     */
    public static class LocalContentsInfo {

        private String mContentType;
        private int mNumberOfAllContents;
        private long mSizeOfAllContents;
        private int mNumberOfNotBackedUpContents;
        private long mSizeOfNotBackedUpContents;

        public LocalContentsInfo(String contentType) {
            mContentType = contentType;
        }

        public int getNumberOfNotBackedUpContents() {
            return mNumberOfNotBackedUpContents;
        }

        public long getSizeOfNotBackedUpContents() {
            return mSizeOfNotBackedUpContents;
        }

        public void setNumberOfAllContents(int numberOfAllContents) {
            mNumberOfAllContents = numberOfAllContents;
        }

        public void setNumberOfNotBackedUpContents(int numberOfNotBackedUpContents) {
            mNumberOfNotBackedUpContents = numberOfNotBackedUpContents;
        }

        public void setSizeOfAllContents(long sizeOfAllContents) {
            mSizeOfAllContents = sizeOfAllContents;
        }

        public void setSizeOfNotBackedUpContents(long sizeOfNotBackedUpContents) {
            mSizeOfNotBackedUpContents = sizeOfNotBackedUpContents;
        }

        @Override
        public String toString() {
            // Renders as "[type] {tc, ts; pc, ps}: {total count, total size;not-backed-up
            // count,not-backed-up size}", with the last value and the closing brace added by the
            // helper.
            StringBuilder builder = new StringBuilder("[").append(mContentType).append("] {tc, ts; pc, ps}: {")
                    .append(mNumberOfAllContents).append(", ").append(mSizeOfAllContents)
                    .append(";").append(mNumberOfNotBackedUpContents).append(",");
            return ComposeUtils.appendLongAndString(mSizeOfNotBackedUpContents, "}", builder);
        }
    }

    private final SyncServiceChecker syncServiceChecker;
    private final LocalContentsInfoUpdater localContentsInfoUpdater;

    public LocalContentsInfo getContentsInfoOrThrow(String contentType) throws ModelException {
        return getContentsInfoOrThrow(contentType, false);
    }

    /**
     * Calls the checker with the caller's reload flag and a fixed false second flag. If the
     * checker throws ModelException, the updater is not called and the exception propagates to the
     * caller.
     */
    public LocalContentsInfo getContentsInfoOrThrow(String contentType, boolean reload)
            throws ModelException {
        LocalContentsInfo localContentsInfo = syncServiceChecker.checkContentsInfo(contentType,
                false, reload);
        localContentsInfoUpdater.onUpdated(contentType, localContentsInfo);
        return localContentsInfo;
    }

    @Inject
    public LocalDescriptionChecker(SyncServiceChecker syncServiceChecker,
                                   LocalContentsInfoUpdater localContentsInfoUpdater) {
        this.syncServiceChecker = syncServiceChecker;
        this.localContentsInfoUpdater = localContentsInfoUpdater;
    }
}
