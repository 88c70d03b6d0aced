/*
 * Declares typed getters for a product setting keyed by ProductConfig, plus an update from an
 * optional JSON string.
 */
package com.android.mcafee.productsettings

interface ProductSettings
{
    fun getStringProductSetting(name:ProductConfig ) : String
    fun getBooleanProductSetting(name:ProductConfig ) : Boolean
    fun getIntProductSetting(name:ProductConfig ) : Int
    fun getLongProductSetting(name:ProductConfig ) : Long

    fun updateProductSettings(toJson: String?)
}
