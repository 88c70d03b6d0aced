/*
 * Wraps an input stream in a GZIPInputStream. The constructor reads the gzip header at once, so a
 * stream that is not gzip throws IOException here.
 */
package com.minonia.mockable.java.util.zip;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GZIPStreamFactory {
  @Inject
  public GZIPStreamFactory() {}

  public GZIPInputStream toZipStream(InputStream is) throws IOException {
    return new GZIPInputStream(is);
  }
}
