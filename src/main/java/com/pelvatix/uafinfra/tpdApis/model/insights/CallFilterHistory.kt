package com.pelvatix.uafinfra.tpdApis.model.insights

/**
 * Body of the call history response.
 */
data class CallFilterHistory(
    val callHistory: List<History> = emptyList()
)
