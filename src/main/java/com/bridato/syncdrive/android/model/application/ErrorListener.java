package com.bridato.syncdrive.android.model.application;

/**
 * Receives model errors that the user should be told about, by error code (e.g.
 * "err_no_space_on_device").
 */
public interface ErrorListener {

    void onError(String code);
}
