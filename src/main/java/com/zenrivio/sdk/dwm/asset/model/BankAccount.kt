/*
 * Single bank account asset; the constructor argument becomes accountNumber, and init tags it
 * BANK_ACCOUNT.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.model.AssetType

class BankAccount (
    accountNumber: String,
): Asset() {

    @Expose
    var accountNumber: String = accountNumber

    init {
        assetType = AssetType.BANK_ACCOUNT.value
    }
}
