/*
 * Extends java.io.FileOutputStream so that each opened stream registers itself with a shared
 * StreamOutputCollection and unregisters on close. The collection can then close all still-open
 * streams at once through closeWithoutRemove, which skips unregistering while the collection walks
 * its list. A stream dropped without close is closed in finalize.
 */
package com.minonia.mobilecomponents.android.messageminder.io;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileOutputStream extends java.io.FileOutputStream {

    private final StreamOutputCollection mStreamOutputCollection;

    public FileOutputStream(StreamOutputCollection streamOutputCollection, String name) throws FileNotFoundException {
        super(name);
        mStreamOutputCollection = streamOutputCollection;
        // Registration happens only after super has opened the file, in this and every other
        // constructor, so a FileNotFoundException leaves nothing in the collection.
        mStreamOutputCollection.add(this);
    }

    public FileOutputStream(StreamOutputCollection streamOutputCollection, File file) throws FileNotFoundException {
        super(file);
        mStreamOutputCollection = streamOutputCollection;
        mStreamOutputCollection.add(this);
    }

    public FileOutputStream(StreamOutputCollection streamOutputCollection, String name, boolean append)
            throws FileNotFoundException {
        super(name, append);
        mStreamOutputCollection = streamOutputCollection;
        mStreamOutputCollection.add(this);
    }

    public FileOutputStream(StreamOutputCollection streamOutputCollection, File file, boolean append)
            throws FileNotFoundException {
        super(file, append);
        mStreamOutputCollection = streamOutputCollection;
        mStreamOutputCollection.add(this);
    }

    public FileOutputStream(StreamOutputCollection streamOutputCollection, FileDescriptor fd) {
        super(fd);
        mStreamOutputCollection = streamOutputCollection;
        mStreamOutputCollection.add(this);
    }

    @Override
    public void close() throws IOException {
        // Unregistering first means the entry is gone even if the underlying close throws.
        mStreamOutputCollection.remove(this);
        super.close();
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
            // By the time finalize runs, the collection's weak reference to this stream is already
            // cleared. The remove inside close therefore finds no match and only drops the cleared
            // entries it passes.
            this.close();
        } catch (IOException ignored) {
        }
        super.finalize();
    }
}
