/*
 * Contract for building the signup, signin and code URLs and for turning the page's returned data
 * into a mutable result object.
 */
package com.android.mcafee.activation.registration.webregistration

interface RegistrationManager {
    fun getLoginUrl(): String
    fun getCompleteRegistrationUrl(): String
    fun getActivationCodeUrl(): String
    fun getRequiredScheme(): String?
    fun isRegistrationSuccess(url: String?): RegistrationWebResponse

    data class RegistrationWebResponse(var isSuccess: Boolean, var errorCode: String, var errorMsg: String, var action: String)
}
