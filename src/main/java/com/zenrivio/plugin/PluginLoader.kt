package com.zenrivio.plugin

import android.content.res.Resources

/**
 * A loaded plug-in (an APK or a folder of external assets) whose classes and resources overlay
 * the app's own.
 */
interface PluginLoader {

    /** Class loader of the plug-in's code, or null when the plug-in has no code. */
    val classLoader: ClassLoader?

    /** Key that identifies the plug-in and its version. */
    val uri: String

    /**
     * Resources that look up the plug-in first and fall back to [res].
     */
    fun getOverlayResources(res: Resources): OverlayResources
}
