/*
 * java.io.FileOutputStream subclass, fully qualified in extends because it reuses the same simple
 * name. Every constructor adds the stream to a StreamOutputCollection, and close removes it.
 * closeWithoutRemove closes just the file, and finalize routes through close for streams never
 * closed explicitly.
 */
package com.minonia.mobilecomponents.android.storage.io;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Added in order to keep track of open FileOutputStream instances.
 *
 */
public class FileOutputStream extends java.io.FileOutputStream {

    private final StreamOutputCollection mStreamOutputCollection;

    public FileOutputStream(StreamOutputCollection streamOutputCollection, File file)
            throws FileNotFoundException {
        // Each constructor opens the target before registering, so a failed open never leaves an
        // entry in the collection.
        super(file);
        mStreamOutputCollection = streamOutputCollection;
        mStreamOutputCollection.add(this);
    }

    public FileOutputStream(StreamOutputCollection streamOutputCollection, FileDescriptor fd) {
        super(fd);
        mStreamOutputCollection = streamOutputCollection;
        mStreamOutputCollection.add(this);
    }

    public FileOutputStream(StreamOutputCollection streamOutputCollection, String path)
            throws FileNotFoundException {
        super(path);
        mStreamOutputCollection = streamOutputCollection;
        mStreamOutputCollection.add(this);
    }

    public FileOutputStream(StreamOutputCollection streamOutputCollection, File file, boolean append)
            throws FileNotFoundException {
        super(file, append);
        mStreamOutputCollection = streamOutputCollection;
        mStreamOutputCollection.add(this);
    }

    public FileOutputStream(StreamOutputCollection streamOutputCollection, String path, boolean append)
            throws FileNotFoundException {
        super(path, append);
        mStreamOutputCollection = streamOutputCollection;
        mStreamOutputCollection.add(this);
    }

    @Override
    public void close() throws IOException {
        // Removal happens before the file is closed and has no guard flag. Every call to close,
        // including one from finalize after an explicit close, therefore calls remove again.
        mStreamOutputCollection.remove(this);
        super.close();
    }

    /**
     * Skips the collection entirely and swallows any IOException.
     */
    public void closeWithoutRemove() {
        try {
            super.close();
        } catch (IOException e) {
            //do nothing
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            close();
        } catch(IOException e) {
            //do nothing
        }
        super.finalize();
    }

}
