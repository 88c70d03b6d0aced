package com.zenrivio.rootdetector.fw.storage

/**
 * Keeps the outcome of the last SafetyNet attestation: the device state name and the raw
 * response.
 */
interface SafetyNetStorageManager {
    fun setDeviceState(state: String)

    fun getDeviceState(): String

    fun getResponse(): String

    fun setResponse(response: String)
}
