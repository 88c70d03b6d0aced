package com.telteno.ucf.pedestal.interfaces.frea

/**
 * Data class representing the parameters required to fetch an installer URL.
 *
 * @param deviceTypeCode The code of the device type.
 * @param productCategory The product category code for which the installer URL is needed.
 */
data class InstallerUrlParams(
    val deviceTypeCode: String,
    val productCategory: String
)
