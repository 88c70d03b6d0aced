package com.ixsarix.managers;

/**
 * Hears the states of a server check (PaymentModeChecker): 1 idle, 2 checking, 3 network error,
 * 4 available (the answer is stored), 5 cancelled. It may be called off the UI thread.
 */
public interface BackupStateListener {
    void onStateChanged(int state);
}
