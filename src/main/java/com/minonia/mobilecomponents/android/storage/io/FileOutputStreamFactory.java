/*
 * Contract for opening this package's tracked FileOutputStream from a File, a path, or a File with
 * an append flag. Each can throw FileNotFoundException.
 */
package com.minonia.mobilecomponents.android.storage.io;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Interface for FileOutputStream creation.
 *
 */
public interface FileOutputStreamFactory {

    FileOutputStream create(File file) throws FileNotFoundException;

    FileOutputStream create(String path) throws FileNotFoundException;

    FileOutputStream create(File file, boolean append)  throws FileNotFoundException;
}
