package com.ixsarix.activities;

/**
 * Told by ForgotPinHandler how the forgot-PIN flow goes: 1 = a message to show, 2 = the state is
 * requested, 3 = the flow closed (with its last message, if any).
 */
public interface ForgotPinCallback {
    void onActionCompleted(int what, String message);
}
