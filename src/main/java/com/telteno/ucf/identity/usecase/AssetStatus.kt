package com.telteno.ucf.identity.usecase

/** The device that is activated for the account's identity protection; null id when none is. */
data class AssetStatus(val deviceId: String?, val activated: Boolean)
