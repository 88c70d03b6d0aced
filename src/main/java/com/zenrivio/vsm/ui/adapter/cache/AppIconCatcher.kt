/*
 * Shows app icons in ImageViews from an LruCache keyed by package name, and loads missing icons on
 * one background coroutine. set() shows either a cached icon or the default icon, and in the
 * second case it queues the view. The loader fetches icons, caches them and posts them to queued
 * views on the main thread until destroy() is called.
 */
package com.zenrivio.vsm.ui.adapter.cache

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import android.util.LruCache
import android.widget.ImageView
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.utils.Utils
import java.util.concurrent.BlockingDeque
import java.util.concurrent.LinkedBlockingDeque
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AppIconCatcher(private val mContext: Context) {

    private val memoryCache = LruCache<String, Drawable>(calculateMemoryCacheSize(mContext))
    private val pendingViews: BlockingDeque<ImageView> = LinkedBlockingDeque()

    private val defaultIcon: Drawable = mContext.packageManager.defaultActivityIcon
    private var destroyed = false

    private fun enqueueView(packageName: String, imageView: ImageView) {
        // The tag carries the package name to the loader. Calling set() again on a recycled view
        // overwrites the tag, so the loader loads the package asked for most recently.
        imageView.setTag(R.id.tvPackageName, packageName)
        pendingViews.add(imageView)
    }

    fun destroy() {
        destroyed = true
        loadJob.cancel()
    }

    /**
     * Returns the cached icon, or null after showing the default icon and queuing a load.
     */
    fun set(packageName: String, view: ImageView): Drawable? {
        val appIcon = memoryCache.get(packageName)
        if (appIcon != null) {
            view.setImageDrawable(appIcon)
            return appIcon
        } else {
            view.setImageDrawable(defaultIcon)
            enqueueView(packageName, view)
        }
        return null
    }

    // Loads queued icons in the background and applies them on the main thread.
    private val loadJob: Job = GlobalScope.launch(Dispatchers.IO) {
        // loadJob is declared after the fields it reads because initializers run in order and the
        // coroutine starts during construction.
        while (!destroyed) {
            // takeLast blocks until a view is queued and serves the newest view first.
            val pendingView = pendingViews.takeLast()
            val packageName = pendingView?.getTag(R.id.tvPackageName)
            if (pendingView != null && packageName is String) {
                var drawable = memoryCache.get(packageName)
                if (drawable == null) {
                    drawable = Utils().getAppIcon(mContext, packageName)
                    memoryCache.put(packageName, drawable)
                }
                GlobalScope.launch(Dispatchers.Main) {
                    pendingView.setImageDrawable(drawable)
                }
            }
        }

        pendingViews.clear()
        memoryCache.evictAll()
    }

    companion object {
        fun calculateMemoryCacheSize(context: Context): Int {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val largeHeap = (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
            val memoryClass = if (largeHeap) activityManager.largeMemoryClass else activityManager.memoryClass
            // Multiplies the memory class, given in megabytes, by 1024*1024 and divides by 7, so a
            // memory class of 256 gives 38347922.
            return (1024L * 1024L * memoryClass / 7).toInt()
        }
    }

}
