/*
 * Routes each output call to the injected FileOutputStreamFactory and each input call to the
 * injected FileInputStreamFactory, adding no logic of its own. Which streams come back, tracked or
 * not, is decided by those two delegates.
 */
package com.minonia.mobilecomponents.android.messageminder.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileStreamFactoryImpl implements FileStreamFactory {

    /**
     * Receives every createFileOutputStream call. No exception is caught here, so
     * FileNotFoundException reaches the caller unchanged.
     */
    private final FileOutputStreamFactory fileOutputStreamFactory;

    private final FileInputStreamFactory fileInputStreamFactory;

    @Inject
    public FileStreamFactoryImpl(FileOutputStreamFactory fileOutputStreamFactory, FileInputStreamFactory fileInputStreamFactory) {
        this.fileOutputStreamFactory = fileOutputStreamFactory;
        this.fileInputStreamFactory = fileInputStreamFactory;
    }

    @Override
    public FileOutputStream createFileOutputStream(String name) throws FileNotFoundException {
        return fileOutputStreamFactory.create(name);
    }

    @Override
    public FileOutputStream createFileOutputStream(File file) throws FileNotFoundException {
        return fileOutputStreamFactory.create(file);
    }

    @Override
    public FileOutputStream createFileOutputStream(File file, boolean append) throws FileNotFoundException {
        // append is forwarded as given. The forms above leave append to the delegate, and
        // FileOutputStreamFactoryImpl truncates in that case.
        return fileOutputStreamFactory.create(file, append);
    }

    @Override
    public FileInputStream createFileInputStream(String path) throws FileNotFoundException {
        return fileInputStreamFactory.create(path);
    }

    @Override
    public FileInputStream createFileInputStream(File file) throws FileNotFoundException {
        return fileInputStreamFactory.create(file);
    }
}
