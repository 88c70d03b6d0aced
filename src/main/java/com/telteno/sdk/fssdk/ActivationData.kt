/*
 * Holds the app install ID and the optional activation and provisioning transaction IDs.
 */
package com.telteno.sdk.fssdk

data class ActivationData(
    val appInstallID: String,
    val activationTransactionId: String?,
    val provisioningTransactionId: String?)
