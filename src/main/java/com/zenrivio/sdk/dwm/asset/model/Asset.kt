/*
 * Shared base for asset models; the subclasses here assign the lateinit assetType, which lacks
 * @Expose, in their init blocks.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.model.Enrollment

abstract class Asset: Enrollment {
    @Expose
    var label: String? = null

    @Expose
    var date: String? = null

    @Expose
    var enrollmentId: String? = null

    lateinit var assetType: String
}
