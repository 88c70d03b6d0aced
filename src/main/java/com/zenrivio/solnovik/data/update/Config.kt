/*
 * One update entry; UpdateConfig.getConfigForVersion picks it when its json_version rule matches
 * the requested version.
 */
package com.zenrivio.solnovik.data.update

import com.zenrivio.solnovik.data.AttributeConfig

data class Config(
    val location: String,
    val checksum: Checksum,
    val json_version: AttributeConfig,
    val affiliate: AttributeConfig?
)
