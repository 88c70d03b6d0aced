/*
 * Restarts the scan animation as a looping progress animation, posted to the UI thread, after the
 * previous animation ends.
 */
package com.android.mcafee.identity.ui.fragments

import android.animation.Animator
import com.android.mcafee.identity.R
import com.zenrivio.android.concurrent.UIThreadHandler
import unnamed.PPSAnimationUtil

/**
 * Switches the scan view to the looping progress animation once the current animation ends.
 */
class DWSScanAnimationListener : Animator.AnimatorListener {

    /**
     * Must be assigned before any animation ends, or onAnimationEnd throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: DWSBreachesScanProgressFragment

    private fun restartLoopAnimation(fragment: DWSBreachesScanProgressFragment) {
        with(PPSAnimationUtil) {
            stopAnimation(fragment.scanAnimationView)
            startAnimation(fragment.scanAnimationView, R.raw.identity_dark_web_scan_progress_loop, -1, 1.0F)
        }
    }

    override fun onAnimationRepeat(anim: Animator) {}

    override fun onAnimationEnd(anim: Animator) {
        // Does nothing once the fragment is no longer attached to an activity.
        if (fragment.activity == null) {
            return
        }
        UIThreadHandler.runOnUIThread { restartLoopAnimation(fragment) }
    }

    override fun onAnimationCancel(anim: Animator) {}

    override fun onAnimationStart(anim: Animator) {}
}
