/*
 * Maps the SDK's ActivationData onto UAFActivationData, copying the install id and both nullable
 * transaction ids unchanged.
 */
@file:JvmName("UAFActivationDataKt")

package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.ActivationData

fun ActivationData.convertToUAFActivationData(): UAFActivationData {
    return UAFActivationData(
        appInstallID = appInstallID,
        activationTransactionId = activationTransactionId,
        provisioningTransactionId = provisioningTransactionId
    )
}
