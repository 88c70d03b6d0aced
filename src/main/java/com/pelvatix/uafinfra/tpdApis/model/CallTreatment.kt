/*
 * Pairs an action string with a criteria string; both are required and non-null.
 */
package com.pelvatix.uafinfra.tpdApis.model

data class CallTreatment(val action:String, val criteria:String)
