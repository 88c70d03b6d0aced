// Stand-in for the vault storage SDK (com.belnorex.sdk), which is not published.
package com.belnorex.sdk.errors

/** A failed vault call, with the SDK's error [code] (e.g. "not_logged_in", "unauthorized"). */
class VaultException(val code: String, message: String? = code) : Exception(message)
