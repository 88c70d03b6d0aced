package com.zenrivio.authentication;

/**
 * Told what a fingerprint check found while the reader listens: a finger was read
 * (onAuthenticated), it matched (onSucceeded, with the platform's result), it did not match
 * (onFailed), the reader stopped with an error (onError), or the listener was taken off
 * (onRemoved).
 */
public interface FingerprintCheckListener {

    void onAuthenticated();

    void onFailed(FingerprintError error);

    void onSucceeded(Object result);

    void onRemoved();

    void onError(FingerprintError error);
}
