package com.pelvatix.vds.unifiedsplashscreen

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class UnifiedSplashView(ctx: Context) : FrameLayout(ctx) {
  init {
    // Draws edge to edge under the system bars.
    fitsSystemWindows = false
    layoutTransition = null
    setBackgroundColor(Color.BLACK)
  }

  internal fun attachTo(activity: Activity, callback: (() -> Unit)? = null) {
    // Does nothing when the decor view is not a ViewGroup, and then callback never runs.
    val decor = activity.window.decorView as? ViewGroup ?: return

    // Registered before addView so that the first layout after attaching is not missed.
    runWhenAttached { callback?.invoke() }

    decor.addView(this)
    layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
    layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
  }

  override fun onDraw(canvas: Canvas) {
    // If we are drawing, we might as well be in the front
    bringToFront()
    super.onDraw(canvas)
  }

  internal fun remove() {
    val parent = (parent as? ViewGroup) ?: return
    parent.removeView(this)
  }

  internal fun transferTo(
    activity: Activity,
    oldLifecycle: Lifecycle,
    callback: (() -> Unit)? = null
  ) {
    // Does nothing when the view is detached, and then callback never runs.
    val parent = (parent as? ViewGroup) ?: return

    // Suppress drawing of the old parent until its lifecycle stops.
    parent.viewTreeObserver.addOnPreDrawListener(preDrawListener)

    oldLifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onStop(owner: LifecycleOwner) {
        oldLifecycle.removeObserver(this)
        parent.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
      }
    })

    // A view can have only one parent, so it must be detached before it is added to the new decor.
    parent.removeView(this)
    attachTo(activity, callback)

    // Trigger a redraw in the new host
    invalidate()
  }

  /**
   * Runs [block] on the next animation frame after the first layout while attached to a window.
   */
  private fun runWhenAttached(block: () -> Unit) {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
      override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
      ) {
        // Wait until attached to a window
        if (!v.isAttachedToWindow) return
        // and we only need the first layout
        removeOnLayoutChangeListener(this)
        // post on animation to make sure it's past this frame
        postOnAnimation(block)
      }
    })
  }

  companion object {
    /**
     * One shared listener that returns false to cancel every pre-draw. Because it is the same
     * instance, removeOnPreDrawListener removes exactly what was added.
     */
    private val preDrawListener =
      ViewTreeObserver.OnPreDrawListener { return@OnPreDrawListener false }
  }
}
