package com.android.mcafee.upgrade.database

/** A setting read from the previous app's database; [toString] is its plain value. */
data class ConfigValue(val key: String, val value: String) {
    override fun toString(): String = value
}
