/*
 * Opens tracked FileOutputStreams; the forms without append truncate an existing file, while
 * create(File, true) writes after its current end.
 */
package com.minonia.mobilecomponents.android.messageminder.io;

import java.io.File;
import java.io.FileNotFoundException;

public interface FileOutputStreamFactory {

    FileOutputStream create(String name) throws FileNotFoundException;

    FileOutputStream create(File file) throws FileNotFoundException;

    FileOutputStream create(File file, boolean append) throws FileNotFoundException;
}
