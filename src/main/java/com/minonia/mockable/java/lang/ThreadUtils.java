/*
 * Puts static Thread operations behind instance methods of an injectable singleton. It holds no
 * instance state, so every call acts directly on the JVM's threads or the process-wide default
 * handler.
 */
package com.minonia.mockable.java.lang;

import java.io.Serializable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThreadUtils implements Serializable {
  private static final long serialVersionUID = 1L;

  @Inject
  public ThreadUtils() {}

  public Thread createNewThread(Runnable runnable) {
    return new Thread(runnable);
  }

  public Thread currentThread() {
    return Thread.currentThread();
  }

  public void dumpStack() {
    Thread.dumpStack();
  }

  public Thread.UncaughtExceptionHandler getDefaultUncaughtExceptionHandler() {
    return Thread.getDefaultUncaughtExceptionHandler();
  }

  /**
   * Thread.interrupted clears the current thread's interrupt flag as it reads it, so a second call
   * returns false unless the thread is interrupted again.
   */
  public boolean interrupted() {
    return Thread.interrupted();
  }

  public void setDefaultUncaughtExceptionHandler(Thread.UncaughtExceptionHandler eh) {
    Thread.setDefaultUncaughtExceptionHandler(eh);
  }

  public void sleep(long millis) throws InterruptedException {
    Thread.sleep(millis);
  }
}
