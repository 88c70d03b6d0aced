/*
 * Opens plain java.io FileInputStreams directly. Unlike the output side, the streams it returns
 * are not registered with any StreamOutputCollection.
 */
package com.minonia.mobilecomponents.android.messageminder.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import javax.inject.Inject;

public class FileInputStreamFactoryImpl implements FileInputStreamFactory {

    /**
     * Holds no state, so any number of instances behave the same.
     */
    @Inject
    public FileInputStreamFactoryImpl() {}

    @Override
    public FileInputStream create(String path) throws FileNotFoundException {
        return new FileInputStream(path);
    }

    @Override
    public FileInputStream create(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }
}
