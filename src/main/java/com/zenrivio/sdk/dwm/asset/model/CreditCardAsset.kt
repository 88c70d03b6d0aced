/*
 * Collects CreditCard entries under creditCard and AssetEmail entries under email, both starting
 * empty; the asset type is CREDIT_CARD.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.SerializedName
import com.zenrivio.sdk.dwm.model.AssetType

class CreditCardAsset (
): Asset() {
    @SerializedName("creditCard")
    var creditCard: MutableList<CreditCard> = ArrayList()

    @SerializedName("email")
    var email: MutableList<AssetEmail> = ArrayList()

    init {
        assetType = AssetType.CREDIT_CARD.value
    }
}
