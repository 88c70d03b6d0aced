package com.zenrivio.plugin

import android.content.Context

/**
 * Resolves resource names of the app to their ids.
 */
class ResourceIdentifier(context: Context) {

    private val resources = context.resources
    private val packageName = context.packageName

    /**
     * Returns the id of resource [name] of [type] (e.g. "string", "drawable"), or 0 when the app
     * has no such resource.
     */
    fun getIdentifier(name: String, type: String): Int =
        resources.getIdentifier(name, type, packageName)
}
