/*
 * Activity base that can route resources, layout inflation and menu inflation through
 * PluginManager instead of the platform defaults. Each replacement is built lazily by an ensure
 * method and then cached. Resources and the menu inflater are rebuilt when the platform object
 * they wrap changes, while the layout inflater is built only once. The standard overrides also
 * require isOverriddenResourcesSupported, but the getOverridden* methods depend only on the
 * constructor flag. Class loading asks PluginManager first whatever either flag says.
 */
package com.zenrivio.plugin

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.MenuInflater
import com.zenrivio.android.debug.McLog
import dagger.android.support.DaggerAppCompatActivity

/**
 * When the flag is false, no replacement is ever created and every resource and inflater getter
 * returns the platform object.
 */
open class PluginActivity(private val mAllowPluginResources: Boolean) : DaggerAppCompatActivity() {
    /**
     * Volatile so that a replacement assigned on one thread is visible to others.
     */
    @Volatile
    private var pluginResources: Resources? = null
    @Volatile
    private var pluginLayoutInflater: LayoutInflater? = null
    @Volatile
    private var pluginMenuInflater: MenuInflater? = null
    /**
     * The platform objects the current replacements wrap; they are compared with equals to detect
     * when the platform hands out a new one.
     */
    private var lastResources: Resources? = null
    private var lastMenuInflater: MenuInflater? = null

    private fun ensureLayoutInflater(): Boolean {
        if (pluginLayoutInflater == null && mAllowPluginResources) {
            // Wraps the inflater from super.getSystemService, because this class's own
            // getSystemService would re-enter ensureLayoutInflater while the field is still null.
            pluginLayoutInflater = PluginManager.getInstance(this)!!
                .getLayoutInflater(this, super.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        }
        return pluginLayoutInflater != null
    }

    private fun ensureMenuInflater(): Boolean {
        // Fetched on every check so that a new platform inflater is detected. If PluginManager is
        // unavailable, the replacement stays null and the platform inflater is used.
        val inflater = super.getMenuInflater()
        if (mAllowPluginResources && (pluginMenuInflater == null || lastMenuInflater != inflater)) {
            lastMenuInflater = inflater
            pluginMenuInflater = PluginManager.getInstance(this)?.getMenuInflater(this, inflater)
        }
        return pluginMenuInflater != null
    }

    private fun ensurePluginResources(resources: Resources): Boolean {
        // When super.getResources returns a different Resources, for example after a configuration
        // change, it no longer equals lastResources, so the plugin Resources is rebuilt around the
        // new one.
        if (mAllowPluginResources && (null == pluginResources || lastResources != resources)) {
            McLog.d(TAG, "Resource got changes so recreating plugin resources")
            lastResources = resources
            pluginResources = PluginManager.getInstance(this)!!.getResources(resources)
        }
        return null != pluginResources
    }

    override fun getClassLoader(): ClassLoader {
        return PluginManager.getInstance(this)?.getClassLoader() ?: super.getClassLoader()
    }

    override fun getLayoutInflater(): LayoutInflater {
        // The !! holds because shouldUsePluginLayoutInflater is true only once the field is
        // non-null.
        return if (shouldUsePluginLayoutInflater()) pluginLayoutInflater!! else super.getLayoutInflater()
    }

    /**
     * A subclass returning false keeps the standard overrides on platform objects, while the
     * getOverridden* methods still return replacements.
     */
    protected open val isOverriddenResourcesSupported: Boolean
        get() = true

    override fun getMenuInflater(): MenuInflater {
        return if (shouldUsePluginMenuInflater()) pluginMenuInflater!! else super.getMenuInflater()
    }

    fun getOverriddenLayoutInflater(): LayoutInflater {
        return if (ensureLayoutInflater()) pluginLayoutInflater!! else super.getLayoutInflater()
    }

    fun getOverriddenMenuInflater(): MenuInflater {
        return if (ensureMenuInflater()) pluginMenuInflater!! else super.getMenuInflater()
    }

    fun getOverriddenResources(): Resources {
        var res = super.getResources()
        if (ensurePluginResources(res)) {
            res = pluginResources!!
        }
        return res
    }

    /**
     * Same as getSystemService but ignores isOverriddenResourcesSupported.
     */
    fun getOverriddenSystemService(name: String): Any? {
        return if (Context.LAYOUT_INFLATER_SERVICE == name && ensureLayoutInflater()) {
            pluginLayoutInflater
        } else {
            super.getSystemService(name)
        }
    }

    override fun getResources(): Resources {
        var res = super.getResources()
        if (shouldUsePluginResources(res)) {
            res = pluginResources!!
        }
        return res
    }

    override fun getSystemService(name: String): Any? {
        return if (Context.LAYOUT_INFLATER_SERVICE == name && shouldUsePluginLayoutInflater()) {
            pluginLayoutInflater
        } else {
            super.getSystemService(name)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val res = super.getResources()
        if (shouldUsePluginResources(res)) {
            // Updates the replacement first, and ensurePluginResources may rebuild it if the base
            // Resources changed; the superclass handling then runs against the updated plugin
            // resources.
            pluginResources?.updateConfiguration(newConfig, res.displayMetrics)
        }
        super.onConfigurationChanged(newConfig)
    }

    private fun shouldUsePluginLayoutInflater(): Boolean {
        return isOverriddenResourcesSupported && ensureLayoutInflater()
    }

    private fun shouldUsePluginMenuInflater(): Boolean {
        return isOverriddenResourcesSupported && ensureMenuInflater()
    }

    private fun shouldUsePluginResources(res: Resources): Boolean {
        return isOverriddenResourcesSupported && ensurePluginResources(res)
    }

    companion object {
        private val TAG = "PluginActivity"
    }
}
