// Stand-in for the password manager SDK (com.passwordsdk), which is not published.
package com.passwordsdk.api.error

/** A failed call of the password manager service, with its error [code]. */
class ApiException(val code: String, message: String? = code) : Exception(message)
