package com.minonia.android.network.wrapper.okhttp;

import androidx.annotation.WorkerThread;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * =======================================================================
 *
 * <p>Wrapper class to abstract the okhttp call usage.
 *
 * =======================================================================
 */
public class OkHttpCall {

  /**
   * A call wraps exactly one request, and OkHttp lets a call be executed or enqueued only once.
   */
  private final Call nativeOkHttpClientCall;

  /**
   * Private so that instances come only from newOkHttpCall.
   */
  private OkHttpCall(final OkHttpClient okHttpClient, final Request okHttpRequest) {
    this.nativeOkHttpClientCall = okHttpClient.newCall(okHttpRequest);
  }

  /**
   * ============================================================================
   *
   * <p>Creates a new call for the given request on the given client.
   *
   * ============================================================================
   */
  public static OkHttpCall newOkHttpCall(
      final OkHttpClient okHttpClient, final Request okHttpRequest) {
    return new OkHttpCall(okHttpClient, okHttpRequest);
  }

  /**
   * ============================================================================
   *
   * <p>Cancels this call.
   *
   * ============================================================================
   */
  public void cancel() {
    this.nativeOkHttpClientCall.cancel();
  }

  /**
   * ============================================================================
   *
   * <p>Schedules this call to be executed at some point in the future. The result is delivered to
   * the given {@link OkHttpCallback}. Any exception raised while scheduling is wrapped in an
   * {@link IOException}.
   *
   * ============================================================================
   */
  public void enqueue(final OkHttpCallback okHttpCallback) throws IOException {
    try {
      nativeOkHttpClientCall.enqueue(getNativeOkHttpCallback(okHttpCallback));
    } catch (final Exception e) {
      // Callers catch only IOException; any runtime exception from scheduling, such as a repeated
      // enqueue, arrives wrapped with the original as its cause.
      throw new IOException(e);
    }
  }

  /**
   * ============================================================================
   *
   * <p>Invokes the request immediately, and blocks until the response can be processed or is in
   * error. Exceptions other than {@link IOException} are wrapped in an {@link IOException}.
   *
   * ============================================================================
   */
  @WorkerThread
  public Response execute() throws IOException {
    try {
      // Blocks the calling thread until the response headers arrive, hence @WorkerThread.
      return nativeOkHttpClientCall.execute();
    } catch (IOException ioException) {
      // Rethrown as is so that it is not wrapped twice.
      throw ioException;
    } catch (Exception e) {
      // Runtime failures, such as a second execute, surface as IOException with the original as
      // the cause.
      throw new IOException(e);
    }
  }

  /**
   * ============================================================================
   *
   * <p>Wraps the given callback into a native okhttp callback. The callback constructor is private,
   * so this method is the way to create one.
   *
   * ============================================================================
   */
  public NativeOkHttpCallback getNativeOkHttpCallback(final OkHttpCallback okHttpCallback) {
    // A new adapter is made on each call, so no state is shared between calls.
    return new NativeOkHttpCallback(okHttpCallback);
  }

  /**
   * ============================================================================
   *
   * <p>Returns true if this call has been canceled.
   *
   * ============================================================================
   */
  public boolean isCanceled() {
    return nativeOkHttpClientCall.isCanceled();
  }

  /**
   * ============================================================================
   *
   * <p>Returns true if this call has been either {@linkplain #execute() executed} or {@linkplain
   * #enqueue(OkHttpCallback) enqueued}.
   *
   * ============================================================================
   */
  public boolean isExecuted() {
    return nativeOkHttpClientCall.isExecuted();
  }

  /**
   * ============================================================================
   *
   * <p>Returns the original request that initiated this call.
   *
   * ============================================================================
   */
  public Request request() {
    return nativeOkHttpClientCall.request();
  }

  /**
   * ============================================================================
   *
   * <p>Native okhttp callback that forwards results to an {@link OkHttpCallback}.
   *
   * ============================================================================
   */
  public static class NativeOkHttpCallback implements Callback {

    private final OkHttpCallback okHttpCallback;

    /**
     * Private so that instances come only from getNativeOkHttpCallback.
     */
    private NativeOkHttpCallback(final OkHttpCallback okHttpCallback) {
      this.okHttpCallback = okHttpCallback;
    }

    /**
     * ============================================================================
     *
     * <p>Invoked when the request fails; forwards the exception to the wrapped callback.
     *
     * ============================================================================
     */
    @Override
    public void onFailure(final Call call, final IOException ioException) {
      // Runs on an OkHttp dispatcher thread, not the caller's thread.
      this.okHttpCallback.onOkHttpFailure(ioException);
    }

    /**
     * ============================================================================
     *
     * <p>Invoked when the HTTP response has been received; forwards the response to the wrapped
     * callback.
     *
     * ============================================================================
     */
    @Override
    public void onResponse(final Call call, final Response response) {
      // The receiver owns the response and has to close it; this adapter never closes it.
      this.okHttpCallback.onOkHttpResponse(response);
    }
  }
}
