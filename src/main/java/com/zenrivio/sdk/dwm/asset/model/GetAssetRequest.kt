/*
 * Identifies one asset by enrollmentId; that field lacks @Expose and defaults to empty.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.zenrivio.sdk.dwm.model.Request

class GetAssetRequest : Request() {
    var enrollmentId: String = ""
}
