/*
 * Derives one subscription label from the user's subscription types and the bit flags in
 * addlSubscriptionDetails, testing the cases in a fixed order where the first match wins.
 */
@file:JvmName("DarwinTilesInfoFunctionsKt")

package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.neon.data.NeonUser

fun getCurrentSubscriptionsName(): String {
    val hasBasicDs = NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.BASIC_DS)
    val hasPremiumDs = NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.PREMIUM_DS)
    val hasIds = NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.IDS)
    val hasVmp = NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.VMP)
    val hasSnp = NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.SNP)
    val addlSubscriptionDetails = NeonUser.addlSubscriptionDetails

    val bit2 = isBitSet(addlSubscriptionDetails, 2)
    val bit3 = isBitSet(addlSubscriptionDetails, 3)
    val bit0 = isBitSet(addlSubscriptionDetails, 0)
    val bit1 = isBitSet(addlSubscriptionDetails, 1)
    val bit6 = isBitSet(addlSubscriptionDetails, 6)

    // VMP outranks SNP and all bit cases; DSIDS needs bit 0 or 2 together with bit 1 or 3.
    // Example: flags 9 (bits 0 and 3), without VMP or SNP, give "DSIDS".
    return when {
        hasIds && hasVmp -> "VMPIDS"
        hasVmp -> "VMP"
        hasSnp -> "SNP"
        (bit2 && bit3).or(bit0 && bit3).or(bit2 && bit1).or(bit0 && bit1) -> "DSIDS"
        hasIds -> "IDS"
        hasPremiumDs -> "DSPaid"
        bit6 -> "DSBasic"
        else -> "Basic"
    }
}

/**
 * Position 0 is the lowest bit; num 5 at position 2 gives 5 and 4 = 4, so true.
 */
fun isBitSet(num: Int, position: Int): Boolean {
    return (num and (1 shl position)) != 0
}
