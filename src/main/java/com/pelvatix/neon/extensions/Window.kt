/*
 * Styles a window's system bars. It draws their backgrounds, colors them from the given or default
 * color resources, and on Android 11 and later picks light or dark bar icons from boolean
 * resources.
 */
package com.pelvatix.neon.extensions

import android.content.Context
import android.os.Build
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.pelvatix.neon.R

/**
 * The status and navigation bar color setters used below are deprecated on recent Android
 * versions.
 */
@Suppress("DEPRECATION")
fun Window.setStatusAndNavigationBarStyle(
    context: Context,
    @ColorRes navigationBarColorResId: Int? = null,
    @ColorRes statusBarColorResId: Int? = null,
) {
    // Without this flag the window does not paint its own bar backgrounds, so the colors set below
    // would not show.
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    // A null resource id falls back to the app's default bar color.
    navigationBarColor = ContextCompat.getColor(context, navigationBarColorResId ?: R.color.navigationBarColor)
    statusBarColor = ContextCompat.getColor(context, statusBarColorResId ?: R.color.statusBarColor)
    // Below Android 11 the bar icon appearance is left as it is.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowInsetsController = WindowCompat.getInsetsController(this, decorView)
        windowInsetsController.isAppearanceLightStatusBars = context.resources.getBoolean(R.bool.windowLightStatusBar)
        windowInsetsController.isAppearanceLightNavigationBars = context.resources.getBoolean(R.bool.windowLightNavigationBar)
    }
}
