/*
 * Keeps weak references to open output streams so they can all be closed in one call without the
 * list keeping them alive. Streams add themselves when opened and call remove when closed.
 * closeAndRemove closes every live entry and clears the list, and both remove and closeAndRemove
 * lock on the list itself.
 */
package com.minonia.mobilecomponents.android.messageminder.io;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StreamOutputCollection {

    /**
     * An unclosed stream can still be garbage collected; its cleared reference stays until remove
     * or closeAndRemove passes over it.
     */
    final List<WeakReference<OutputStream>> mListOutput = new ArrayList<>();

    @Inject
    public StreamOutputCollection() {}

    public void add(OutputStream outputStream) {
        mListOutput.add(new WeakReference<>(outputStream));
    }

    public void remove(OutputStream outputStream) {

        synchronized (mListOutput) {
            // Example: with [A, cleared, B], remove(B) keeps A, drops the cleared entry and steps
            // i back so it lands on B, then drops B and stops, leaving [A].
            for (int i = 0; i < mListOutput.size(); i++) {
                WeakReference<OutputStream> outputStreamReference = mListOutput.get(i);
                if (outputStreamReference == null) {
                    continue;
                }
                OutputStream currentOutputStream = outputStreamReference.get();
                if (currentOutputStream != null && outputStream != null && currentOutputStream == outputStream) {
                    // Only the first match is removed, so a stream added twice keeps its second
                    // entry. A null argument never matches, so the walk just purges cleared
                    // entries.
                    mListOutput.remove(outputStreamReference);
                    break;
                }
                else {
                    // Drop entries whose stream has already been garbage collected.
                    if (currentOutputStream == null) {
                        mListOutput.remove(outputStreamReference);
                        i--;
                    }
                }
            }
        }
    }

    public void closeAndRemove() {

        synchronized (mListOutput) {
            for (int i = 0; i < mListOutput.size(); i++) {
                WeakReference<OutputStream> outputStreamReference = mListOutput.get(i);
                if (outputStreamReference == null) {
                    continue;
                }
                OutputStream currentOutputStream = outputStreamReference.get();
                if (currentOutputStream != null) {
                    try {
                        // The package's own streams are closed through closeWithoutRemove because
                        // their close() would call remove and shift the list while this loop
                        // indexes it.
                        if (currentOutputStream instanceof FileOutputStream) {
                            ((FileOutputStream)currentOutputStream).closeWithoutRemove();
                        }
                        else if (currentOutputStream instanceof ObjectOutputStream) {
                            ((ObjectOutputStream)currentOutputStream).closeWithoutRemove();
                        }
                        else {
                            currentOutputStream.close();
                        }
                    }
                    catch (IOException ignored) {}
                }
                // Every visited entry is removed, live or cleared, and i is stepped back so it
                // stays on the next entry. An IOException from a plain close is ignored, and the
                // loop continues.
                mListOutput.remove(outputStreamReference);
                i--;
            }
        }
    }
}
