/*
 * Settings model with one string field, which Gson matches by the name key1.
 */
package com.android.mcafee.activation.pd.cloudservice

data class Settings(
    val key1: String,
)
