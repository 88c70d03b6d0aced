package com.telteno.ucf.interfaces.credentials

/** Keeps the credentials of the registered device. */
interface CredentialStore {
    fun save(deviceId: String, deviceSecret: String)
}
