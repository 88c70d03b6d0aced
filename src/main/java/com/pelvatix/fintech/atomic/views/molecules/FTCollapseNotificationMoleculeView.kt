/*
 * Shows a notification card that, when its model carries an expand molecule, can slide a second
 * molecule open beneath it and slide it shut again. applyStyle stores the model and styles the
 * inner notification view. It also builds the extra molecule into expandMoleculeContainer with
 * matching rounded backgrounds and wires click listeners on the card and the caret icon. Each
 * expand() or collapse() animates the container's height, shows or hides the divider, flips
 * isCollapsed, redraws the caret and replaces the card's listener, so the card's next tap does the
 * opposite. applyStyle must run before any click, line or background helper, since they all read
 * the lateinit model.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvatix.fintech.atomic.models.molecules.FTCollapseNotificationMoleculeModel
import com.pelvatix.mvm.ftatomic.R
import com.pelvatix.mvm.ftatomic.databinding.FtCollapseNotificationMoleculeBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.vds.ui.icon.IconView
import com.cybemex.vds.utils.NotificationSurface
import com.cybemex.vds.utils.NotificationType

import timber.log.Timber

/**
 * Adds a notification molecule to view that can expand to show an extra molecule below it
 */
class FTCollapseNotificationMoleculeView : LinearLayout, StyleApplier<FTCollapseNotificationMoleculeModel> {

    /**
     * Set only by applyStyle and read by the line, icon-color and background helpers, so calling
     * any of them first throws UninitializedPropertyAccessException.
     */
    lateinit var model: FTCollapseNotificationMoleculeModel
    lateinit var binding: FtCollapseNotificationMoleculeBinding
    /**
     * Starts true, treating the container as closed. expand and collapse flip it, and getIconName
     * and onActionClick read it to pick the caret and the next action.
     */
    var isCollapsed: Boolean = true
    lateinit var notificationView: FTNotificationMoleculeView
    lateinit var expandMoleculeContainer: FrameLayout
    lateinit var iconView: IconView

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Called by every constructor. It inflates the layout attached to this view and caches its
     * children. The caret icon is looked up inside notificationView's own hierarchy by
     * R.id.ivCloseIcon, not in this view's layout.
     */
    private fun initView(context: Context) {
        binding =
            FtCollapseNotificationMoleculeBinding.inflate(LayoutInflater.from(context), this, true)
        notificationView = binding.ftNotification
        expandMoleculeContainer = binding.expandMoleculeContainer
        iconView = notificationView.findViewById(R.id.ivCloseIcon)
    }

    /**
     * The caret is made visible even when there is no expand molecule, but only with an expand
     * molecule does the card get action 0 (expand on tap), a divider colored by getVDSColor and a
     * drawn caret. model.style and model.surface are force-unwrapped there, so such a model needs
     * both.
     */
    override fun applyStyle(model: FTCollapseNotificationMoleculeModel) {
        this.model = model
        applyCommonStyles(model = model)
        notificationView.applyStyle(model)
        iconView.visibility = View.VISIBLE
        model.expandMolecule?.let { expand ->
            binding.parent.setOnClickListener(CollapseNotificationClickListener(this@FTCollapseNotificationMoleculeView, 0))
            addExpandMolecule()
            binding.lineDivider.setBackgroundColor(
                resources.getColor(
                    getVDSColor(model.style!!, model.surface!!)
                )
            )
            // setIcon draws the caret from the current isCollapsed, which points down on first
            // styling, and gives the icon action 3.
            setIcon()
        }
    }

    /**
     * Clears the container first, so restyling replaces the molecule rather than stacking it. If
     * ViewHelper builds no view for moleculeName, nothing is added and no background changes.
     * Otherwise the notification's inner parent gets a top-rounded background and the container a
     * bottom-rounded one, so together they read as one card. A failure on the top one is only
     * logged, and the bottom one is still set.
     */
    private fun addExpandMolecule() {
        model.expandMolecule?.let { baseModel ->
            expandMoleculeContainer.removeAllViews()
            val view = ViewHelper.getView(baseModel.moleculeName, context)
            view?.let {
                ViewHelper.applyStyles(view, baseModel)
                expandMoleculeContainer.addView(it)
                try {
                    notificationView.findViewById<ConstraintLayout>(R.id.parentNotificationView).background =
                        createVDSBackground(true)
                } catch (e: Exception) {
                    Timber.e("cannot set VDS notification background")
                }

                expandMoleculeContainer.background = createVDSBackground()
            }
        }
    }

    /**
     * The divider is shown and the animation started before isCollapsed flips. setIcon then draws
     * the up caret, and the card listener becomes action 1, so the next card tap collapses.
     */
    private fun expand() {
        showLine()
        expandAnimation(expandMoleculeContainer)
        isCollapsed = false
        setIcon()
        binding.parent.setOnClickListener(CollapseNotificationClickListener(this@FTCollapseNotificationMoleculeView, 1))
    }

    /**
     * Mirrors expand: it hides the divider and shrinks the container, then marks it collapsed and
     * draws the down caret. Action 2 makes the next card tap expand again.
     */
    private fun collapse() {
        hideLine()
        collapseAnimation(expandMoleculeContainer)
        isCollapsed = true
        setIcon()
        binding.parent.setOnClickListener(CollapseNotificationClickListener(this@FTCollapseNotificationMoleculeView, 2))
    }

    /**
     * Reinstalls action 3 on each call. That action decides by isCollapsed at tap time, so the
     * caret toggles correctly whatever the card's listener is.
     */
    private fun setIcon() {
        val color = getIconColor()
        iconView.applyVStyle("small", getIconName(), color)
        iconView.setOnClickListener(CollapseNotificationClickListener(this@FTCollapseNotificationMoleculeView, 3))
    }

    private fun getIconName(): String {
        return if (isCollapsed) {
            "ic_down_caret_blk"
        } else {
            "ic_up_caret_blk"
        }
    }

    /**
     * Any surface other than the light string, including null, gives a white caret.
     */
    private fun getIconColor(): String {
        return if (model.surface == NotificationSurface.light.toString()) "black" else "white"
    }

    /**
     * Shrinks v linearly from its current measured height. For example, 300 px at interpolatedTime
     * 0.5 gives 300 - 150 = 150 px. On the last frame it sets GONE instead of writing a height, so
     * the last partial height stays in layoutParams until expandAnimation resets it.
     */
    private fun collapseAnimation(v: View) {
        val initialHeight = v.measuredHeight
        val a: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    v.visibility = View.GONE
                } else {
                    v.layoutParams.height =
                        initialHeight - (initialHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        // The duration in milliseconds equals the height in dp. For example, 300 px at density 2.0
        // runs 150 ms, and a view with zero measured height gets a 0 ms animation.
        a.duration = (initialHeight / context.resources.displayMetrics.density).toLong()
        v.startAnimation(a)
    }

    /**
     * Measures v at the parent's exact width with an unbounded height to learn its full wrapped
     * height while still hidden. It then starts v visible at 1 px.
     */
    private fun expandAnimation(v: View) {
        v.measure(
            MeasureSpec.makeMeasureSpec(
                (v.parent as View).width,
                MeasureSpec.EXACTLY
            ), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val targetHeight = v.measuredHeight
        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        val a: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                // Grows linearly, so a 400 px target at 0.25 gives 100 px. The final frame sets
                // WRAP_CONTENT instead of targetHeight, leaving the container sized by its content
                // afterwards.
                v.layoutParams.height =
                    if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
                v.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        // Uses the same height-in-dp-as-milliseconds rule as collapseAnimation, applied to the
        // target height.
        a.duration = (targetHeight / context.resources.displayMetrics.density).toLong()
        v.startAnimation(a)
    }

    /**
     * Does nothing unless lineOnExpand is set. When it is, this color replaces the one applyStyle
     * gave the divider. lineColor goes through Color.parseColor, which throws
     * IllegalArgumentException on an unparseable string, and a null lineColor falls back to
     * R.color.orange33.
     */
    private fun showLine() {
        if (model.lineOnExpand) {
            binding.lineDivider.visibility = View.VISIBLE
            binding.lineDivider.setBackgroundColor(
                model.lineColor?.let {
                    Color.parseColor(it)
                } ?: run {
                    context.getColor(R.color.orange33)
                }
            )
        }
    }

    /**
     * Returns a color resource ID, not a color, and callers resolve it with getColor. Each of
     * error, info, success and warning has an onlight variant, chosen only when surface equals the
     * light string, and an ondark one otherwise. Any other style falls back to the error pair. For
     * example, style info with surface dark gives vds_color_feedback_information_ondark.
     */
    fun View.getVDSColor(type: String, surface: String): Int {
        return if (type == NotificationType.error.toString()) {
            if (surface == NotificationSurface.light.toString()) {
                R.color.vds_color_feedback_error_onlight
            } else {
                R.color.vds_color_feedback_error_ondark
            }
        } else if (type == NotificationType.info.toString()) {
            if (surface == NotificationSurface.light.toString()) {
                R.color.vds_color_feedback_information_onlight
            } else {
                R.color.vds_color_feedback_information_ondark
            }
        } else if (type == NotificationType.success.toString()) {
            if (surface == NotificationSurface.light.toString()) {
                R.color.vds_color_feedback_success_onlight
            } else {
                R.color.vds_color_feedback_success_ondark
            }
        } else if (type == NotificationType.warning.toString()) {
            if (surface == NotificationSurface.light.toString()) {
                R.color.vds_color_feedback_warning_onlight
            } else {
                R.color.vds_color_feedback_warning_ondark
            }
        } else {
            if (surface == NotificationSurface.light.toString()) {
                R.color.vds_color_feedback_error_onlight
            } else {
                R.color.vds_color_feedback_error_ondark
            }
        }
    }

    /**
     * Hides the divider unconditionally, whether or not lineOnExpand is set.
     */
    private fun hideLine() {
        binding.lineDivider.visibility = View.GONE
    }

    /**
     * Builds a rectangle with 4 dp corners, filled with the background color for the model's style
     * and surface. cornerRadii holds x,y pairs for top-left, top-right, bottom-right and
     * bottom-left. top=true therefore rounds only the top two corners, and the default rounds only
     * the bottom two. model.style and model.surface are force-unwrapped.
     */
    private fun createVDSBackground(top: Boolean = false): GradientDrawable {
        val shape = GradientDrawable()
        val cornerRadius = Utils.convertDIPToPixels(context, 4f)
        shape.cornerRadii = if (top) floatArrayOf(
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius, 0f, 0f, 0f, 0f
        ) else floatArrayOf(
            0f,
            0f, 0f, 0f, cornerRadius, cornerRadius,
            cornerRadius, cornerRadius
        )
        // A single entry with an empty state set matches every view state, so the fill is the same
        // whether pressed, focused or idle.
        shape.color = ColorStateList(
            arrayOf(IntArray(0)), intArrayOf(
                resources.getColor(
                    getVDSBackgroundColor(
                        model.style!!,
                        model.surface!!
                    )
                )
            )
        )
        return shape
    }

    /**
     * Follows the same selection rules as getVDSColor but returns the background color resources.
     * An unknown style falls back to the error background, and any non-light surface gets the
     * ondark variant.
     */
    fun View.getVDSBackgroundColor(type: String, surface: String): Int {
        return if (type == NotificationType.error.toString()) {
            if (surface == NotificationSurface.light.toString()) {
                R.color.vds_color_feedback_error_background_onlight
            } else {
                R.color.vds_color_feedback_error_background_ondark
            }
        } else if (type == NotificationType.info.toString()) {
            if (surface == NotificationSurface.light.toString()) {
                R.color.vds_color_feedback_information_background_onlight
            } else {
                R.color.vds_color_feedback_information_background_ondark
            }
        } else if (type == NotificationType.success.toString()) {
            if (surface == NotificationSurface.light.toString()) {
                R.color.vds_color_feedback_success_background_onlight
            } else {
                R.color.vds_color_feedback_success_background_ondark
            }
        } else if (type == NotificationType.warning.toString()) {
            if (surface == NotificationSurface.light.toString()) {
                R.color.vds_color_feedback_warning_background_onlight
            } else {
                R.color.vds_color_feedback_warning_background_ondark
            }
        } else {
            if (surface == NotificationSurface.light.toString()) {
                R.color.vds_color_feedback_error_background_onlight
            } else {
                R.color.vds_color_feedback_error_background_ondark
            }
        }
    }

    /**
     * Entry points for CollapseNotificationClickListener's numbered actions. Being inside the
     * class, they can call the private expand and collapse, and none of them reads clickedView.
     */
    companion object {
        /** CollapseNotificationClickListener action 0: a tap on the collapsed card expands it. */
        @JvmStatic
        fun onExpandClick(view: FTCollapseNotificationMoleculeView, clickedView: View?) {
            view.expand()
        }

        /** Action 1: a tap on the expanded card collapses it. */
        @JvmStatic
        fun onCollapseClick(view: FTCollapseNotificationMoleculeView, clickedView: View?) {
            view.collapse()
        }

        /** Action 2: the card's listener after collapse() expands it again. */
        @JvmStatic
        fun onCloseClick(view: FTCollapseNotificationMoleculeView, clickedView: View?) {
            view.expand()
        }

        /** Default action, the caret icon: checks isCollapsed on every tap, so it always toggles. */
        @JvmStatic
        fun onActionClick(view: FTCollapseNotificationMoleculeView, clickedView: View?) {
            if (view.isCollapsed) view.expand() else view.collapse()
        }
    }
}
