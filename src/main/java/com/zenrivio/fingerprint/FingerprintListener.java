package com.zenrivio.fingerprint;

/**
 * Listens for a fingerprint while a PIN screen is shown: started when the screen is shown or the
 * user unlocks, stopped when the screen goes off or the PIN screen closes.
 */
public interface FingerprintListener {

    void startListening();

    void stopListening();
}
