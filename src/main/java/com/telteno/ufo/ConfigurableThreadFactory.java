package com.telteno.ufo;

import java.util.concurrent.ThreadFactory;

import org.apache.commons.io.input.ReadAheadInputStream;
import org.apache.commons.io.input.Tailer;

/**
 * Type 0 uses plain threads. Any type other than 0 or 1 falls to the default factory.
 */
public final class ConfigurableThreadFactory implements ThreadFactory {
  public final int type;
  public ConfigurableThreadFactory(int type) {
    this.type = type;
  }

  @Override
  public final Thread newThread(Runnable r) {

    switch (type) {
    case 0:
      return new Thread(r);
    case 1:
      return ReadAheadInputStream.u(r);
    default:
      return Tailer.Builder.b(r);
    }

  }

}
