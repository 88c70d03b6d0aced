package com.zenrivio.dialog;

/**
 * Receives the tap on the positive button of a dialog.
 */
public interface DialogCallback {

    void onPositiveButtonClick();
}
