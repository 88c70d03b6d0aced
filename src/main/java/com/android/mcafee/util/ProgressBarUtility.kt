/*
 * Shows a full-screen, focusable popup with a looping Lottie progress animation over a background
 * image whose alpha the caller sets, and dismisses it again. The popup and its animation view are
 * kept in this singleton's two fields, and each showProgress call overwrites both, so hideProgress
 * acts only on the popup from the most recent call. Calling hideProgress before any showProgress
 * does nothing, because popupWindow is still null.
 */
package com.android.mcafee.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.annotation.FloatRange
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.android.mcafee.framework.R
import com.android.mcafee.widget.ImageView
import unnamed.PPSAnimationUtil

/**
 * Progress bar utility
 */
@SuppressLint("StaticFieldLeak")
object ProgressBarUtility {

    private var popupWindow: PopupWindow? = null

    /**
     * Set only in showProgress; hideProgress reads it only after the popupWindow check, so it is
     * never read before it is set.
     */
    private lateinit var animationView : LottieAnimationView

    /**
     * Hide progress
     */
    fun hideProgress() {
        if (popupWindow != null && popupWindow!!.isShowing) {
            // Any exception from stopping the animation or dismissing is swallowed, so
            // hideProgress never throws.
            try {
                PPSAnimationUtil.stopAnimation(animationView)
                popupWindow!!.dismiss()
            } catch (ex: Exception) {
            }
        }

    }

    /**
     * Show progress
     *
     * @param context
     * @param alpha
     */
    @SuppressLint("UseCompatLoadingForDrawables", "InflateParams")
    fun showProgress(
        context: Context,
        @FloatRange(from = 0.0, to = 1.0) alpha: Float = 0.5f
    ) {
        val display: Display =
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val size: Point = Point()
        display.getSize(size)
        val view: View = LayoutInflater.from(context).inflate(R.layout.progress_bar_layout, null)
        // -1 is MATCH_PARENT for both width and height, so the popup covers the whole window, and
        // the last argument makes it focusable.
        popupWindow = PopupWindow(view, -1, -1, true)
        view.findViewById<ImageView>(R.id.img_background).setAlpha(alpha)
        animationView = view.findViewById<LottieAnimationView>(R.id.imgProgress)
        PPSAnimationUtil.startAnimation(
            animationView,
            R.raw.progress_ring_loader,
            LottieDrawable.INFINITE,
            1f
        )
        popupWindow!!.isTouchable = true
        popupWindow!!.isFocusable = true
        try {
            // A failure to show is swallowed, which leaves popupWindow set but not showing, so a
            // later hideProgress skips it.
            popupWindow!!.showAtLocation(view, Gravity.TOP, 0, 0)
        } catch (ex: Exception) {
        }
    }
}
