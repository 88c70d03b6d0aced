/*
 * Opens an ordinary, untracked FileInputStream for the given file, and the stream is not added to
 * any collection. A missing or unreadable file throws FileNotFoundException, which goes straight
 * to the caller.
 */
package com.minonia.mobilecomponents.android.storage.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import javax.inject.Inject;

/**
 * Implementation for creation of FileInputStream.
 *
 */
public class FileInputStreamFactoryImpl implements FileInputStreamFactory {

    @Inject
    public FileInputStreamFactoryImpl() {
    }

    @Override
    public FileInputStream create(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }
}
