/*
 * Mutable data holder for one asset row; generated equals, hashCode and copy cover every
 * constructor property.
 */
package com.pelvatix.neon.commands.clientparams.neon

/**
 * Callers may omit the last three parameters.
 */
data class AssetCellViewModelUpdated(var title:String,var subTitle:String?,
                                     var isBreached:Boolean,
                                     var assetType:String,
                                     var enrollmentId:String,
                                     var image:String,
                                     var isPrimary: Boolean = false, var subTitleLastFourDigit:String? = null,var fullMasked:Boolean? = false)
