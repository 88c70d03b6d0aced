/*
 * While the page is shown, keeps the screen on and forces the window brightness to the model's
 * value; when the page is hidden, it clears both so the user's brightness setting applies again.
 * Each handler acts only when the context's referent is a FragmentActivity, and it changes that
 * activity's window attributes in place.
 */
package com.cybemex.hss.myverizon.atomic.views.behaviors

import android.app.Activity
import android.content.Context
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.cybemex.hss.myverizon.atomic.models.behaviors.ScreenBrightnessBehaviorModel
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min

open class ScreenBrightnessBehaviorExecutor(var model: ScreenBrightnessBehaviorModel? = null, var context: WeakReference<Context>? = null, templateDelegate: WeakReference<TemplateDelegate>): PageVisibilityBehaviorExecutor {
    var templateDelegate: WeakReference<TemplateDelegate>? = templateDelegate

    override fun onPageHidden(list: List<BehaviorConsumer>) {
        var activity= context?.get()
        // Other contexts, and a cleared reference, become null, so the let block below is skipped
        // and the window is untouched.
        if (activity !is FragmentActivity) activity=null
        (activity as? Activity)?.let {
            val window: Window = it.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            val layoutParams: WindowManager.LayoutParams = window.attributes
            // -1 is the LayoutParams value for no brightness override, which hands control back to
            // the user preference.
            layoutParams.screenBrightness = -1f
            // The attributes must be assigned back to the window for the change to take effect.
            window.attributes = layoutParams
        }
    }

    override fun onPageShown(list: List<BehaviorConsumer>) {
        var activity= context?.get()
        if (activity !is FragmentActivity) activity=null
        (activity as? Activity)?.let {
            val window: Window = it.window
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            val layoutParams = window.attributes
            // The value is clamped to 0..1, and a missing model or brightness defaults to 0.5; for
            // example 1.4 becomes 1 and -0.2 becomes 0.
            layoutParams.screenBrightness = max(0f, min(1f, model?.brightness ?: .5f))
            window.attributes = layoutParams
        }
    }
}
