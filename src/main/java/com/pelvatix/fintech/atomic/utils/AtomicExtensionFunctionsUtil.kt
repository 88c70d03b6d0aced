package com.pelvatix.fintech.atomic.utils

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.PopupWindow

import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

/**
 * Sets a background color for the PopupWindow.
 *
 * @param color (optional): Defines the background color for the PopupWindow. The default value is Gray.
 */
fun PopupWindow.addBackground(color: Int = Color.GRAY) {
    val viewBackground = ShapeDrawable()
    viewBackground.paint.color = color
    this.setBackgroundDrawable(viewBackground)
}

/**
 * Extension function to make touch targets accessible on View.
 * The expansion runs after the view has been laid out.
 */
fun View.accessibleTouchTarget() {
    // Posted so the hit rect is read after layout; before layout it would be empty and the
    // expansion would be computed from zero size.
    post { expandTouchTarget(this) }
}

/**
 * This function is used by accessibleTouchTarget. Please don't use this function
 *
 * Grows the view's hit rectangle to at least 64dp in each direction and installs it
 * as a touch delegate on the parent view, if the parent is a View.
 */
private fun expandTouchTarget(view: View) {
    val touchTargetRect = Rect()
    view.getHitRect(touchTargetRect)

    val recommendedMinimumDPs = 64F
    val recommendedMinimumPixels = Utils.convertDIPToPixels(view.context, recommendedMinimumDPs).toInt()

    val currentWidth = touchTargetRect.right - touchTargetRect.left
    val currentHeight = touchTargetRect.bottom - touchTargetRect.top

    // Add some height to the touch rectangle if needed
    if (recommendedMinimumPixels > currentHeight) {
        // Half the shortfall on each side, plus one to absorb integer rounding. Example: 64dp at
        // density 2 is 128px; a 100px-high view gets 15px above and below, giving 130px.
        val extraSpace = (recommendedMinimumPixels - currentHeight) / 2 + 1
        touchTargetRect.top = touchTargetRect.top - extraSpace
        touchTargetRect.bottom = touchTargetRect.bottom + extraSpace
    }

    // Add some width to the touch rectangle if needed
    if (recommendedMinimumPixels > currentWidth) {
        val extraSpace = (recommendedMinimumPixels - currentWidth) / 2 + 1
        touchTargetRect.left = touchTargetRect.left - extraSpace
        touchTargetRect.right = touchTargetRect.right + extraSpace
    }

    // If the parent is not a View, no delegate is installed and the touch area stays unchanged.
    val parentView = view.parent as? View
    // A parent holds a single touch delegate, so expanding a second child of the same parent
    // replaces the first child's expansion.
    parentView?.touchDelegate = TouchDelegate(touchTargetRect, view)
}

/**
 * Sets a border for an atomic label
 *
 * @param color (optional): Defines the border color. The default is black
 * @param widthInPixel (optional): Defines the border width. The default value is 1.0F
 */
fun LabelAtomView.addBorder(color: Int = Color.BLACK, widthInPixel: Float = 1F) {
    this.background = getBorderShapeDrawable(color, widthInPixel)
}

/**
 * getBorderShapeDrawable
 *
 * @param color (optional): Defines the border color. The default is black
 * @param widthInPixel (optional): Defines the border width in pixels. The default value is 8 pixel
 */
private fun getBorderShapeDrawable(color: Int = Color.BLACK, widthInPixel: Float = 8F) : ShapeDrawable {
    val drawableShape = ShapeDrawable()
    // With a stroke paint the rectangle draws only its outline, giving a border instead of a fill.
    drawableShape.shape = RectShape()
    drawableShape.paint.color = color
    drawableShape.paint.strokeWidth = widthInPixel
    drawableShape.paint.style = Paint.Style.STROKE

    return drawableShape
}

/**
 * Collapses the View with set duration if set
 *
 * @param listener
 * @param duration (optional): Defines animation duration. If not set, we will set a default value
 */
fun View.collapseAnimation(listener: Animation.AnimationListener?, duration: Long? = null) {

    // Taken before the animation starts; later frames shrink from this fixed height.
    val initialHeight = measuredHeight

    val animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == 1f) {
                // On the last frame the view is hidden instead of set to zero height; its layout
                // height stays at the last animated value.
                visibility = View.GONE
            } else {
                layoutParams.height =
                    initialHeight - (initialHeight * interpolatedTime).toInt()
                requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    animation.setAnimationListener(listener)
    if (duration != null) {
        animation.duration = duration
    } else {
        // assume the duration if it is not set
        animation.duration = (initialHeight / context.resources.displayMetrics.density).toInt() * 8.toLong()
    }

    startAnimation(animation)
}

/**
 * Expands the View with set duration if set
 *
 * @param duration (optional): Defines animation duration. If not set, we will set a default value
 */
fun View.expandAnimation(duration: Long? = null) {

    // measure at the parent's width with unconstrained height to find the target height
    measure(
        View.MeasureSpec.makeMeasureSpec((parent as View).width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val targetHeight = measuredHeight

    // Starts at 1px rather than 0 before the view is made visible.
    layoutParams.height = 1   //initial height of expanding view

    visibility = View.VISIBLE
    val animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            layoutParams.height = if (interpolatedTime == 1f) {
                // The final frame switches to wrap content so the view can still resize to its
                // content after expanding.
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                (targetHeight * interpolatedTime).toInt()
            }
            requestLayout()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    if (duration != null) {
        animation.duration = duration
    } else {
        // assume the duration if it is not set
        animation.duration = (targetHeight / context.resources.displayMetrics.density).toInt() * 8.toLong()
    }

    startAnimation(animation)
}
