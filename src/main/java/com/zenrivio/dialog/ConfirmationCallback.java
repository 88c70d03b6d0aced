package com.zenrivio.dialog;

/**
 * Receives the button taps of a confirmation dialog.
 */
public interface ConfirmationCallback {

    void onPrimaryClicked();

    void onSecondaryClicked();
}
