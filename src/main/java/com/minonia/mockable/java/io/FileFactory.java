/*
 * Wraps the two java.io.File constructors, taking either a full path or a parent directory plus a
 * child name, and returns a new File on each call.
 */
package com.minonia.mockable.java.io;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileFactory {
  public File create(String pathName) {
    return new File(pathName);
  }

  public File create(File parent, String child) {
    return new File(parent, child);
  }

  @Inject
  public FileFactory() {}
}
