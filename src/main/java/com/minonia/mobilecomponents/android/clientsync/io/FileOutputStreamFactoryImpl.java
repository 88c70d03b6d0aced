/*
 * Singleton FileOutputStreamFactory whose streams all register in the one StreamOutputCollection
 * it was built with.
 */
package com.minonia.mobilecomponents.android.clientsync.io;

import java.io.File;
import java.io.FileNotFoundException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileOutputStreamFactoryImpl implements FileOutputStreamFactory {

  private final StreamOutputCollection streamOutputCollection;

  @Inject
  public FileOutputStreamFactoryImpl(StreamOutputCollection streamOutputCollection) {
    this.streamOutputCollection = streamOutputCollection;
  }

  /**
   * Returns this package's tracking FileOutputStream; callers that go through the interface see it
   * only as a java.io.FileOutputStream.
   */
  @Override
  public FileOutputStream create(File file) throws FileNotFoundException {
    return new FileOutputStream(streamOutputCollection, file);
  }

}
