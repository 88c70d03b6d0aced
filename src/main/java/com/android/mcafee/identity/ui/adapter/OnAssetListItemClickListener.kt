package com.android.mcafee.identity.ui.adapter

import com.zenrivio.dws.einstein.data.AssetLimit

/**
 * Hears a tap on an asset type of the identity protection list.
 */
interface OnAssetListItemClickListener {
    fun onItemClick(item: AssetLimit)
}
