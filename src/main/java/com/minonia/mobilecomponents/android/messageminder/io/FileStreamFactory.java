/*
 * Combines opening files for writing and for reading behind one type. Output streams are this
 * package's tracked FileOutputStream, input streams are plain java.io ones, and each method raises
 * FileNotFoundException when the file cannot be opened.
 */
package com.minonia.mobilecomponents.android.messageminder.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public interface FileStreamFactory {

    FileOutputStream createFileOutputStream(String name) throws FileNotFoundException;

    FileOutputStream createFileOutputStream(File file) throws FileNotFoundException;

    FileOutputStream createFileOutputStream(File file, boolean append) throws FileNotFoundException;

    FileInputStream createFileInputStream(String path) throws FileNotFoundException;

    FileInputStream createFileInputStream(File file) throws FileNotFoundException;
}
