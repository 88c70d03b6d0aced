/*
 * Callback contract with three outcomes: completion, failure and start timeout.
 */
package com.bridato.syncdrive.android.model.util.sync;

public interface VaultSyncListener {
    void onCompleted();

    void onFailed();

    void onStartTimeout();
}
