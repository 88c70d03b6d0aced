/*
 * Plain email holder, not an Asset, used in CreditCardAsset's email list.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.Expose

class AssetEmail (
    emailAddress: String
){ @Expose
    var emailAddress: String = emailAddress
}
