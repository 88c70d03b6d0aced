package com.bridato.syncdrive.android.model.auth

interface AuthenticationCallback {

    fun onAuthSucceed()

    fun onAuthFailed(exception: Exception): Boolean

    fun onSessionExpired()
}
