/*
 * A switch widget that draws its own pill-shaped track and ringed round thumb from colors, and
 * reports its state back to a model. Each constructor calls initView, which reads XML attributes
 * into the default colors. applyStyle must then run: it resolves the model colors against those
 * defaults, builds an on pair and an off pair of drawables, and shows the pair that matches
 * model.state. It also installs the checked-change listener that updates the model, runs form
 * validation and posts a live-data event. The inner state-list background swaps the pairs on each
 * state change, and the accessibility text is built from model texts plus the label.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ToggleAtomModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.CheckedChangedLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

open class ToggleAtomView : SwitchCompat, StyleApplier<ToggleAtomModel>, FormView {

    /**
     * Set by applyStyle and read by the change listener, the background state callback and
     * getContentDescription; it is null until applyStyle runs.
     */
    var model: ToggleAtomModel? = null
    /**
     * These four drawables are rebuilt on every applyStyle call and are then swapped in by
     * applyStyle and by ToggleAtomViewStates.
     */
    private var offThumbDrawable: Drawable? = null
    private var onThumbDrawable: Drawable? = null
    private var offTrackDrawable: Drawable? = null
    private var onTrackDrawable: Drawable? = null
    private var listener: OnCheckedChangeListener? = null
    /**
     * These are filled by applyStyle from the model; the enabled branch dereferences all four with
     * !!.
     */
    private var onTintColor: Int? = null
    private var offTintColor: Int? = null
    private var onKnobTintColor: Int? = null
    private var offKnobTintColor: Int? = null
    private var normalBackgroundColor = 0
    private var selectedBackgroundColor = 0
    /**
     * Each default starts as a resource color, may be replaced by an XML attribute in initView,
     * and is passed to Utils.getColor in applyStyle; the two disabled defaults are used directly
     * when model.enabled is false.
     */
    private var defaultOnKnobTintColor = ContextCompat.getColor(context, R.color.vds_color_palette_white)
    private var defaultOffKnobTintColor = ContextCompat.getColor(context, R.color.vds_color_palette_white)
    private var defaultdisabledKnobTintColor = ContextCompat.getColor(context, R.color.vds_color_palette_white)
    private var defaultOnTintColor = ContextCompat.getColor(context, R.color.vds_color_palette_green26)
    private var defaultOffTintColor = ContextCompat.getColor(context, R.color.vds_color_palette_black)
    private var defaultdisabledTintColor = ContextCompat.getColor(context, R.color.vds_color_palette_gray85)

    /**
     * This starts empty rather than null, so the label branch in getContentDescription runs even
     * if setLabel is never called, leaving a trailing space.
     */
    private var label: String? = ""
    /**
     * When set, every user or programmatic checked change after applyStyle calls validateFields.
     */
    override var atomicFormValidator: AtomicFormValidator? = null

    /**
     * With no attrs, initView skips the TypedArray read, so every default keeps its resource
     * color.
     */
    constructor(context: Context) : super(context, null) {
        this.initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        this.initView(context, attrs)
    }

    fun setLabel(label: String) {
        this.label = label
    }

    /**
     * The first parameter is the fill and ring color. The result layers a 24dp oval filled with
     * that color under a GradientDrawable oval filled with knobColor and stroked in the same
     * color. The GradientDrawable sets no size, so the layer takes its size from the
     * ShapeDrawable: at density 2 that is 48px, with a 4px ring.
     */
    private fun createThumb(toggleAtomModel: Int, knobColor: Int): Drawable {
        // Create a drawable, with the requested width and height.
        val px: Int = Utils.convertDIPToPixels(context, TOGGLE_TRACK_HEIGHT).toInt()

        val oval = OvalShape()
        val trackDrawable = ShapeDrawable(oval)
        trackDrawable.intrinsicHeight = px
        trackDrawable.intrinsicWidth = px
        trackDrawable.paint.color = toggleAtomModel

        // Create a drawable for the thumb: A circle with a ring around it.
        val pxThumb: Int = Utils.convertDIPToPixels(context, TOGGLE_THUMB_STROKE).toInt()

        val thumbDrawable = GradientDrawable()
        thumbDrawable.shape = GradientDrawable.OVAL
        thumbDrawable.setColor(knobColor)
        thumbDrawable.setStroke(pxThumb, toggleAtomModel)

        // Combine the two drawables into a layer drawable.
        return LayerDrawable(arrayOf(trackDrawable, thumbDrawable))
    }

    /**
     * The track is a 46x24dp rectangle whose 12dp corners are half its height, which makes a pill.
     * RoundRectShape needs eight radii, an x and y for each corner. With null inset and inner
     * radii the shape is filled solid.
     */
    private fun createTrack(toggleAtomModel: Int): Drawable {
        // Create a drawable, with the requested width and height.
        val roundedCorners = FloatArray(CORNERS_ARRAY_SIZE)
        for (i in 0 until CORNERS_ARRAY_SIZE) {
            roundedCorners[i] = Utils.convertDIPToPixels(context, TOGGLE_TRACK_CORNER_RADIUS)
        }
        val roundedRect = RoundRectShape(roundedCorners, null, null)
        val trackDrawable = ShapeDrawable(roundedRect)
        trackDrawable.intrinsicHeight = Utils.convertDIPToPixels(context, TOGGLE_TRACK_HEIGHT).toInt()
        trackDrawable.intrinsicWidth = Utils.convertDIPToPixels(context, TOGGLE_TRACK_WIDTH).toInt()
        trackDrawable.paint.color = toggleAtomModel

        return trackDrawable
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            // Each getColor falls back to the current default, so an unset attribute keeps the
            // resource color.
            val obtained: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ToggleAtomView)
            selectedBackgroundColor = obtained.getColor(R.styleable.ToggleAtomView_selectedBackgroundColor, 0)
            normalBackgroundColor = obtained.getColor(R.styleable.ToggleAtomView_normalBackgroundColor, 0)

            defaultOnKnobTintColor = obtained.getColor(
                R.styleable.ToggleAtomView_onKnobTintColor, defaultOnKnobTintColor
            )
            defaultOffKnobTintColor = obtained.getColor(
                R.styleable.ToggleAtomView_offKnobTintColor, defaultOffKnobTintColor
            )
            defaultOnTintColor = obtained.getColor(R.styleable.ToggleAtomView_onTintColor, defaultOnTintColor)
            defaultOffTintColor = obtained.getColor(R.styleable.ToggleAtomView_offTintColor, defaultOffTintColor)
            defaultdisabledKnobTintColor = obtained.getColor(
                R.styleable.ToggleAtomView_disabledKnobTintColor, defaultdisabledKnobTintColor
            )
            defaultdisabledTintColor = obtained.getColor(
                R.styleable.ToggleAtomView_disabledTintColor, defaultdisabledTintColor
            )
        }
        // Single spaces replace any on and off text, so the switch shows no words.
        textOff = " "
        textOn = " "
    }

    override fun applyStyle(model: ToggleAtomModel) {
        this.model = model
        applyCommonStyles(model)
        onTintColor = Utils.getColor(context, model.onTintColor, defaultOnTintColor)
        offTintColor = Utils.getColor(context, model.offTintColor, defaultOffTintColor)
        onKnobTintColor = Utils.getColor(context, model.onKnobTintColor, defaultOnKnobTintColor)
        offKnobTintColor = Utils.getColor(context, model.offKnobTintColor, defaultOffKnobTintColor)
        // When disabled, both pairs use the same disabled colors, so checked and unchecked look
        // alike.
        if (model.enabled) {
            // Create the track drawable.
            onTrackDrawable = createTrack(this.onTintColor!!)
            // Create the track drawable.
            offTrackDrawable = createTrack(this.offTintColor!!)

            onThumbDrawable = createThumb(onTintColor!!, knobColor = onKnobTintColor!!)
            offThumbDrawable = createThumb(offTintColor!!, knobColor = offKnobTintColor!!)

        } else {
            // Create the track drawable.
            onTrackDrawable = createTrack(defaultdisabledTintColor)
            // Create the track drawable.
            offTrackDrawable = createTrack(defaultdisabledTintColor)

            onThumbDrawable = createThumb(defaultdisabledTintColor, defaultdisabledKnobTintColor)
            offThumbDrawable = createThumb(defaultdisabledTintColor, defaultdisabledKnobTintColor)

            isEnabled = false
        }
        // A null state shows the off pair and leaves isChecked alone here; the assignment below
        // then forces it to false.
        if (model.state != null) {
            if(model.state!!) {
                thumbDrawable = onThumbDrawable
                trackDrawable = onTrackDrawable
                isChecked = true
            }else {
                thumbDrawable = offThumbDrawable
                trackDrawable = offTrackDrawable
                isChecked = false
            }
        }
        else {
            thumbDrawable = offThumbDrawable
            trackDrawable = offTrackDrawable
        }
        // A new ToggleAtomViewStates instance is made on each call; its onStateChange keeps the
        // shown pair in step with later checked changes.
        background = ToggleAtomViewStates()
        // The old listener is removed first, so setting isChecked below from the model does not
        // write back, validate or post a live-data event.
        setOnCheckedChangeListener(null)
        if (model.state == true) isChecked = true
        else isChecked = false
        // The listener writes to this.model but builds the live-data object from the model passed
        // to this applyStyle call, together with its value.
        setOnCheckedChangeListener(OnCheckedChangeListener { buttonView, isChecked ->
            this.model?.state = isChecked
            if (atomicFormValidator != null) {
                atomicFormValidator!!.validateFields()
            }
            ViewHelper.updateLiveData(context, CheckedChangedLiveDataObject(buttonView, model, isChecked, model.value))
        })
    }

    /**
     * The returned false tells the framework the drawable's own look did not change. The callback
     * exists only for its side effects: swapping the pairs, and, when accessibilityFocus is set,
     * sending a hover-enter event on every state change. While checked, it swaps only if
     * state_checked is in the incoming set.
     */
    inner class ToggleAtomViewStates : StateListDrawable() {
        public override fun onStateChange(stateSet: IntArray): Boolean {
            if (isChecked) {
                for (state in stateSet) {
                    if (state == android.R.attr.state_checked) {
                        thumbDrawable = onThumbDrawable
                        trackDrawable = onTrackDrawable
                    }
                }
            } else {
                thumbDrawable = offThumbDrawable
                trackDrawable = offTrackDrawable
            }
            if (model != null && model!!.accessibilityFocus) sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER)
            return false
        }
    }

    /**
     * The dynamic texts are used only when dynamicHeadlineBodyToggle is true and both texts are
     * non-null. For example, with the on text "A" and the label "B", a checked toggle reads "A
     * <on> B". Otherwise, an accessibilityText of "A" gives "A button <on>", and with none only
     * the on or off string is used; the label is appended in every branch.
     */
    fun getContentDescription(isChecked: Boolean): CharSequence =
                if (model?.dynamicHeadlineBodyToggle == true && model?.dynamicOnAccessibilityText != null && model?.dynamicOffAccessibilityText != null) {
                    val resp = if (isChecked) model!!.dynamicOnAccessibilityText + " " + resources.getString(R.string.on)
                    else model!!.dynamicOffAccessibilityText + " " + resources.getString(R.string.off)
                    // Char.plus(String) yields a one-space string, so this inserts one space
                    // before the label.
                    if (label != null) resp + ' '.plus("") +label else resp
                } else {
                    val resp = if (model?.accessibilityText == null) {
                        if (isChecked) resources.getString(R.string.on)
                        else resources.getString(R.string.off)
                    } else {
                        if (isChecked) model!!.accessibilityText + " button " + resources.getString(R.string.on)
                        else model!!.accessibilityText + " button " + resources.getString(R.string.off)
                    }
                    if (label != null) resp + ' '.plus("") +label else resp
                }


    /**
     * The node's text and, from API 30, its stateDescription both get the same string for the
     * current checked state.
     */
    override fun onInitializeAccessibilityNodeInfo(accessibilityNodeInfo: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo)
        accessibilityNodeInfo.text = getContentDescription(isChecked)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            accessibilityNodeInfo.stateDescription = getContentDescription(isChecked)
        }
    }

    /**
     * Sizes are in dp and go through Utils.convertDIPToPixels each time the drawables are built.
     */
    companion object {
        const val TOGGLE_TRACK_HEIGHT = 24.0f
        const val TOGGLE_TRACK_WIDTH = 46.0f
        const val TOGGLE_TRACK_CORNER_RADIUS = 12.0f
        const val CORNERS_ARRAY_SIZE = 8
        const val TOGGLE_THUMB_STROKE = 2.0f
    }
}
