package com.zenrivio.vsm.ui.vsm

/**
 * DAT version details
 * @property datVersion DAT version
 * @property engineVersion Engine version
 * @property unifiedVersion Unified version
 */
data class DATVersion(
    val datVersion: String,
    val engineVersion: String,
    val unifiedVersion: String
) {

    /**
     * Log form names each part, e.g. "DAT Version[dat:..., eng:..., unified:...]".
     */
    override fun toString(): String {
        return "DAT Version[dat:$datVersion, eng:$engineVersion, unified:$unifiedVersion]"
    }
}
