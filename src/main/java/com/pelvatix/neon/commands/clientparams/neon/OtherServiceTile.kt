/*
 * Holds one service tile's display fields; analyticsId is optional and defaults to null.
 */
package com.pelvatix.neon.commands.clientparams.neon

data class OtherServiceTile (
    var fieldKey: String,
    var title: String,
    var image: String,
    var actionID: String,
    var analyticsId: String? = null
)
