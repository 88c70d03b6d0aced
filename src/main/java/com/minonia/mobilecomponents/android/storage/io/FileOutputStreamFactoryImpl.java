/*
 * Singleton that opens tracked FileOutputStream instances, passing its injected
 * StreamOutputCollection to each one so every stream it creates registers in that same collection.
 * The three overloads map one-to-one onto the matching FileOutputStream constructors. Any
 * FileNotFoundException from opening the target reaches the caller unchanged.
 */
package com.minonia.mobilecomponents.android.storage.io;

import java.io.File;
import java.io.FileNotFoundException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Implementation for creation of FileOutputStream.
 *
 */
@Singleton
public class FileOutputStreamFactoryImpl implements FileOutputStreamFactory {

    private final StreamOutputCollection streamOutputCollection;

    @Inject
    public FileOutputStreamFactoryImpl(StreamOutputCollection streamOutputCollection) {
        this.streamOutputCollection = streamOutputCollection;
    }

    @Override
    public FileOutputStream create(File file) throws FileNotFoundException {
        return new FileOutputStream(streamOutputCollection, file);
    }

    @Override
    public FileOutputStream create(File file, boolean append) throws FileNotFoundException {
        return new FileOutputStream(streamOutputCollection, file, append);
    }

    @Override
    public FileOutputStream create(String path) throws FileNotFoundException {
        return new FileOutputStream(streamOutputCollection, path);
    }
}
