/*
 * A Gson-mapped holder for shareExpirySecs, which starts at 0 but is still nullable.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

class PublicShare {
    @SerializedName("shareExpirySecs")
    var shareExpirySecs: Int? = 0
}
