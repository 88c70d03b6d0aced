/*
 * Holds the values shown in one row of the devices list; the icon may be null.
 */
package com.android.mcafee.usermanagement.mydevices

import android.graphics.drawable.Drawable

data class MyDevicesDataModel(
    var myDevicesCardId: Int,
    var cardIcon: Drawable?,
    var deviceName: String,
    var deviceType: String,
    var platformType: String
)
