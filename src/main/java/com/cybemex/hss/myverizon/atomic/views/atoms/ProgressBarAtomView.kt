/*
 * A horizontal ProgressBar styled from a ProgressBarAtomModel that can also animate its value.
 * applyStyle applies common styles and forces full width. It then installs a rounded or square
 * layered progress drawable and tints that drawable's background and progress layers, before
 * setting the progress value and thickness. The drawable has to be installed before tinting,
 * because the color setters filter layers of whatever drawable is current. startProgressAnimation
 * moves progress with a ValueAnimator and reports start, each value and the end to an
 * OnProgressUpdateListener.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ProgressBar

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ProgressBarAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

open class ProgressBarAtomView : ProgressBar, StyleApplier<ProgressBarAtomModel> {

    /**
     * Every constructor passes HorizontalProgressBarAtomStyle as defStyleRes. With defStyleAttr 0,
     * the one-argument and two-argument constructors always use that style. In the three-argument
     * constructor, a defStyleAttr that resolves in the theme takes precedence over it.
     */
    constructor(context: Context?) : super(
        context,
        null,
        0,
        R.style.HorizontalProgressBarAtomStyle
    )

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context,
        attrs,
        0,
        R.style.HorizontalProgressBarAtomStyle
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
        R.style.HorizontalProgressBarAtomStyle
    )


    /**
     * The primary color falls back to blue35 and the background color to gray95. commonPropModel
     * must be non-null; otherwise the !! throws NullPointerException. percent is applied with
     * toInt and only when present.
     */
    override fun applyStyle(model: ProgressBarAtomModel) {

        // Common styles run first, so the width and height set below override any layout size they
        // apply.
        applyCommonStyles(model)

        //Set layout params default width as MATCH_PARENT
        if (this.layoutParams == null) {
            // Params are created here when none exist, which guarantees that the height assignment
            // for thickness below has params to write to.
            this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else if (this.layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            // An existing width is forced to MATCH_PARENT, while an existing height is kept unless
            // thickness is set.
            this.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        //Apply Shape Styles
        applyShapeStyle(model);

        //Apply colors
        //For primary color key take value from common model.color
        setPrimaryProgressColor(
            Utils.getColor(
                context,
                model.color,
                ContextCompat.getColor(context, R.color.vds_color_palette_blue35)
            )
        )

        //For background color key use common model.commonPropModel.backgroundColor
        setBackgroundProgressColor(
            Utils.getColor(
                context,
                model.commonPropModel!!.backgroundColor,
                ContextCompat.getColor(context, R.color.vds_color_palette_gray95)
            )
        )

        //Set Percent Data to show
        model.percent?.let { this.progress = it.toInt() }

        //Set Height (Thickness) of the progress bar
        model.thickness?.let {
            // Thickness is in dp and is converted to pixels, with toInt truncating the result. For
            // example, thickness 3 at density 2.5 gives 7.5, which becomes 7 px.
            val displayMetrics = this.resources.displayMetrics
            this.layoutParams.height =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    it.toFloat(),
                    displayMetrics
                ).toInt()
        }

    }

    /**
     * A null roundedCorners falls back to square corners, the same as false.
     */
    private fun applyShapeStyle(model: ProgressBarAtomModel) {
        model.roundedCorners?.let {
            if (it) {
                context?.let {
                    this.progressDrawable = ContextCompat.getDrawable(
                        it,
                        R.drawable.progress_bar_atom_round_corners
                    )
                }
            } else {
                context?.let {
                    this.progressDrawable = ContextCompat.getDrawable(
                        it,
                        R.drawable.progress_bar_atom_square_corners
                    )
                }
            }
        } ?: run {//If rounded corner is not there, set default square corners
            context?.let {
                this.progressDrawable = ContextCompat.getDrawable(
                    it,
                    R.drawable.progress_bar_atom_square_corners
                )
            }
        }
    }

    /**
     * Replaces the progress drawable; the color setters later cast it to LayerDrawable and tint
     * its background and progress layers.
     */
    fun setCircularDrawable() {
        context?.let {
            this.progressDrawable = ContextCompat.getDrawable(
                it,
                R.drawable.progress_bar_atom_circle_background
            )
        }
    }

    /**
     * Has effect only in indeterminate mode and with a non-null color. SRC_IN keeps the drawable's
     * shape and alpha but paints it entirely in the given color.
     */
    fun setIndeterminateProgressDrawableColor(@ColorInt colorId: Int?) {
        if (isIndeterminate && colorId != null) {
            indeterminateDrawable.setColorFilter(colorId, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Works only in determinate mode, where progressDrawable must be a LayerDrawable with a
     * background layer. The cast runs even when colorId is null.
     */
    fun setBackgroundProgressColor(@ColorInt colorId: Int?) {
        if (!isIndeterminate) {
            val drawable = (progressDrawable as LayerDrawable)
            colorId?.let {
                drawable.findDrawableByLayerId(android.R.id.background).setColorFilter(
                    colorId,
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    /**
     * Same precondition as the background setter, but this one tints the android.R.id.progress
     * layer.
     */
    fun setPrimaryProgressColor(@ColorInt colorId: Int?) {
        if (!isIndeterminate) {
            val drawable = (progressDrawable as LayerDrawable)
            colorId?.let {
                drawable.findDrawableByLayerId(android.R.id.progress).setColorFilter(
                    colorId,
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    /**
     * Animates from fromProgress to toProgress over ANIMATION_DURATION ms with ease-in/ease-out.
     * Each frame sets progress before notifying the listener. Android calls onAnimationEnd after a
     * cancel too, so onProgressEnd fires in both cases.
     */
    fun startProgressAnimation(
        fromProgress: Int,
        toProgress: Int,
        updateListener: OnProgressUpdateListener
    ) {
        val animator = ValueAnimator.ofInt(fromProgress, toProgress).apply {
            interpolator = DEFAULT_INTERPOLATOR
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                    // Nothing to do
                }
                override fun onAnimationEnd(animator: Animator) {
                    updateListener.onProgressEnd()
                }
                override fun onAnimationCancel(animator: Animator) {
                    // Nothing to do
                }
                override fun onAnimationStart(animator: Animator) {
                    updateListener.onProgressStart()
                }
            })
            addUpdateListener {
                // ofInt produces Int animated values, so this cast holds.
                val value = it.animatedValue as Int
                this@ProgressBarAtomView.progress = value
                updateListener.onProgressUpdate(value)
            }
            duration = ANIMATION_DURATION.toLong()
        }
        animator.start()
    }

    companion object {
        /**
         * One instance is shared by every view and every animation;
         * AccelerateDecelerateInterpolator keeps no state.
         */
        val DEFAULT_INTERPOLATOR = AccelerateDecelerateInterpolator()
        /**
         * The duration is in milliseconds and is converted to Long when assigned.
         */
        val ANIMATION_DURATION = 1000
    }
}
