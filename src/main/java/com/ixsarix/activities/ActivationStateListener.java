package com.ixsarix.activities;

import android.content.Intent;

/**
 * Told by the activation manager and its helpers how the V1 activation goes: a state change (old
 * state, new state), a result that a screen started for the activation brought back, and a short
 * message to show the user.
 */
public interface ActivationStateListener {

    void onStateChanged(int oldState, int newState);

    void onActivityResultReceived(int requestCode, int resultCode, Intent data);

    void showToast(String message, int duration);
}
