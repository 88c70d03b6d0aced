package com.android.mcafee.identity.ui.listeners

import com.zenrivio.dws.einstein.data.Asset

/**
 * Hears a request to delete a monitored asset.
 */
interface OnDeleteAssetListener {
    fun onDeleteAsset(assetItem: Asset)
}
