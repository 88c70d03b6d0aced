package com.zenrivio.pdc.ui.adapter

import com.zenrivio.pdc.ui.utils.PDCAsset

/**
 * Told when the user picks one of the profile entries that PDCAssetListAdapter lists.
 */
interface OnPDCOptionSelectionListener {
    fun onItemSelected(position: Int, pdcAsset: PDCAsset)
}
