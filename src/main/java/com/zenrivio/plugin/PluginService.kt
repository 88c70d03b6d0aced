/*
 * Base Service that routes class loading, resources and the layout inflater through the
 * PluginManager singleton, caching the wrapped Resources and LayoutInflater in fields on first
 * use.
 */
package com.zenrivio.plugin

import android.app.Service
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater

/**
 * The base class for the Android Service.
 */
abstract class PluginService : Service() {
    /**
     * Gets the custom resources from the plugin.
     */
    private var resources: Resources? = null
    private var layoutInflater: LayoutInflater? = null

    override fun getClassLoader(): ClassLoader {
        // Not cached: each call asks the manager, falling back to the service's own class loader
        // when no plugin class loader exists.
        return (PluginManager.getInstance(this)?.getClassLoader()) ?: super.getClassLoader()
    }

    override fun getResources(): Resources {
        if (null == resources) {
            // getInstance also triggers the first plugin load when no manager exists yet.
            resources = (PluginManager.getInstance(this)!!)
                .getResources(super.getResources())
        }
        return resources!!
    }

    override fun getSystemService(name: String): Any {
        if (Context.LAYOUT_INFLATER_SERVICE == name) {
            if (null == layoutInflater) {
                layoutInflater = (PluginManager.getInstance(this)!!)
                    .getLayoutInflater(this, super.getSystemService(name) as LayoutInflater)
            }
            return layoutInflater!!
        } else {
            // Every other service name passes straight to the base Service.
            return super.getSystemService(name)!!
        }
    }
}
