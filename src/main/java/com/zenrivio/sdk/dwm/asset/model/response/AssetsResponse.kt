/*
 * Response wrapper whose nullable data field lets callers detect an absent payload.
 */
package com.zenrivio.sdk.dwm.asset.model.response

data class AssetsResponse(
    val data: Data?
)
