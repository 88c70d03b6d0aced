package com.minonia.mobilecomponents.android.dvapi.model.dv_ext

/**
 * One name/value attribute of a playlist definition.
 */
data class PlaylistAttribute(
    var name: String,
    var value: String,
)
