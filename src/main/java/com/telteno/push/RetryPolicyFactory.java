/*
 * Creates a retry policy; OkHttpSender asks for one per request.
 */
package com.telteno.push;

public interface RetryPolicyFactory {
  RetryPolicy create();
}
