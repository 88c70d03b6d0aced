package com.telteno.ucf.pedestal.interfaces.events

/** The same as [com.telteno.ucf.pedestal.interfaces.event.PedestalEvent]. */
typealias PedestalEvent = com.telteno.ucf.pedestal.interfaces.event.PedestalEvent
