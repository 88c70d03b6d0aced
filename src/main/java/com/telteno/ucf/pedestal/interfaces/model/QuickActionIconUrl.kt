/*
 * Holds two mutable, non-null logo URL strings, one named for dark and one for light.
 */
package com.telteno.ucf.pedestal.interfaces.model

data class QuickActionIconUrl(
    var darkLogoUrl: String,
    var lightLogoUrl: String
)
