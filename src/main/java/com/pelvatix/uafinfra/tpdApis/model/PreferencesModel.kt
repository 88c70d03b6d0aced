/*
 * Top-level preferences container whose sections are all nullable and default to null.
 */
package com.pelvatix.uafinfra.tpdApis.model

data class PreferencesModel(
	val notifications: PreferencesTypes? = null,
	val accountSettings: PreferencesInfo? = null,
	val serviceSettings: ServiceSettingsInfo? = null,
	val otherSettings: PreferencesInfo? = null
)
