/*
 * Opens a file for reading by path or by File; a missing or unopenable file raises
 * FileNotFoundException.
 */
package com.minonia.mobilecomponents.android.messageminder.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public interface FileInputStreamFactory {

    FileInputStream create(String path) throws FileNotFoundException;

    FileInputStream create(File file) throws FileNotFoundException;
}
