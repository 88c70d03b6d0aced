package com.telteno.ucf.config.data.model

/**
 * The action that a [ConfigEntry.OnDisableRequested] entry names. The configuration parser
 * builds it; its readers use no member of it yet.
 */
class EntryAction
