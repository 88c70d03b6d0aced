package com.bridato.syncdrive.android.model.nab.Exceptions;

/**
 * Failure reported by a NAB (contacts backup) call: a numeric code and a message.
 */
public interface NabError {

    int getErrorCode();

    String getErrorMessage();
}
