/*
 * Receives one asynchronous outcome: a success value, an HTTP error code with its body, or a
 * thrown error.
 */
package com.telteno.push;

import androidx.annotation.Nullable;

public interface ApiCallback<T> {
  void onSuccess(T t);
  void onError(int code, @Nullable String errorBody);
  void onError(Throwable t);
}
