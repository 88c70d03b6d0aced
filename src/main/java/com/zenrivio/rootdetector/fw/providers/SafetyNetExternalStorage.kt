package com.zenrivio.rootdetector.fw.providers

/**
 * Values the SafetyNet attestation reads from the app's storage.
 */
interface SafetyNetExternalStorage {
    /** Google API key for the SafetyNet attestation. */
    val googleApiKey: String
}
