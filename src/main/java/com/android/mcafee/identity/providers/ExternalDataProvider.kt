package com.android.mcafee.identity.providers

/** App and user data the identity module reads from outside it. */
interface ExternalDataProvider {
    fun getAffId(): String
    fun getCulture(): String
}
