package com.telteno.ucf.pedestal.interfaces

/** The SDK's event source, under the name the chrome controllers take it by. */
typealias EventSource = com.telteno.ucf.interfaces.events.EventSource
