/*
 * Creates tracked FileOutputStreams that all register with the one StreamOutputCollection passed
 * in. closeAndRemove on that collection therefore reaches every stream from this factory that is
 * still open and reachable.
 */
package com.minonia.mobilecomponents.android.messageminder.io;

import java.io.File;
import java.io.FileNotFoundException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileOutputStreamFactoryImpl implements FileOutputStreamFactory {

    /**
     * Shared by every stream this factory creates; each stream keeps it for its own registration
     * and removal.
     */
    private final StreamOutputCollection streamOutputCollection;

    @Inject
    public FileOutputStreamFactoryImpl(StreamOutputCollection streamOutputCollection) {
        this.streamOutputCollection = streamOutputCollection;
    }

    @Override
    public FileOutputStream create(String name) throws FileNotFoundException {
        return new FileOutputStream(streamOutputCollection, name);
    }

    @Override
    public FileOutputStream create(File file) throws FileNotFoundException {
        return new FileOutputStream(streamOutputCollection, file);
    }

    @Override
    public FileOutputStream create(File file, boolean append) throws FileNotFoundException {
        return new FileOutputStream(streamOutputCollection, file, append);
    }
}
