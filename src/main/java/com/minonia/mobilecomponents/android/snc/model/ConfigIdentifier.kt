/*
 * Pairs a base URL with a file key to name one stored config file.
 */
package com.minonia.mobilecomponents.android.snc.model

data class ConfigIdentifier(
    var baseUrl: String ,
    var fileKey: String
)
