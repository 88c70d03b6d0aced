package com.telteno.ucf.monitoring.identifier

import com.telteno.ucf.monitoring.identifier.type.IdentifierType

/** A value to monitor ([value]) and the kind of identifier it is ([type]). */
data class IdentifierValue(val value: String, val type: IdentifierType)
