package com.minonia.mobilecomponents.android.authentication.application

/**
 *  This is the SDK specific exception that carries one of the errors defined at [ApplicationAuthenticationError].
 */
class ApplicationAuthenticationException(val error: ApplicationAuthenticationError) : Exception()
