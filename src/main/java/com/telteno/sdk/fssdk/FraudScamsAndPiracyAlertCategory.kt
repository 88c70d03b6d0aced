/*
 * Defines a closed set of three alert categories, each a singleton object compared by equality.
 */
package com.telteno.sdk.fssdk

sealed class FraudScamsAndPiracyAlertCategory {
    data object ScamsFakeCoupon: FraudScamsAndPiracyAlertCategory()
    data object ScamsGiveaway: FraudScamsAndPiracyAlertCategory()
    data object ScamsMoneyFlipping: FraudScamsAndPiracyAlertCategory()
}
