/*
 * Creates threads for an executor. The type fixed at construction decides the kind: 0 gives an
 * ordinary thread, and any other value gives a daemon thread.
 */
package com.telteno.ufo;

import java.util.concurrent.ThreadFactory;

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
      return newDaemonThread(r);
    // Any value other than 0 or 1, negatives included, falls back to a daemon thread, the same as
    // type 1.
    default:
      return newDaemonThread(r);
    }

  }

  /** A thread that does not keep the process alive. */
  private static Thread newDaemonThread(Runnable r) {
    Thread thread = new Thread(r);
    thread.setDaemon(true);
    return thread;
  }

}
