/*
 * Privacy advisor failures, each with a message; the sealed parent lets a when cover all three.
 */
package com.telteno.sdk.fssdk

sealed class PrivacyAdvisorError {
    data class NotActive(val message: String) : PrivacyAdvisorError()
    data class PackageNotFound(val message: String) : PrivacyAdvisorError()
    data class Unknown(val message: String) : PrivacyAdvisorError()
}
