package com.telteno.ucf.pedestal.interfaces.state

/** A change of a feature's state that the host passes on: the feature's name and its new value. */
data class StateUpdate(val feature: String, val enabled: Boolean)
