/*
 * Data holder for a resolved breach on an asset; only subTitle may be null.
 */
package com.pelvatix.neon.commands.clientparams.neon

data class AssetResolvedData( var title:String, var subTitle: String?,
    var assetType:String,
    var enrollmentId:String,
    var breachRefId: String,
    var site: String,
    var resolvedDate: String,
    var breachDate: String,)
