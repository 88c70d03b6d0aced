package com.telteno.sdk.fssdk

/**
 * Autofill domain data from the parser
 * @param applicationId is the application id of the requesting app
 * @param address is the address of the site, or null if there is none
 */
data class AutofillParserDomainData constructor(
    val applicationId: String,
    val address: String? = null
)
