package com.zenrivio.pdc.ui.utils

/**
 * Model class to keep asset related information
 */
data class PDCAsset(val displayableData: String, val source: Any)
