package com.cybemex.vds.titleLockUp

/**
 * Model class holding the title lock-up styles and margins
 */
data class TitleLockUpData(
    val eyebrowStyle: String,
    val titleStyle: String,
    val subTitleStyle: String,
    val eyebrowMargin: Float,
    val titleMargin: Float
)
