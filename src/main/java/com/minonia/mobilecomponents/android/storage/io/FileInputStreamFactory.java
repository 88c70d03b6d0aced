/*
 * Contract for opening a plain FileInputStream for a file, leaving FileNotFoundException to the
 * caller.
 */
package com.minonia.mobilecomponents.android.storage.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Interface for FileInputStream creation.
 */
public interface FileInputStreamFactory {

    FileInputStream create(File file) throws FileNotFoundException;
}
