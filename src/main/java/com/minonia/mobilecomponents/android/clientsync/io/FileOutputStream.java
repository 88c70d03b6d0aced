/*
 * Writes to a file like java.io.FileOutputStream while recording itself in a
 * StreamOutputCollection, so open streams can be tracked. Every constructor registers the stream
 * after the superclass has opened the target. close removes the entry and then closes the stream,
 * while closeWithoutRemove closes it and leaves the entry in place. finalize routes through close,
 * so a stream dropped without closing is still removed when it is collected.
 */
package com.minonia.mobilecomponents.android.clientsync.io;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileOutputStream extends java.io.FileOutputStream {

  private final StreamOutputCollection streamOutputCollection;

  public FileOutputStream(StreamOutputCollection streamOutputCollection, File file)
      throws FileNotFoundException {
    // If opening fails, the exception leaves the constructor before add runs, so a stream that
    // failed to open is never registered.
    super(file);
    this.streamOutputCollection = streamOutputCollection;
    streamOutputCollection.add(this);
  }

  public FileOutputStream(StreamOutputCollection streamOutputCollection, FileDescriptor fd) {
    super(fd);
    this.streamOutputCollection = streamOutputCollection;
    streamOutputCollection.add(this);
  }

  public FileOutputStream(StreamOutputCollection streamOutputCollection, String name)
      throws FileNotFoundException {
    super(name);
    this.streamOutputCollection = streamOutputCollection;
    streamOutputCollection.add(this);
  }

  public FileOutputStream(StreamOutputCollection streamOutputCollection, File file, boolean append)
      throws FileNotFoundException {
    super(file, append);
    this.streamOutputCollection = streamOutputCollection;
    streamOutputCollection.add(this);
  }

  public FileOutputStream(StreamOutputCollection streamOutputCollection, String name,
      boolean append) throws FileNotFoundException {
    super(name, append);
    this.streamOutputCollection = streamOutputCollection;
    streamOutputCollection.add(this);
  }

  @Override
  public void close() throws IOException {
    // Removal runs first, so the entry is dropped even when the underlying close throws.
    streamOutputCollection.remove(this);
    super.close();
  }

  /**
   * This method will close the stream without removing this stream from the streamOutputCollection
   */
  public void closeWithoutRemove() {
    try {
      super.close();
    } catch (IOException ignore) {
    }
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // An IOException from close is swallowed so that super.finalize still runs.
      close();
    } catch (IOException ignore) {
    }
    super.finalize();
  }
}
