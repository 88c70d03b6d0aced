/*
 * Opens a file for reading through an injectable object, so callers get a FileInputStream without
 * constructing it themselves.
 */
package com.minonia.mobilecomponents.android.clientsync.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public interface FileInputStreamFactory {

  FileInputStream create(File file) throws FileNotFoundException;
}
