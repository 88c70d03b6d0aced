/*
 * One credit card asset tagged CREDIT_CARD; ccType and ccLastFour carry @Expose, while
 * emailAddress is stored without that annotation.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.model.AssetType

class CreditCard (
        ccType: String,
        ccLastFour: String,
        emailAddress: String
): Asset() {

    @Expose
    var ccType: String = ccType

    @Expose
    var ccLastFour: String = ccLastFour

    var emailAddress: String = emailAddress


    init {
        assetType = AssetType.CREDIT_CARD.value
    }
}
