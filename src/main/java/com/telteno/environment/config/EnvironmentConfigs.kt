package com.telteno.environment.config

import android.content.Context
import android.content.pm.PackageManager

/**
 * The environment settings the host app declares: the meta-data entries of its manifest
 * application element, by name. An app that declares none runs with the built-in settings.
 */
class EnvironmentConfigs(private val values: Map<String, String>) {

    operator fun get(name: String): String? = values[name]

    fun isEmpty(): Boolean = values.isEmpty()

    companion object {
        @JvmStatic
        fun fromContext(context: Context): EnvironmentConfigs {
            val metaData = try {
                context.packageManager
                    .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    .metaData
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            val values = metaData?.keySet()?.associateWith { metaData.get(it)?.toString() ?: "" } ?: emptyMap()
            return EnvironmentConfigs(values)
        }
    }
}
