/*
 * Holds a single string setting that Gson maps from the key key1.
 */
package com.android.mcafee.features

data class Settings(val key1: String)
