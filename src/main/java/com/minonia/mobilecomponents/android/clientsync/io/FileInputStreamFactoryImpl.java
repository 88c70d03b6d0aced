/*
 * Default FileInputStreamFactory that opens the given file with a plain FileInputStream; a missing
 * or unreadable file surfaces as FileNotFoundException from create.
 */
package com.minonia.mobilecomponents.android.clientsync.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import javax.inject.Inject;

public class FileInputStreamFactoryImpl implements FileInputStreamFactory {

  @Inject
  public FileInputStreamFactoryImpl() {

  }

  @Override
  public FileInputStream create(File file) throws FileNotFoundException {
    return new FileInputStream(file);
  }
}
