package com.telteno.ucf.feature.data.model

/** The values of an action that a request performs. */
data class ActionParams(val values: Map<String, String> = emptyMap())
