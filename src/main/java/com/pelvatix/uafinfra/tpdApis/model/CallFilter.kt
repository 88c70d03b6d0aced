/*
 * Holds a list of call treatments, each pairing an action with criteria.
 */
package com.pelvatix.uafinfra.tpdApis.model

data class CallFilter(val callTreatment:List<CallTreatment>)
