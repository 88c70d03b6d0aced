package com.telteno.cosmosClient

/** Receives the settings document that [CosmosClient.retrieveSettings] fetched. */
interface ICosmosSettingsHandler {
    fun processSettings(pData: String)
}
