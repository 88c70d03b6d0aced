/*
 * Extends java.io.ObjectOutputStream so it is tracked by a StreamOutputCollection while open.
 */
package com.minonia.mobilecomponents.android.messageminder.io;

import java.io.IOException;
import java.io.OutputStream;

public class ObjectOutputStream extends java.io.ObjectOutputStream {

    private final StreamOutputCollection mStreamOutputCollection;

    public ObjectOutputStream(StreamOutputCollection streamOutputCollection, OutputStream out) throws IOException {
        // The superclass constructor writes the serialization header to out; if that throws, the
        // stream is never registered.
        super(out);

        mStreamOutputCollection = streamOutputCollection;
        mStreamOutputCollection.add(this);
    }

    @Override
    public void close() throws IOException {
        // This also closes out, so a tracked FileOutputStream underneath unregisters itself too.
        // If super.close throws, remove is skipped and this entry stays.
        super.close();
        mStreamOutputCollection.remove(this);
    }

    // Closes the stream without unregistering it; used while the collection is already iterating.
    public void closeWithoutRemove() {
        try {
            super.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            this.close();
        } catch (IOException ignored) {
        }
        super.finalize();
    }
}
