/*
 * Draws a selectable box with a main label, a subtext and a right-side subtext, styled for a light
 * or dark surface, with an optional strike line for out-of-stock items. Construction inflates the
 * layout and finds its views, then reads XML attributes into state fields and runs applyVStyle.
 * applyVStyle recolors the text and the background's current drawable from the surface, disabled
 * and selected state. The public setters change a field and then restyle or run drawStrike.
 * drawStrike waits for the next layout pass and then passes the container's measured size to the
 * strike line.
 */
package com.cybemex.vds.radioBox

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cybemex.vds.R
import com.cybemex.vds.ui.radioBox.OutOfStockLineLayout
import com.cybemex.vds.utils.LogUtils
import com.cybemex.vds.utils.Utils

class RadioBoxView : RelativeLayout {
    /**
     * Only the exact value "light" selects light styling; any other string, including a mistyped
     * one, takes the dark branch of applyVStyle.
     */
    private var surface = "light"
    private var text = ""
    private var subText = ""
    private var subTextRight = ""
    /**
     * Drives the stroke choice in applyVStyle; set from XML, by setChecked and by a click, but a
     * click can only set it to true.
     */
    private var isBoxSelected = false

    private var outOfStock: Boolean = false
    private var disabled: Boolean = false

    /**
     * Measured pixel size of the container, captured in drawStrike's layout listener; stays 0
     * until the first layout pass after drawStrike runs.
     */
    private var borderWidth: Int = 0
    private var borderHeight: Int = 0
    lateinit var mainContainer: RelativeLayout
    lateinit var subtextTextView: TextView
    lateinit var subtextRightTextView: TextView
    lateinit var textTextView: TextView
    private lateinit var cont: LinearLayout
    lateinit var outOfStockLineLayout: OutOfStockLineLayout

    /**
     * Delegates down to the three-argument constructor, which already inflates and parses, so each
     * delegation level parses the same attributes again and restyles with the same values.
     */
    constructor(context: Context) : this(context, null) {
        parseAttr(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        parseAttr(context, attrs)
    }

    /**
     * initView must come before parseAttr, because parseAttr ends in applyVStyle, which uses the
     * lateinit views.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
        parseAttr(context, attrs)
    }

    /**
     * Surface sets the base text and fill colors. Disabled then overrides the text, stroke and
     * strike-line colors with the disabled shade at 1dp. Otherwise selection chooses a 2dp stroke
     * or a 1dp border stroke. For example, surface "dark", not disabled and selected gives white
     * text on a black fill with a 2dp white stroke. Only the background's current state item is
     * edited, so the selected state must be updated before this runs.
     */
    private fun applyVStyle() {
        if (surface == "light") {
            textTextView.setTextColor(ContextCompat.getColor(context, R.color.vds_color_palette_black))
            subtextTextView.setTextColor(ContextCompat.getColor(context, R.color.vds_color_palette_black))
            subtextRightTextView.setTextColor(ContextCompat.getColor(context, R.color.vds_color_palette_black))
            //background for radiobox on lightsurface
            ((cont.background as StateListDrawable).current as GradientDrawable).setColor(
                ContextCompat.getColor(
                    context,
                    R.color.vds_color_palette_white
                )
            )

            // Disabled wins over selection: the selected flag is not read in this branch.
            if (disabled) {
                ((cont.background as StateListDrawable).current as GradientDrawable).setStroke(
                    Utils.convertDIPToPixels(
                        context,
                        1f
                    ).toInt(),
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.radio_box_disabled_onlight
                        )
                    )
                )
                // Overrides the black set above, so disabled text ends up in the disabled shade.
                textTextView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.radio_box_disabled_onlight
                    )
                )
                subtextTextView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.radio_box_disabled_onlight
                    )
                )
                subtextRightTextView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.radio_box_disabled_onlight
                    )
                )
                //line through color update
                outOfStockLineLayout.setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.radio_box_disabled_onlight
                    )
                )
            } else {
                if (isBoxSelected) {
                    outOfStockLineLayout.setColor(
                        ContextCompat.getColor(
                            context,
                            R.color.vds_color_palette_black
                        )
                    )

                    ((cont.background as StateListDrawable).current as GradientDrawable).setStroke(
                        Utils.convertDIPToPixels(context, 2f).toInt(),
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context,
                                R.color.vds_color_palette_black
                            )
                        )
                    )
                } else {
                    // The unselected border uses the same color resource on both surfaces.
                    outOfStockLineLayout.setColor(
                        ContextCompat.getColor(
                            context,
                            R.color.vds_color_palette_border_ondark
                        )
                    )
                    ((cont.background as StateListDrawable).current as GradientDrawable).setStroke(
                        Utils.convertDIPToPixels(context, 1f).toInt(),
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context,
                                R.color.vds_color_palette_border_ondark
                            )
                        )
                    )
                }
            }
        } else {
            textTextView.setTextColor(ContextCompat.getColor(context, R.color.vds_color_palette_white))
            subtextTextView.setTextColor(ContextCompat.getColor(context, R.color.vds_color_palette_white))
            subtextRightTextView.setTextColor(ContextCompat.getColor(context, R.color.vds_color_palette_white))
            //color for ondark 
            ((cont.background as StateListDrawable).current as GradientDrawable).setColor(
                ContextCompat.getColor(
                    context,
                    R.color.vds_color_palette_black
                )
            )

            if (disabled) {
                ((cont.background as StateListDrawable).current as GradientDrawable).setStroke(
                    Utils.convertDIPToPixels(
                        context,
                        1f
                    ).toInt(),
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.radio_box_disabled_ondark
                        )
                    )
                )
                textTextView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.radio_box_disabled_ondark
                    )
                )
                subtextTextView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.radio_box_disabled_ondark
                    )
                )
                subtextRightTextView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.radio_box_disabled_ondark
                    )
                )
                outOfStockLineLayout.setColor(ContextCompat.getColor(context, R.color.radio_box_disabled_ondark))
            } else {
                if (isBoxSelected) {
                    outOfStockLineLayout.setColor(
                        ContextCompat.getColor(
                            context,
                            R.color.vds_color_palette_white
                        )
                    )

                    ((cont.background as StateListDrawable).current as GradientDrawable).setStroke(
                        Utils.convertDIPToPixels(context, 2f).toInt(),
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.vds_color_palette_white))
                    )
                } else {
                    outOfStockLineLayout.setColor(
                        ContextCompat.getColor(
                            context,
                            R.color.vds_color_palette_border_ondark
                        )
                    )

                    ((cont.background as StateListDrawable).current as GradientDrawable).setStroke(
                        Utils.convertDIPToPixels(context, 1f).toInt(),
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context,
                                R.color.vds_color_palette_border_ondark
                            )
                        )
                    )
                }
            }
        }

        // The strike line's color has just changed, so it is laid out and redrawn to show it.
        outOfStockLineLayout.requestLayout()
        outOfStockLineLayout.invalidate()

    }

    /**
     * Sets the strike line's visibility from outOfStock, then registers a one-shot layout listener
     * so the line is sized only once the container has real measurements rather than 0.
     */
    private fun drawStrike() {
        if (outOfStock) {
            outOfStockLineLayout.visibility = View.VISIBLE;
        } else {
            outOfStockLineLayout.visibility = View.GONE;
        }

        cont.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                println("size left ->${left}top ->${top}right ->${right} bottom->$bottom")
                // Removed first so the listener fires once; each drawStrike call adds a new one.
                cont.viewTreeObserver.removeOnGlobalLayoutListener(this)
                borderWidth = cont.measuredWidth
                borderHeight = cont.measuredHeight
                outOfStockLineLayout.requestLayout()
                outOfStockLineLayout.setWidthAndHeight(borderWidth.toFloat(), borderHeight.toFloat())
                outOfStockLineLayout.invalidate()
            }
        })
    }

    private fun initView() {
        // Inflates with this view as the attached parent, so the layout's views become children
        // and the lookups below find them.
        inflate(context, R.layout.radio_box_view, this)

        subtextTextView = findViewById(R.id.tv_subtext)
        subtextRightTextView = findViewById(R.id.tv_subtextright)
        textTextView = findViewById(R.id.tv_text)
        cont = findViewById(R.id.rb_main_cont)
        outOfStockLineLayout = findViewById(R.id.out_of_stock)
        mainContainer = findViewById(R.id.rb_main_container)
        isClickable = true
        // when radiobox view is clicked selectbox & apply styles
        setOnClickListener {
            // A click only selects; clicking again leaves the box selected, and only
            // setChecked(false) clears it.
            isBoxSelected = true
            // Set before applyVStyle so the background's state list switches to its selected item
            // before its stroke is edited.
            this.isSelected = true
            applyVStyle()
        }
    }

    private fun parseAttr(context: Context, attrs: AttributeSet?) {
        // attrs is null when coming from the one-argument constructor; the typed array then holds
        // no values and the defaults below apply.
        val array = context.obtainStyledAttributes(attrs, R.styleable.RadioBoxView)
        try {

            // A missing string attribute keeps the field's current value instead of becoming null.
            surface = array.getString(R.styleable.RadioBoxView_surface) ?: surface
            text = array.getString(R.styleable.RadioBoxView_text) ?: text
            subText = array.getString(R.styleable.RadioBoxView_subText) ?: subText
            subTextRight = array.getString(R.styleable.RadioBoxView_subTextRight) ?: subTextRight
            // Boolean flags fall back to false when the attribute is absent, overwriting any
            // earlier value.
            isBoxSelected = array.getBoolean(R.styleable.RadioBoxView_vdsSelected, false)
            outOfStock = array.getBoolean(R.styleable.RadioBoxView_outOfStock, false)
            disabled = array.getBoolean(R.styleable.RadioBoxView_disabled, false)

            // Runs inside the try so a styling failure is logged rather than thrown out of the
            // constructor.
            applyVStyle()

        } catch (e: Exception) {
            LogUtils("RadioBox Exception", e.message).e()
        } finally {
            // Recycled in finally so the typed array is released even when styling throws.
            array.recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Sets both the flag read by applyVStyle and the platform selected state that drives the
     * background's state list, then restyles.
     */
    fun setChecked(checked: Boolean) {
        this.isBoxSelected = checked
        this.isSelected = checked
        applyVStyle()
    }

    fun setDisabled(disabled: Boolean) {
        // isEnabled false stops click delivery; the disabled field drives the colors in
        // applyVStyle.
        this.isEnabled = !disabled
        this.disabled = disabled
        applyVStyle()
    }

    /**
     * Only shows or hides the strike line and resizes it; its color stays whatever applyVStyle
     * last set.
     */
    fun setIsOutOfStock(isOutOfStock: Boolean) {
        this.outOfStock = isOutOfStock
        drawStrike()
    }

    fun setSubtext(subText: String) {
        // An empty string hides the subtext instead of leaving a blank line; the box height may
        // change, so drawStrike measures the strike line again afterwards.
        if (subText == "") {
            this.subText = subText;
            subtextTextView.visibility = View.GONE;
        } else {
            this.subText = subText;
            subtextTextView.visibility = View.VISIBLE;
        }
        drawStrike()
    }

    fun setSubtextRight(subTextRight: String) {
        this.subTextRight = subTextRight;
    }

    fun setSurface(surface: String) {
        this.surface = surface
        applyVStyle()
    }

    fun setText(text: String) {
        this.text = text;
    }


}
