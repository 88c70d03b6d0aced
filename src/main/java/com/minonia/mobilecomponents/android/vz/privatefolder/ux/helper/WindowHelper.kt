package com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

internal object WindowHelper {
  /**
   * Disabling taking screenshot or recording screen.
   * If disabled, the user can't capture screenshots or record video contents of the screen.
   */
  @ExcludeNotGeneratedFromCodeCoverage
  @Composable
  fun DisableScreenCapture() {
    // The cast throws if the composition's context is not an Activity, for example a wrapped
    // ContextWrapper.
    val activity = LocalContext.current as Activity
    activity.disableScreenCapture()
  }

  /**
   * Enabling taking screenshot or recording screen.
   * If enabled, the user can capture screenshots or record video contents of the screen.
   */
  @ExcludeNotGeneratedFromCodeCoverage
  @Composable
  fun EnableScreenCapture() {
    val activity = LocalContext.current as Activity
    activity.enableScreenCapture()
  }

  /**
   * FLAG_SECURE applies to the whole window and stays set until cleared. Screens that share this
   * window stay protected after this composable leaves.
   */
  fun Activity.disableScreenCapture() {
    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
  }

  fun Activity.enableScreenCapture() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
  }
}
