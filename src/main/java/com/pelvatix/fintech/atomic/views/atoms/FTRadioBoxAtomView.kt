/*
 * Renders a selectable box with a main label and two secondary labels from an inflated layout,
 * styled by surface, selected and disabled flags. Construction inflates the layout, binds the
 * views, then reads XML attributes; applyStyle later copies text, flags and an optional action
 * from a RadioBoxAtomModel. Every state change ends in updateStyleState, which recolors the labels
 * and the background drawable of the inner container. The views bound in initView must exist
 * before applyStyle or updateStyleState runs.
 */
package com.pelvatix.fintech.atomic.views.atoms

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioBoxAtomModel
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.vds.utils.LogUtils
import com.cybemex.vds.utils.Utils

/**
 * This is the RadioBox Atom View, handles the RadioBox Code
 */

class FTRadioBoxAtomView : RelativeLayout, StyleApplier<RadioBoxAtomModel> {

    lateinit var model: RadioBoxAtomModel
    private lateinit var contView: LinearLayout
    var disabled = false
    lateinit var subTextView: TextView
    lateinit var subTextRightView: TextView
    lateinit var textView: TextView
    lateinit var mainContainerView: RelativeLayout
    /**
     * Any value other than "light", such as "dark", selects the dark palette in updateStyleState;
     * it stays "light" when the attribute is absent.
     */
    var surface: String = "light"

    /**
     * Delegation runs the three-argument body first, then the two-argument body, then this one, so
     * parseAttr runs three times here with null attributes, each read setting isSelected and
     * disabled back to their defaults.
     */
    constructor(context: Context) : this(context, null) {
        parseAttr(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        parseAttr(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // initView runs before any attribute read, so the lateinit views exist before any styling
        // call.
        initView()
        parseAttr(context, attrs)
    }

    @SuppressLint("WrongConstant")
    override fun applyStyle(model: RadioBoxAtomModel) {
        this.model = model
        model.text?.let {
            textView.setText(it)
        }

        model.subText?.let {
            subTextView.setText(it)
            // Zeroing both minimum heights lets the subtext shrink to its content; it is made
            // visible only when the model supplies subtext, otherwise its layout visibility is
            // left as inflated.
            subTextView.minimumHeight = 0
            subTextView.minHeight = 0
            subTextView.visibility = View.VISIBLE
        }

        // Disabled is the inverse of enabled, e.g. enabled=false gives disabled=true, which in
        // updateStyleState outranks the selected flag.
        disabled = !(model.enabled)
        // Selection from the model overrides any vdsSelected value read from XML at construction.
        setIsSelected(model.selected)

        // Apply the action
        model.actionModel?.let { action ->
            this.setOnClickListener {
                (context as AtomicBaseActivity).executeAction(action, null)
            }
        }
        // An action replaces the toggle listener installed in initView, so such a box runs the
        // action on click instead of flipping its selection; this final restyle reflects the
        // model's flags either way.
        updateStyleState()
    }

    private fun initView() {
        inflate(context, R.layout.radio_box_view, this)

        subTextView = findViewById(R.id.tv_subtext)
        subTextRightView = findViewById(R.id.tv_subtextright)
        textView = findViewById(R.id.tv_text)
        contView = findViewById(R.id.rb_main_cont)
        mainContainerView = findViewById(R.id.rb_main_container)
        isClickable = true
        // Default click behaviour toggles selection and restyles; a later applyStyle with an
        // action replaces this listener, since a view holds one click listener.
        setOnClickListener { v: View? ->
            isSelected = !isSelected
            updateStyleState()
        }
    }

    @SuppressLint("NewApi")
    private fun parseAttr(context: Context, attrs: AttributeSet?) {
        // A null attrs set yields default values for surface, vdsSelected and disabled.
        val array = context.obtainStyledAttributes(attrs, R.styleable.RadioBoxView)
        try {
            // A missing surface attribute keeps the current value instead of becoming null.
            surface = array.getString(R.styleable.RadioBoxView_surface) ?: surface
            isSelected = array.getBoolean(R.styleable.RadioBoxView_vdsSelected, false)
            disabled = array.getBoolean(R.styleable.RadioBoxView_disabled, false)
        } catch (e: Exception) {
            LogUtils("RadioBox Exception", e.message).e()
        } finally {
            // The TypedArray is recycled even when a read throws.
            array.recycle()
        }
    }

    //Need to call this method to set the box if user checked
    fun setIsSelected(checked: Boolean) {
        // isSelected is the View's built-in selected flag, which updateStyleState reads to choose
        // the stroke.
        isSelected = checked
        updateStyleState()
    }

    /** This method will show update the state of the container background based on enable/selected flags
     */

    fun updateStyleState() {
        // The surface string picks one of two palettes; inside each, disabled is checked before
        // isSelected, so a disabled selected box draws the 1dp disabled stroke, not the 2dp
        // selected one.
        if (surface == "light") {
            val context = getContext()
            // contView's background must be a StateListDrawable whose current child is a
            // GradientDrawable, or the casts below throw; only that current child gets the fill
            // and stroke.
            textView.setTextColor(ContextCompat.getColor(context, R.color.vds_color_palette_black))
            subTextView.setTextColor(ContextCompat.getColor(context, R.color.vds_color_palette_black))
            subTextRightView.setTextColor(ContextCompat.getColor(context, R.color.vds_color_palette_black))
            (contView.background as StateListDrawable).current.apply {
                (this as GradientDrawable)
                    .setColor(ContextCompat.getColor(context, R.color.vds_color_palette_white))
            }

            // The disabled branch replaces the label colors set just above with the disabled
            // color.
            if (disabled) {
                (contView.background as StateListDrawable).current.apply {
                    (this as GradientDrawable).setStroke(
                        Utils.convertDIPToPixels(context, 1f).toInt(),
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.radio_box_disabled_onlight))
                    )
                }

                textView.setTextColor(ContextCompat.getColor(context, R.color.radio_box_disabled_onlight))
                subTextView.setTextColor(ContextCompat.getColor(context, R.color.radio_box_disabled_onlight))
                subTextRightView.setTextColor(ContextCompat.getColor(context, R.color.radio_box_disabled_onlight))

            } else if (isSelected) {
                (contView.background as StateListDrawable).current.apply {
                    (this as GradientDrawable).setStroke(
                        Utils.convertDIPToPixels(context, 2f).toInt(),
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.vds_color_palette_black))
                    )
                }
            } else {
                (contView.background as StateListDrawable).current.apply {
                    (this as GradientDrawable).setStroke(
                        Utils.convertDIPToPixels(context, 1f).toInt(),
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.vds_color_palette_border_ondark))
                    )
                }
            }
        } else {
            // The dark palette mirrors the light one with white labels on a black fill; the
            // unselected stroke uses the same border color as on light.
            val context = getContext()
            textView.setTextColor(ContextCompat.getColor(context, R.color.vds_color_palette_white))
            subTextView.setTextColor(ContextCompat.getColor(context, R.color.vds_color_palette_white))
            subTextRightView.setTextColor(ContextCompat.getColor(context, R.color.vds_color_palette_white))

            (contView.background as StateListDrawable).current.apply {
                (this as GradientDrawable)
                    .setColor(ContextCompat.getColor(context, R.color.vds_color_palette_black))
            }

            // Stroke widths are dip values converted by Utils and truncated by toInt(): 1f when
            // disabled or unselected, 2f when selected.
            if (disabled) {

                (contView.background as StateListDrawable).current.apply {
                    (this as GradientDrawable).setStroke(
                        Utils.convertDIPToPixels(context, 1f).toInt(),
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.radio_box_disabled_ondark))
                    )
                }

                textView.setTextColor(ContextCompat.getColor(context, R.color.radio_box_disabled_ondark))
                subTextView.setTextColor(ContextCompat.getColor(context, R.color.radio_box_disabled_ondark))
                subTextRightView.setTextColor(ContextCompat.getColor(context, R.color.radio_box_disabled_ondark))

            } else if (isSelected) {
                (contView.background as StateListDrawable).current.apply {
                    (this as GradientDrawable).setStroke(
                        Utils.convertDIPToPixels(context, 2f).toInt(),
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.vds_color_palette_white))
                    )
                }
            } else {
                (contView.background as StateListDrawable).current.apply {
                    (this as GradientDrawable).setStroke(
                        Utils.convertDIPToPixels(context, 1f).toInt(),
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.vds_color_palette_border_ondark))
                    )
                }
            }
        }
    }
}
