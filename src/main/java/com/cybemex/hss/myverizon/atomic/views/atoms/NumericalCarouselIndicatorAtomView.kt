/*
 * Shows a carousel position as "current/total" text between two arrow atoms, which init inflates
 * from a layout. applyStyle takes enabled and disabled colors from the model and keeps each color
 * twice: an int for the label and a string for the ArrowAtomModel the arrows take. It then sets
 * the enabled state of all three child views and moves to the model's current index.
 * setActivePosition redraws the text and the arrow colors every time. setItemCount and setLoop
 * only store their values, so they must be called before setActivePosition for the display to
 * reflect them.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ArrowAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.BaseCarouselIndicatorAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.NumericalCarouselIndicatorAtomModel
import com.cybemex.hss.myverizon.atomic.utils.CarouselIndicator
import com.cybemex.hss.myverizon.atomic.utils.Utils

open class NumericalCarouselIndicatorAtomView : LinearLayout, CarouselIndicator {

    var right_arrow: ArrowAtomView? = null
    var left_arrow: ArrowAtomView? = null
    var text_label: LabelAtomView? = null
    /**
     * When true, neither arrow is given the disabled color just for being at either end of the
     * range.
     */
    private var loop: Boolean = false;
    private var activePosition = 0
    private var itemCount = 0
    private var enabledIndColor = ContextCompat.getColor(context, R.color.vds_color_palette_black)
    private var disabledIndColor = ContextCompat.getColor(context, R.color.vds_color_palette_gray85)
    /**
     * These string colors are kept alongside the int colors above because arrows are styled
     * through a string color in ArrowAtomModel.
     */
    private var disabledIndicatorColorString = "#D8DADA"
    private var enabledIndicatorColorString = "#000000"
    private val slash = "/"

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }
    /**
     * Only NumericalCarouselIndicatorAtomModel is handled, and any other model subtype is ignored.
     * Each int color falls back to its current value, so an invalid code keeps the last valid
     * color.
     */
    override fun applyStyle(model: BaseCarouselIndicatorAtomModel) {
        if (model is NumericalCarouselIndicatorAtomModel){
            enabledIndColor = Utils.getColor(
                context,
                model.indicatorColor,
                enabledIndColor
            )
            disabledIndColor = Utils.getColor(
                context,
                model.disabledIndicatorColor,
                disabledIndColor
            )
            // A string color is replaced only when the code is valid, so the non-null assertion
            // runs only after that check passes.
            if (Utils.isValidColorCode(model.indicatorColor)) {
                enabledIndicatorColorString = model.indicatorColor!!
            }
            if (Utils.isValidColorCode(model.disabledIndicatorColor)) {
                disabledIndicatorColorString = model.disabledIndicatorColor!!
            }
            // These arrow colors are provisional: setActivePosition below recolors the arrows
            // according to position and loop.
            if (model.enabled) {
                left_arrow?.applyStyle(getArrowAtomModel(enabledIndicatorColorString))

                right_arrow?.applyStyle(getArrowAtomModel(enabledIndicatorColorString))
                text_label?.setTextColor(enabledIndColor)
            } else {
                left_arrow?.applyStyle(getArrowAtomModel(disabledIndicatorColorString))

                right_arrow?.applyStyle(getArrowAtomModel(disabledIndicatorColorString))
                text_label?.setTextColor(disabledIndColor)
            }

            // The enabled flags must be set before setActivePosition, because setPageIndicatorText
            // reads isEnabled on both arrows.
            left_arrow?.isEnabled = model.enabled
            right_arrow?.isEnabled = model.enabled
            text_label?.isEnabled = model.enabled
            setActivePosition(model.currentIndex)
        }

    }

    /**
     * Each call builds a new model holding the given color string, with moleculeName set to
     * "arrow".
     */
    private fun getArrowAtomModel(indicatorColor: String) = ArrowAtomModel().apply {
        this.color = indicatorColor;
        this.moleculeName = "arrow";
    }

    private fun init() {
        // Inflating attaches the layout to this view, which is why findViewById can locate the
        // children right after. An id that is missing leaves its field null, and every later use
        // skips it.
        inflate(context, R.layout.numerical_carousel_indicator, this)
        right_arrow = findViewById(R.id.right_arrow)
        left_arrow = findViewById(R.id.left_arrow)
        text_label = findViewById(R.id.text_label)
    }

    private fun setPageIndicatorText() {
        // "%2d" pads each number to a width of two with spaces. For example, activePosition 0 and
        // itemCount 5 produce " 1/ 5", and numbers of 100 or more simply widen.
        val pagerItem = "%2d".format(activePosition + 1)
        val pageTotal = "%2d".format(itemCount)
        val indicatorText = "$pagerItem$slash$pageTotal"
        text_label?.text = indicatorText
        // The right arrow gets the disabled color when the carousel is not looping and this is the
        // last item, or when the arrow is disabled or absent. For example, itemCount 5,
        // activePosition 4 and no loop gives the disabled color. With itemCount 0, activePosition
        // + 1 never equals it, so only the enabled flag decides.
        if ((!loop && (activePosition + 1 == itemCount)) || !(right_arrow?.isEnabled ?: false)) {
            right_arrow?.applyStyle(getArrowAtomModel(disabledIndicatorColorString))
        } else {
            right_arrow?.applyStyle(getArrowAtomModel(enabledIndicatorColorString))
        }
        // The left arrow gets the enabled color only if it is enabled and either looping or past
        // the first item. Position 0 without looping gives the disabled color.
        if ((loop || activePosition != 0) && left_arrow?.isEnabled == true) {
            left_arrow?.applyStyle(getArrowAtomModel(enabledIndicatorColorString))
        } else {
            left_arrow?.applyStyle(getArrowAtomModel(disabledIndicatorColorString))
        }
    }

    /**
     * Does nothing; this indicator takes no action on the RecyclerView.
     */
    override fun attachToParent(parent:RecyclerView) {
    }

    override fun setActivePosition(position: Int?) {
        // A null position becomes 0. The value is not clamped to itemCount, so an out-of-range
        // index is displayed as given.
        activePosition = position ?: 0;
        setPageIndicatorText()
    }

    /**
     * Only stores the count; the text updates on the next setActivePosition.
     */
    override fun setItemCount(itemCount: Int) {
        this.itemCount = itemCount;
    }

    /**
     * Only stores the flag; arrow colors update on the next setActivePosition.
     */
    fun setLoop(loop: Boolean) {
        this.loop = loop
    }

    /**
     * The listener is set only if the arrow was found; otherwise the call does nothing.
     */
    fun setLeftArrowClickListener(onLeftClickListener: OnClickListener) {
        left_arrow?.setOnClickListener(onLeftClickListener)
    }

    fun setRightArrowClickListener(onRightClickListener: OnClickListener) {
        right_arrow?.setOnClickListener(onRightClickListener)
    }
}
