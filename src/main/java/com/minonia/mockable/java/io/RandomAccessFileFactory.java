/*
 * Opens a RandomAccessFile on the given file in the given mode string. A FileNotFoundException
 * from the constructor passes straight to the caller.
 */
package com.minonia.mockable.java.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RandomAccessFileFactory {
  @Inject
  public RandomAccessFileFactory() {}

  public RandomAccessFile create(File file, String mode) throws FileNotFoundException {
    return new RandomAccessFile(file, mode);
  }
}
