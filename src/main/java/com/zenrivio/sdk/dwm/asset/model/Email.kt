/*
 * Email address asset tagged EMAIL, unlike AssetEmail, which is not an Asset.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.model.AssetType

class Email (
        emailAddress: String
): Asset() {
    @Expose
    var emailAddress: String = emailAddress

    init {
        assetType = AssetType.EMAIL.value
    }
}
