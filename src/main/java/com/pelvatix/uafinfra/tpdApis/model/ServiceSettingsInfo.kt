/*
 * Wraps an optional CallFilter that is null when omitted.
 */
package com.pelvatix.uafinfra.tpdApis.model

data class ServiceSettingsInfo( val callFilter : CallFilter? = null)
