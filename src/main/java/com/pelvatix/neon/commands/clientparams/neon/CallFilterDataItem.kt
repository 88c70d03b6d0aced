/*
 * One call filter row; imageName holds an Int, not text.
 */
package com.pelvatix.neon.commands.clientparams.neon

data class CallFilterDataItem(
    var filterIndex: Int,
    var phoneNumber: String,
    var title: String?,
    var imageName: Int,
    var badgeContent:String,
    var timing:String
    )
