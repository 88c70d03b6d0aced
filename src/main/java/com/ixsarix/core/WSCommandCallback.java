package com.ixsarix.core;

/**
 * The command service as the checks it starts see it: they end the operation it started for them
 * when they are done.
 */
public interface WSCommandCallback extends ServiceCallback {
}
