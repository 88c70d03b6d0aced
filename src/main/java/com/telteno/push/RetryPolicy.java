/*
 * Decides, with one call per failed attempt, whether a request may be sent again.
 */
package com.telteno.push;

public interface RetryPolicy {
  boolean shouldRetry();
}
