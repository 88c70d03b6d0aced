/*
 * Tracks open output streams through weak references so that closeAndRemove can shut down every
 * writer still alive, while unclosed streams stay collectable. Tracked streams add themselves at
 * construction and call remove when closed. Both scans lock the list and prune references whose
 * stream was collected. Close failures are logged with a fixed message instead of propagating.
 */
package com.minonia.mobilecomponents.android.storage.io;

import androidx.camera.camera2.internal.a_2;

import com.minonia.android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StreamOutputCollection {
    public static final String LOG_TAG = StreamOutputCollection.class.getSimpleName();

    private final Log log;

    final List<WeakReference<OutputStream>> mListOutput;

    @Inject
    public StreamOutputCollection (Log log) {

        this.log = log;
        this.mListOutput  = a_2.B();
    }

    public void add(OutputStream stream) {
        mListOutput.add(new WeakReference<>(stream));
    }

    /**
     * Same index walk as the input sweep: each removal is followed by i-- so the element shifted
     * into slot i is visited next. Only IOException is caught per stream here, so an unchecked
     * exception ends the sweep and leaves later entries in place.
     */
    public void closeAndRemove() {
        synchronized (mListOutput) {
            for(int i = 0; i< mListOutput.size(); i++) {
                WeakReference<OutputStream> reference = mListOutput.get(i);
                if (reference != null) {
                    OutputStream outputStream = reference.get();
                    if (outputStream != null) {
                        try {
                            // Tracked types are closed with closeWithoutRemove so their own close
                            // does not call remove and alter the list under this loop's index.
                            if (outputStream instanceof FileOutputStream) {
                                ((FileOutputStream) outputStream).closeWithoutRemove();
                            } else if (outputStream instanceof ObjectOutputStream) {
                                ((ObjectOutputStream) outputStream).closeWithoutRemove();
                            }
                            else {
                                outputStream.close();
                            }
                        } catch (IOException e) {
                            log.e(LOG_TAG, "Failed to close", e, new Object[0]);
                        }
                    }
                    mListOutput.remove(reference);
                    i--;
                }
            }
        }
    }

    /**
     * An identity match on the given stream ends the scan after one removal; cleared references
     * before it are dropped with i-- so no element is skipped. Passing null only prunes.
     */
    public void remove(OutputStream stream) {
        synchronized (mListOutput) {
            for(int i = 0; i< mListOutput.size(); i++) {
                WeakReference<OutputStream> reference = mListOutput.get(i);
                if (reference != null) {
                    OutputStream outputStream = reference .get();
                    if (outputStream  != null && stream != null && outputStream  == stream) {
                        mListOutput.remove(reference);
                        return;
                    } else if (outputStream == null) {
                        mListOutput.remove(reference);
                        i--;
                    }
                }
            }
        }
    }
}
