package com.telteno.ucf.interfaces.protection

/** The stored icon states of all protections, under the name the chrome settings use. */
typealias ProtectionIconStates = com.telteno.ucf.interfaces.e.ProtectionIconState

/** The icon state of one protection. */
typealias ProtectionIconState = com.telteno.ucf.interfaces.e.IconState

/** The protection whose icon state is stored, keyed by its id. */
typealias ProtectionIconTarget = com.telteno.ucf.interfaces.e.ProtectionType

/** The websites the user allowed despite a warning. */
typealias AllowedWebsites = com.telteno.ucf.interfaces.e.AllowedWebsiteData
