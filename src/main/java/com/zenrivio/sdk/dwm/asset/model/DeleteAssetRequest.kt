/*
 * Request naming the enrollment to delete; enrollmentID defaults to empty.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.model.Request

class DeleteAssetRequest : Request() {
    @Expose
    var enrollmentID: String = ""
}
