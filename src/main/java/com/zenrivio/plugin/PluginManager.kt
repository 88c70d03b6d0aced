/*
 * Keeps one process-wide manager that chooses a plugin source, exposes its class loader and wraps
 * Resources objects so plugin overlay resources apply to them. The first getInstance call builds
 * the manager and runs loadPlugin, which under a write lock moves any downloaded content into
 * place, tries an APK loader before an assets loader, and on a changed loader pushes new overlays
 * into every wrapped Resources. Wrapped resources sit in a WeakHashMap keyed by the base
 * Resources, guarded by one ReentrantReadWriteLock that is also handed to each PluginResources.
 * Replacing a loader that already has a class loader restarts the app instead of swapping it in
 * place.
 */
package com.zenrivio.plugin

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.res.Resources
import android.os.Process
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MenuInflater
import com.zenrivio.activitystack.ActivitySelectors
import com.zenrivio.activitystack.ActivityStack
import com.zenrivio.activitystack.ActivityStackDelegate
import com.zenrivio.android.annotation.FindBugsSuppressWarnings
import com.zenrivio.android.debug.McLog
import com.zenrivio.plugin.legacy.ExternalAssetsPluginLoader
import com.zenrivio.utils.AlarmUtils
import java.io.File
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * The singleton for managing plugins.
 */
@Suppress("TooManyFunctions")
class PluginManager private constructor(context: Context) {
    companion object {
        private const val TAG = "PluginManager"

        @Volatile
        private var instance: PluginManager? = null

        /**
         * Gets the instance of the PluginManager.
         * @param context The caller context.
         * @return The PluginManager.
         */
        @FindBugsSuppressWarnings("DC_PARTIALLY_CONSTRUCTED")
        @JvmStatic
        fun getInstance(context: Context): PluginManager? {
            // Double-checked locking on the class object; loadPlugin runs while that lock is still
            // held, right after the field is assigned.
            if (null == instance) {
                synchronized(PluginManager::class.java) {
                    if (null == instance) {
                        instance = PluginManager(context)
                        instance?.loadPlugin()
                    }
                }
            }

            return instance
        }
    }

    /**
     * The Application context
     */
    private val application: Application =
        context.applicationContext as Application
    private val resourcesLock = ReentrantReadWriteLock()
    private val resourcesMap = WeakHashMap<Resources, PluginResources>()
    /**
     * Weakly held entries; cleared references are pruned whenever applyOverlayResources or
     * onLowMemory walks the list.
     */
    private val configurationResources = LinkedList<WeakReference<PluginResources>>()
    /**
     * Staging file that dispatchDownloadContent checks on each load; pluginApkPath is where the
     * APK loader reads and where non-legacy downloads are renamed to.
     */
    private val downloadPath = "${application.filesDir.absolutePath}/plugin/content.download"
    private val pluginApkPath = "${application.filesDir.absolutePath}/plugin.apk"

    /**
     * Gets the top level PluginLoader instance.
     */
    var pluginLoader: PluginLoader? = null
        private set

    /**
     * Returns true only when the field actually changes: null to a loader, or from a loader
     * without a class loader to a loader with a different uri or to null. Same uri returns false
     * with no change, and null over null returns false; if the current loader has a class loader,
     * the app is restarted instead and the field is left alone.
     */
    private fun updatePluginLoader(loader: PluginLoader?): Boolean {
        if (pluginLoader == null) {
            if (loader == null) {
               return false
            }
        } else if (loader?.let {
                pluginLoader?.uri == it.uri
            } == true) {
            return false
        } else {
            if (pluginLoader?.classLoader != null) {
                restartApp()
                return false
            }
        }
        pluginLoader = loader
        return true
    }

    private fun findPluginLoader(): PluginLoader? {
        // The APK file is tried first; the assets loader is consulted only when the APK loader
        // yields null.
        val contextClassLoader = application.baseContext.classLoader

        var pluginLoader: PluginLoader? = ApkPluginLoader.getApkPluginLoader(
            application, pluginApkPath, contextClassLoader
        )

        if (null != pluginLoader) {
            McLog.d(TAG, "Loaded APK plugin")
        } else {
            pluginLoader = ExternalAssetsPluginLoader.getAssetsPluginLoader(application)
            if (null != pluginLoader) {
                McLog.d(TAG, "Loaded Assets plugin")
            } else {
                McLog.d(TAG, "No plugin is loaded")
            }
        }

        return pluginLoader
    }

    /**
     * Runs before loader lookup so a finished download replaces the old plugin: the old APK is
     * deleted first, then the content either goes to the legacy assets path, after which the
     * staging file is removed, or is renamed into the APK path.
     */
    private fun dispatchDownloadContent() {
        val downloadPathFile = File(downloadPath)
        if (downloadPathFile.exists()) {
            val pluginApkFile = File(pluginApkPath)
            pluginApkFile.delete()

            if (ExternalAssetsPluginLoader.dispatchPluginContent(application, downloadPathFile)) {
                downloadPathFile.delete()
                McLog.d(
                    TAG,
                    "Dispatched legacy download content '${downloadPath}'"
                )
            } else {
                downloadPathFile.renameTo(pluginApkFile)
                McLog.d(
                    TAG, "Dispatched download content '${downloadPath}' to '${pluginApkPath}'"
                )
            }
        }
    }

    private fun loadPlugin() {
        val startTime = SystemClock.elapsedRealtime()

        val thread = Thread.currentThread()
        val priority = thread.priority
        // Priority is raised only for the duration of the load and set back afterwards; the
        // elapsed time is logged.
        thread.priority = Thread.MAX_PRIORITY

        // The write lock keeps getClassLoader readers and the PluginResources sharing
        // resourcesLock out while the loader and overlays change.
        val writeLock = resourcesLock.writeLock()
        writeLock.lock()
        try {
            dispatchDownloadContent()

            // Overlays are reapplied only when updatePluginLoader reports a real change.
            if (updatePluginLoader(findPluginLoader())) {
                applyOverlayResources()
            }
        } finally {
            writeLock.unlock()
        }

        thread.priority = priority

        McLog.d(
            TAG,
            "LoaderThread takes ${SystemClock.elapsedRealtime() - startTime}ms."
        )
    }

    /**
     * A relaunch is scheduled only when the activity stack reports a nonzero session start time;
     * in every case all activities are finished and the process is killed.
     */
    private fun restartApp() {
        val activityStack: ActivityStack = ActivityStackDelegate(application)
        if (0L != activityStack.getSessionStartTime()) {
            try {
                val intentFlags = PendingIntent.FLAG_ONE_SHOT
                // Let's restart the app:
                val restartAppPI = PendingIntent.getActivity(
                    application.applicationContext,
                    0,
                    application.packageManager
                        .getLaunchIntentForPackage(application.packageName),
                    intentFlags
                )

                // Relaunch shortly after the process has been killed.
                AlarmUtils.set(
                    application.getSystemService(Context.ALARM_SERVICE) as AlarmManager,
                    AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + 500,
                    restartAppPI
                )
            } catch (e: Exception) {
                McLog.w(TAG, "restart()", e)
            }
        }

        activityStack.finishActivities(ActivitySelectors.Any)

        Process.killProcess(Process.myPid())
    }

    /**
     * Called from loadPlugin with the write lock held; each wrapped Resources gets overlays from
     * the current loader, or null when no loader is set.
     */
    private fun applyOverlayResources() {
        for (resources in resourcesMap.values) {
            resources.setOverlayResources(
                pluginLoader?.getOverlayResources(resources)
            )
        }

        val itr = configurationResources.iterator()
        while (itr.hasNext()) {
            val it = itr.next()

            it.get()?.let { resources ->
                resources.setOverlayResources(
                    pluginLoader?.getOverlayResources(resources)
                )
            } ?: itr.remove()
        }
    }

    /**
     * Does nothing.
     */
    fun start() {
    }

    /**
     * Gets the class loader from the plugin.
     *
     * @return ClassLoader instance.
     */
    fun getClassLoader(): ClassLoader? {
        // Readers may run together but wait while loadPlugin holds the write lock, so a
        // half-updated loader is not returned.
        val readLock = resourcesLock.readLock()

        readLock.lock()
        try {
            return pluginLoader?.classLoader
        } finally {
            readLock.unlock()
        }
    }

    /**
     * Gets the PluginLayoutInflater instance.
     * @param context The caller context.
     * @param base A inflater instance to delegate.
     * @return The LayoutInflater instance.
     */
    fun getLayoutInflater(context: Context, base: LayoutInflater): LayoutInflater {
        return PluginLayoutInflater.get(context, base)
    }

    /**
     * Gets the PluginMenuInflater instance.
     * @param context The caller context.
     * @param base A inflater instance to delegate.
     * @return The MenuInflater instance.
     */
    fun getMenuInflater(context: Context, base: MenuInflater): MenuInflater {
        return PluginMenuInflater.get(context, base)
    }

    /**
     * Gets the resources with given base resources associated with the instance.
     * @param base The base resources.
     * @return The plugin resources instance.
     */
    fun getResources(base: Resources): Resources {
        // Already wrapped resources come back unchanged, so nothing is wrapped twice; otherwise
        // lookup and creation happen under the write lock, so two threads asking for the same base
        // get one PluginResources.
        return if (base is PluginResources) {
            base
        } else {
            val writeLock = resourcesLock.writeLock()
            writeLock.lock()
            try {
                resourcesMap[base]
                    ?: PluginResources(application, base, resourcesLock).also { resources ->
                        resourcesMap[base] = resources
                        // The wrapper is stored before initialize and gets overlays from whatever
                        // loader is current, or null when there is none.
                        resources.initialize(pluginLoader?.getOverlayResources(resources))
                    }
            } finally {
                writeLock.unlock()
            }
        }
    }

    /**
     * Free allocated memory.
     */
    fun onLowMemory() {
        // Same traversal as applyOverlayResources, but calling freeMemory, under the same write
        // lock.
        val writeLock = resourcesLock.writeLock()
        writeLock.lock()
        try {
            for (resources in resourcesMap.values) {
                resources.freeMemory()
            }

            val itr = configurationResources.iterator()
            while (itr.hasNext()) {
                val it = itr.next()

                it.get()?.let { resources ->
                    resources.freeMemory()
                } ?: itr.remove()
            }
        } finally {
            writeLock.unlock()
        }
    }

    /**
     * Should be invoked when the plugin state changed.
     */
    fun onPluginChanged() {
        loadPlugin()
    }

    /**
     * Should reset the plugin information.
     */
    fun reset() {
        // Both plugin sources are cleared before reloading, so findPluginLoader finds nothing
        // unless a download is still staged.
        ExternalAssetsPluginLoader.clearPlugin(application)
        File(pluginApkPath).delete()

        onPluginChanged()
    }
}
