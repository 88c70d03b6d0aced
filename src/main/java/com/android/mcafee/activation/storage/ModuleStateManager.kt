/*
 * EULA settings: a stored version and URLs, along with read-only default values.
 */
package com.android.mcafee.activation.storage

interface ModuleStateManager {

    var eulaVersion: String
    val defaultEulaVersion: String
    val defalutEulaLicenseUrl: String
    val defaultEulaPrivacyUrl: String

    var eulaLicenseURL: String
    var eulaPrivacyURL: String
}
