package com.zenrivio.verizonoobe;

import com.zenrivio.oobe.BackgroundRegistrationError;

/**
 * Told how a silent (carrier) registration of the device went.
 */
public interface RegistrationListener {

    /** The registration ended with this result. */
    void onRegistrationResult(BackgroundRegistrationError.ResultCode result);

    /** A background (OOBE) registration has started instead. */
    void onOOBERegistrationStarted();
}
