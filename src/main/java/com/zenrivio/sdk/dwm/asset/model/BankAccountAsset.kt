/*
 * Groups BankAccount entries under the JSON key bankAccount; the list starts empty, and the type
 * is BANK_ACCOUNT.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.SerializedName
import com.zenrivio.sdk.dwm.model.AssetType

class BankAccountAsset (
): Asset() {
    @SerializedName("bankAccount")
    var bankAccount: MutableList<BankAccount> = ArrayList()

    init {
        assetType = AssetType.BANK_ACCOUNT.value
    }
}
