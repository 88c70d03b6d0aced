/*
 * Retry policy that allows the first retry at once, then sleeps the calling thread for a random
 * jitter before each later retry, and refuses after 15 retries.
 */
package com.telteno.push;

public final class BackoffRetryPolicy implements RetryPolicy {
  private int maxAttempts = 15;
  private long maxDelayMs = 7200000; // 2 hours
  private int attempts = 0;
  private long baseDelayMs = 1000;

  @Override
  public final boolean shouldRetry() {
    if (attempts == 0) {
      attempts++;
      return true;
    } else if (attempts != 0 && attempts >= maxAttempts) {
      return false;
    } else {
      attempts++;
      try {
        // On the second call attempts is 2, so the sleep is up to 1000·2²=4000 ms; from attempts
        // 13 on, the 7,200,000 ms cap applies.
        Thread.sleep((long)(Math.random() * Math.min(maxDelayMs, baseDelayMs * Math.pow(2, attempts)))); // Random jitter up to the exponential delay, capped at maxDelayMs
      } catch (InterruptedException e) {
        return true;
      }
      return true;
    }
  }
}
