/*
 * Opens a file for writing through an injectable object that returns a java.io.FileOutputStream.
 */
package com.minonia.mobilecomponents.android.clientsync.io;

import java.io.File;
import java.io.FileNotFoundException;

public interface FileOutputStreamFactory {
  java.io.FileOutputStream create(File file) throws FileNotFoundException;
}
