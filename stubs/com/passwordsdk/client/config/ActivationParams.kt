// Stand-in for the password manager SDK (com.passwordsdk), which is not published.
package com.passwordsdk.client.config

import com.passwordsdk.api.model.ActivationResponse

/**
 * How the password manager is set up: the service URLs by environment, the item types it syncs,
 * the name of its vault and whether it keeps a local copy.
 */
data class ActivationParams(
    val urls: Map<String, ActivationResponse>,
    val itemTypes: List<String>,
    val vaultName: String,
    val offlineEnabled: Boolean
)
