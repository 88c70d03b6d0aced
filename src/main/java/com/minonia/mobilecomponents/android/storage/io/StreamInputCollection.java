/*
 * Keeps weak references to open input streams so that closeAndRemove can close every one still
 * reachable, while streams dropped without close can still be garbage collected. Registered stream
 * classes call add from their constructors and remove from close. Both list scans hold the list's
 * monitor and prune references whose stream has been collected. Close failures are logged rather
 * than thrown, so one failing stream does not stop the sweep.
 */
package com.minonia.mobilecomponents.android.storage.io;

import androidx.camera.camera2.internal.a_2;

import com.minonia.android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StreamInputCollection {

    private static final String LOG_TAG = StreamInputCollection.class.getSimpleName();
    private final Log log;
    /**
     * Package-visible list; a collected stream leaves a cleared reference here until a later scan
     * drops it.
     */
    final List<WeakReference<InputStream>> mListInput;

    @Inject
    public StreamInputCollection (Log log) {

        this.log = log;
        this.mListInput  = a_2.B();
    }

    public void add(InputStream stream) {
        mListInput.add(new WeakReference<>(stream));
    }


    /**
     * Closes each live stream and removes its entry in one pass. After each removal i is
     * decremented so the element shifted into slot i is visited next; with three entries, removing
     * index 0 moves the old index 1 to 0, and i-- then i++ lands back on 0.
     */
    public void closeAndRemove() {

        synchronized (mListInput) {
            for(int i = 0; i< mListInput.size(); i++) {
                try {
                    WeakReference<InputStream> reference = mListInput.get(i);
                    if (reference != null) {
                        InputStream inputStream = reference.get();
                        if (inputStream != null) {
                            
                            try {
                                // Tracked types are closed through closeWithoutRemove because
                                // their normal close calls remove on this collection, which would
                                // change the list under this loop's index.
                                if (inputStream instanceof CustomFileInputStream) {
                                    
                                    ((CustomFileInputStream) inputStream).closeWithoutRemove();
                                } else if (inputStream instanceof ObjectInputStream) {
                                    
                                    ((ObjectInputStream) inputStream).closeWithoutRemove();
                                }

                                else {

                                    inputStream.close();
                                }
                            } catch (IOException e) {
                                log.e(LOG_TAG, e.getMessage(), e, new Object[0]);
                            }
                        }
                        // The entry goes whether the stream was alive or closed cleanly, so after
                        // the sweep only null slots, if any, remain.
                        mListInput.remove(reference);
                        i--;
                    }
                } catch (Exception e) {
                    // Catching Exception keeps the sweep going over the remaining entries if a
                    // close or list access throws unchecked.
                    log.e(LOG_TAG, e.getMessage(), e, new Object[0]);
                }
            }
        }

    }

    /**
     * Removes the first entry holding this exact stream, matched by identity rather than equals,
     * and stops; cleared references met before it are pruned with the same i-- step. A null stream
     * matches nothing, so the call then only prunes.
     */
    public void remove(InputStream stream) {

        synchronized (mListInput) {
            for(int i = 0; i< mListInput.size(); i++) {
                try {

                    WeakReference<InputStream> reference = mListInput.get(i);
                    if (reference != null) {

                        InputStream inputStream = reference.get();
                        if (inputStream != null && stream != null && inputStream == stream) {
                            mListInput.remove(reference);
                            return;
                        } else if (inputStream == null) {
                            mListInput.remove(reference);
                            i--;
                        }
                    }
                } catch (Exception e) {
                    log.e(LOG_TAG, e.getMessage(), e, new Object[0]);

                }
            }
        }
    }
}
