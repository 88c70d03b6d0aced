/*
 * FileInputStream subclass that adds itself to a StreamInputCollection when opened and removes
 * itself on close, so open input streams can be tracked. closeWithoutRemove closes only the file,
 * and finalize falls back to close. The nested Factory creates tracked streams bound to one
 * collection.
 */
package com.minonia.mobilecomponents.android.storage.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.inject.Inject;

/**
 * Added in order to keep track of open FileInputStream instances.
 *
 */
public class CustomFileInputStream extends FileInputStream {

    StreamInputCollection mStreamInputCollection;
    protected boolean inCollection;

    public CustomFileInputStream(StreamInputCollection streamInputCollection, File file)
            throws FileNotFoundException {
        // A missing file throws before the stream is added to the collection.
        super(file);
        mStreamInputCollection = streamInputCollection;
        mStreamInputCollection.add(this);
        inCollection = true;
    }

    @Override
    public void close() throws IOException {
        super.close();
        // The flag ensures the stream is removed at most once across repeated close calls.
        if(inCollection) {
            mStreamInputCollection.remove(this);
            inCollection = false;
        }
    }

    /**
     * Leaves the registration and the flag untouched, so a later close still removes the stream.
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

    public static class Factory implements CustomFileInputStreamFactory {

        private final StreamInputCollection streamInputCollection;

        @Inject
        public Factory(StreamInputCollection streamInputCollection) {
            this.streamInputCollection = streamInputCollection;
        }

        @Override
        public CustomFileInputStream create(File file) {
            try {
                return new CustomFileInputStream(streamInputCollection, file);
            } catch (FileNotFoundException e) {
                // Callers get an unchecked exception instead of FileNotFoundException.
                throw new RuntimeException("Failed to create CustomFileInputStream", e);
            }
        }
    }
}
