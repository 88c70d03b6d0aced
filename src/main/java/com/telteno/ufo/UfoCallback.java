package com.telteno.ufo;

/**
 * Receives the outcome of the scanning service's backend calls; the API client holds the one it
 * was created with.
 */
public interface UfoCallback {
}
