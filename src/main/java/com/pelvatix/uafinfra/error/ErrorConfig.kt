/*
 * Groups a nullable title, display type and description with an optional list of ErrorActions.
 */
package com.pelvatix.uafinfra.error

data class ErrorConfig(
    val error_title: String?,
    val display_type: String?,
    val error_description: String?,
    val actions: List<ErrorActions>? = null
)
