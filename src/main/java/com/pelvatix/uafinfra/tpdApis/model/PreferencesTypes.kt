/*
 * Holds a priority list of strings plus one PreferencesInfo per named entry.
 */
package com.pelvatix.uafinfra.tpdApis.model

/**
 * Every field defaults to null, so an omitted entry is null, not a PreferencesInfo with default
 * values.
 */
data class PreferencesTypes( val priority: List<String>? = null,
							 val pwm: PreferencesInfo? = null,
							 val secureVpn: PreferencesInfo? = null,
							 val smm: PreferencesInfo? = null,
							 val dwm: PreferencesInfo? = null,
							 val lockedFolder: PreferencesInfo? = null,
							 val malwareScan: PreferencesInfo? = null,
							 val wifiScan: PreferencesInfo? = null,
							 val dblr: PreferencesInfo? = null,
							 val marketing: PreferencesInfo? = null)
