/*
 * Writes objects to another OutputStream and, like the tracking FileOutputStream, records itself
 * in a StreamOutputCollection when created and removes itself on close or finalization.
 */
package com.minonia.mobilecomponents.android.clientsync.io;

import java.io.IOException;
import java.io.OutputStream;

public class ObjectOutputStream extends java.io.ObjectOutputStream {

  private final StreamOutputCollection streamOutputCollection;

  public ObjectOutputStream(StreamOutputCollection streamOutputCollection, OutputStream out)
      throws IOException {
    super(out);
    this.streamOutputCollection = streamOutputCollection;
    streamOutputCollection.add(this);
  }

  @Override
  public void close() throws IOException {
    // Here the close comes before removal, so if super.close throws, this stream stays in the
    // collection.
    super.close();
    streamOutputCollection.remove(this);
  }

  @Override
  public void finalize() throws Throwable {
    try {
      close();
    } catch (IOException ignore) {
    }
    super.finalize();
  }
}
