/*
 * Holds a version string alongside a map of ProfileData entries keyed by string.
 */
package com.zenrivio.solnovik.data.profiles

data class Profiles(
    val version : String,
    val data : HashMap<String, ProfileData>
)
