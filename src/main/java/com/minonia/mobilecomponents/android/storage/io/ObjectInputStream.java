/*
 * Wraps java.io.ObjectInputStream so that each instance registers itself in a shared
 * StreamInputCollection when built and deregisters itself on close, which lets the collection
 * close every live stream in one sweep. The nested Factory holds that collection and turns the
 * checked IOException from construction into an unchecked one. closeWithoutRemove serves the
 * collection's own sweep, which drops the entry itself.
 */
package com.minonia.mobilecomponents.android.storage.io;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

public class ObjectInputStream extends java.io.ObjectInputStream {

    public static class Factory implements ObjectInputStreamFactory{

        private final StreamInputCollection streamInputCollection;

        @Inject
        public Factory (StreamInputCollection streamInputCollection){
            this.streamInputCollection = streamInputCollection;
        }

        public ObjectInputStream create(InputStream in){
            try {
                return new ObjectInputStream(streamInputCollection, in);
            } catch (IOException e) {
                // The superclass constructor reads the serialization header from in, so an empty
                // or non-serialized source fails here and surfaces unchecked.
                throw new RuntimeException("Failed to create ObjectInputStream", e);
            }
        }
    }

    private final StreamInputCollection mStreamInputCollection;

    public ObjectInputStream(StreamInputCollection streamInputCollection, InputStream in) throws IOException {
        super(in);
        mStreamInputCollection = streamInputCollection;
        // Registration follows a successful super(in), so a stream whose header read throws is
        // never added.
        streamInputCollection.add(this);
    }

    public void close() throws IOException {
        super.close();
        // If super.close throws, this removal is skipped and the entry stays in the collection.
        mStreamInputCollection.remove(this);
    }

    public void closeWithoutRemove() {

        try {
            super.close();
        } catch (IOException e) {
            //Nothing to do
        }
    }

    @Override
    public void finalize() throws Throwable {

        try {
            close();
        } catch (IOException ioe) {
            //Nothing to do
        }

        super.finalize();
    }
}
