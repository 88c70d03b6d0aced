/*
 * Holds a client UUID with optional activation and provisioning transaction IDs, either possibly
 * null.
 */
package com.telteno.ucf.domain.activation

data class EntsActivationData(val clientUuid: String,
                              val activationTransactionId: String?,
                              val provisioningTransactionId: String?)
