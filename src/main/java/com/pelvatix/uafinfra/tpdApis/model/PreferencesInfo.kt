/*
 * Immutable holder for one group of notification preferences, shared by several sections of the
 * preferences model.
 */
package com.pelvatix.uafinfra.tpdApis.model

/**
 * Every parameter has a default, so omitted flags read false and omitted lists stay null, not
 * empty.
 */
data class PreferencesInfo( val allowNotifications: kotlin.Boolean = false,
                            val availableMethods: List<kotlin.String>? = null,
                            val selectedMethods: List<kotlin.String>? = null,
                            val suppressDwmPrimaryEmailBreachNotif: kotlin.Boolean = false,
                            val allowPN: kotlin.Boolean = false,
                            val allowedPNTypes : List<kotlin.String>? = null)
