package com.zenrivio.dialog;

/**
 * Receives the tap on the single button of a primary dialog.
 */
public interface PrimaryCallback {

    void onButtonClicked();
}
