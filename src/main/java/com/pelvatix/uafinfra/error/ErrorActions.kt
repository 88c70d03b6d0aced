/*
 * Holds one error action's title and type, plus optional open_url_value and oidc_error_value.
 */
package com.pelvatix.uafinfra.error

data class ErrorActions(
    val title: String,
    val type: String,
    val open_url_value: String? = null,
    val oidc_error_value: String? = null
)
