/*
 * Adapts the HttpLoggingInterceptor logger to the project's NetworkLogger: each message the
 * interceptor emits is written at debug level under the tag fixed at construction, with no
 * filtering or formatting.
 */
package com.minonia.android.network.wrapper.okhttp;

import com.minonia.android.network.utils.NetworkLogger;

import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpInterceptLogger implements HttpLoggingInterceptor.Logger {

  private final NetworkLogger log;
  private final String logTag;

  public OkHttpInterceptLogger(final NetworkLogger log, final String logTag) {
    this.log = log;
    this.logTag = logTag;
  }

  /**
   * Forwards okhttp log messages to the network logger at debug level.
   */
  @Override
  public void log(final String message) {
    this.log.d(this.logTag, message);
  }

}
