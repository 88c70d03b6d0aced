/*
 * Internal response type with no fields beyond those of Response.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.zenrivio.sdk.dwm.model.Response

internal class DeleteAssetResponse: Response() {
}
