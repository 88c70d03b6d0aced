package com.zenrivio.utils;

/**
 * Told about wrong PIN attempts: the message to show, whether to take a photo of the person
 * entering the PIN, and whether PIN entry is allowed now.
 */
public interface PinAttemptListener {

    void onErrorMessage(String message);

    void onCapturePhoto(String message);

    void setPinEntryEnabled(boolean enabled);
}
