package com.minonia.android.network.wrapper.okhttp;

import java.io.IOException;

import okhttp3.Response;

/**
 * Receives the result of OkHttpCall.enqueue; each enqueued call gets at most one of these two
 * callbacks, on a background thread.
 */
public interface OkHttpCallback {

  /**
   * ============================================================================
   *
   * <p>Invoked when the request fails.
   *
   * ============================================================================
   */
  void onOkHttpFailure(IOException ioException);

  /**
   * ============================================================================
   *
   * <p>Invoked when the HTTP response has been received.
   *
   * ============================================================================
   */
  void onOkHttpResponse(Response response);

}
