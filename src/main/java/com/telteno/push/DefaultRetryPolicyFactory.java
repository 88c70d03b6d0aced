/*
 * Supplies a new BackoffRetryPolicy for each request, so attempt counts start fresh.
 */
package com.telteno.push;

public final class DefaultRetryPolicyFactory implements RetryPolicyFactory {
  @Override
  public final RetryPolicy create() {
    return new BackoffRetryPolicy();
  }
}
