/*
 * Status code and body text of a successful HTTP reply, handed to the wrapping callbacks.
 */
package com.telteno.push.http;

import androidx.annotation.Nullable;

public final class ApiResponse {
  public ApiResponse(int code, @Nullable String body) {
    this.code = code;
    this.body = body;
  }

  @Nullable
  public final String body;

  private int code;
}
