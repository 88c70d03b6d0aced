package com.zenrivio.sdk.dwm.asset.model

import com.zenrivio.sdk.dwm.model.Response

/**
 * response from DWM to update an asset
 */
class UpdateAssetsResponse : Response()
