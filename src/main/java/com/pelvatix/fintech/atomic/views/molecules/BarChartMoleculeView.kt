/*
 * Draws a vertical bar chart inside a LinearLayout: one inflated column per chart item, then a
 * final column of scale labels, with a popup tooltip for a selected bar. The constructors inflate
 * the layout and look up the container, the last-update label, the dotted average line and the
 * line above the bars, so these exist before applyStyle runs. applyStyle lays out every bar first
 * and records the tallest one in mostBarHeight. Only after that does it position the scale labels,
 * the line above the bars and the last-update label from that height. The dotted average line is
 * deferred to the pre-draw pass because its width comes from the container's measured width. Bars
 * with a tooltip get BarChartClickListener instances, and the companion onStripeClick and
 * onLabelClick both forward to showBarToolTip, whose popup dismissal undoes the highlight.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.widget.TextViewCompat
import com.pelvatix.fintech.atomic.models.molecules.BarChartMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.ChartItemModel
import com.pelvatix.fintech.atomic.utils.addBackground
import com.pelvatix.fintech.atomic.utils.addBorder
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.utils.Mode
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

/**
 * Implements StyleApplier so a BarChartMoleculeModel can be pushed into the view through
 * applyStyle; all layout state below is filled in by that call.
 */
class BarChartMoleculeView : LinearLayout, StyleApplier<BarChartMoleculeModel> {
    private var chartConainter: LinearLayout? = null
    private var chartLastUpdateLabel: LabelAtomView? = null
    var dottedLine: View? = null
    /**
     * Height in pixels of the tallest bar seen so far. It is only ever raised, and it sets the
     * bottom margins of the max-value label, the line above the bars and the last-update label.
     */
    private var mostBarHeight = 0f
    private var finalBarWidth = 0f
    private var finalSpacingBetweenBar = 0
    private var totalOfAllBarHeights = 0f
    private var totalWidth = 0
    /**
     * Default fill for bars with no color of their own and default stripe color for striped bars;
     * selectedBarColor paints a bar while its tooltip is open.
     */
    private var barColor = ContextCompat.getColor(context, R.color.barColor)
    private var selectedBarColor = ContextCompat.getColor(context, R.color.barColorLight)
    /**
     * Base vertical offset in pixels added under the height-based margins; if 45 dp converts to 90
     * px, the line above the bars sits at mostBarHeight + 98 and the average label at
     * averageHeight + 80.
     */
    private val HEIGHT_OFFSET: Int = Utils.convertDIPToPixels(context, 45F).toInt()
    private val LINE_ABOVE_BAR_HEIGHT_OFFSET = HEIGHT_OFFSET + Utils.convertDIPToPixels(context, 4F).toInt()
    private var lineAboveBar: View? = null
    /**
     * Both label offsets are HEIGHT_OFFSET minus 10 dp, placing those labels slightly lower than
     * the plain height offset would.
     */
    private val AVG_LABEL_HEIGHT_OFFSET = HEIGHT_OFFSET - Utils.convertDIPToPixels(context, 10F).toInt()
    private val BOTTOM_LABEL_HEIGHT_OFFSET = HEIGHT_OFFSET - Utils.convertDIPToPixels(context, 10F).toInt()

    /**
     * Every constructor calls configureBarChart, so the child views are looked up before any
     * applyStyle call.
     */
    constructor(context: Context) : super(context) {
        configureBarChart(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        configureBarChart(context)

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        configureBarChart(context)
    }

    override fun applyStyle(barChartMolecule: BarChartMoleculeModel) {
        val chartItemModelList = barChartMolecule.chartItemModelList
        // Clears columns from any earlier call, including the right-hand label column, so
        // re-applying a model rebuilds the chart instead of appending to it.
        chartConainter?.removeAllViews()

        val graphAccessibilityText = barChartMolecule.graphAccessibilityText

        if (graphAccessibilityText != null) {
            chartConainter?.contentDescription = graphAccessibilityText
        }
        // The model height is required here; a null height throws at the !! before any bar is
        // built.
        chartConainter?.layoutParams?.apply {
            height = Utils.convertDIPToPixels(context, barChartMolecule.height!!).toInt()
        }
        // Spacing and bar width depend only on the item count, so they are computed once and
        // shared by every column.
        finalSpacingBetweenBar = getSpacingAfterBar(barChartMolecule)
        finalBarWidth = getBarWidth(barChartMolecule)

        chartItemModelList.forEachIndexed { index, chartItem ->
            val chartView: View = LayoutInflater.from(chartConainter?.context)
                .inflate(R.layout.chart_inflater, chartConainter, false)
            var firstField: LabelAtomView = chartView.findViewById(R.id.bar_textView)
            val lastField: LabelAtomView = chartView.findViewById(R.id.textView2)
            // With exactly 12 items, every odd-indexed bottom label is hidden with INVISIBLE,
            // which keeps its space so the columns stay aligned.
            if (chartItemModelList.size == 12) {
                if (index % 2 != 0) {
                    lastField.visibility = View.INVISIBLE
                }
            }
            val bottomField: TextView = chartView.findViewById<LabelAtomView>(R.id.textView3)
            val graphs: StripeView = chartView.findViewById(R.id.graphview)
            val graphsblank: StripeView = chartView.findViewById(R.id.graphviewBlank)
            val dashedLine: View = chartView.findViewById(R.id.verticalDash)
            val toolTipVerticalLine: View =
                chartView.findViewById(R.id.verticalLineForTooltip)
            // Width 0 with weight 1 makes all bar columns share the container width equally.
            chartView.layoutParams?.width = 0
            (chartView.layoutParams as LayoutParams).weight = 1.0f
            chartItem.run {
                chartItem.textValue?.run {
                    //first label
                    firstField.text = chartItem.textValue
                    if (barChartMolecule.boldTopLabel) {
                        TextViewCompat.setTextAppearance(
                            firstField,
                            R.style.LabelAtomStyle_BoldBodySmall
                        )
                    } else {
                        TextViewCompat.setTextAppearance(
                            firstField,
                            R.style.LabelAtomStyle_RegularBodySmall
                        )
                    }
                    barChartMolecule.topLabelFontSize?.let { firstField.setTextSize(it) }
                }
                chartItem.titleLabel?.run {
                    // Appends a newline if the title text lacks one before styling; a title label
                    // with null text throws at the !!.
                    if (!text!!.endsWith("\n")) {
                        text += "\n"
                    }
                    lastField.applyStyle(this)
                    // An explicit bottom font size wins; otherwise only the 12-item chart shrinks
                    // titles to 8, and other counts keep the style's size.
                    barChartMolecule.bottomLabelFontSize?.let { lastField.setTextSize(it) } ?: run {
                        if (chartItemModelList.size == 12) {
                            lastField.setTextSize(8F)
                        }
                    }
                }

                chartItem.bottomMsg?.run {
                    bottomField.text = chartItem.bottomMsg
                    if (barChartMolecule.boldBottomLabel) {
                        TextViewCompat.setTextAppearance(
                            bottomField,
                            R.style.LabelAtomStyle_BoldBodySmall
                        )
                    } else {
                        TextViewCompat.setTextAppearance(
                            bottomField,
                            R.style.LabelAtomStyle_RegularBodySmall
                        )
                    }
                    barChartMolecule.bottomLabelFontSize?.let { bottomField.setTextSize(it) }
                }

                // Bar sizing runs only when both the item height and the chart height are set, but
                // the color is applied whenever the item height is set.
                chartItem.height?.let {
                    barChartMolecule.height?.let {

                        val barWidth: Int = finalBarWidth.toInt()
                        val barHeight: Int =
                            Utils.convertDIPToPixels(context, chartItem.height!!).toInt()
                        totalOfAllBarHeights += barHeight
                        totalWidth += barWidth
                        graphs.setLayoutParams(LayoutParams(barWidth, barHeight))

                        // Item heights are read on a 0–100 scale: a height of 30 gives a 30 dp
                        // filled bar and a 70 dp blank part, so each column's two parts together
                        // always cover 100 dp.
                        val barHeightBlank: Int =
                            Utils.convertDIPToPixels(context, 100 - chartItem.height!!).toInt()
                        graphsblank.setLayoutParams(LayoutParams(barWidth, barHeightBlank))
                        // Compared in pixels, so mostBarHeight holds the tallest filled bar of all
                        // columns once the loop ends.
                        if (barHeight > mostBarHeight) {
                            mostBarHeight = barHeight.toFloat()
                        }

                    }
                    setBackgroundColor(graphs, chartItem, firstField)

                }
            }
            (graphs.layoutParams as MarginLayoutParams).setMargins(
                finalSpacingBetweenBar,
                (graphs.layoutParams as MarginLayoutParams).topMargin,
                finalSpacingBetweenBar,
                (graphs.layoutParams as MarginLayoutParams).bottomMargin
            )
            // Counts the spacing on both sides of the bar; for 7 items each column uses 30 + 2 × 6
            // = 42 dp.
            totalWidth += (finalSpacingBetweenBar * 2)
            graphs.setLayoutParams(graphs.layoutParams)

            (dashedLine.layoutParams as MarginLayoutParams).setMargins(
                finalSpacingBetweenBar,
                (dashedLine.layoutParams as MarginLayoutParams).topMargin,
                finalSpacingBetweenBar,
                (dashedLine.layoutParams as MarginLayoutParams).bottomMargin
            )
            // The dashed line gets the same side margins as the bar so both stay centred on the
            // same horizontal span; re-setting the params makes the changed margins take effect.
            dashedLine.setLayoutParams(dashedLine.layoutParams)
            barChartMolecule.stripeWidth?.let { stripeWidth ->
                graphs.setStripeWidth(stripeWidth)
            }
            // Only items with a tooltip become clickable; the filled bar and the blank part above
            // it get listeners with the same arguments except the last, 0 for the bar and 1 for
            // the blank part.
            chartItem.toolTip?.let { tooltipModel ->
                graphs.tag = tooltipModel
                graphs.setOnClickListener(
                    BarChartClickListener(this@BarChartMoleculeView, tooltipModel, graphs, toolTipVerticalLine, chartItem, graphsblank, 0)
                )
                graphsblank.setOnClickListener(
                    BarChartClickListener(this@BarChartMoleculeView, tooltipModel, graphs, toolTipVerticalLine, chartItem, graphsblank, 1)
                )
            }
            chartConainter?.addView(chartView)
        }
        // Must run after the loop because the right-hand labels and the line above the bars are
        // positioned from the final mostBarHeight.
        addRightMostLabels(barChartMolecule, chartConainter)
        // setDottedLine reads the container's measured width, which is only known after
        // measurement, so it is deferred to the dotted line's next pre-draw.
        dottedLine?.let {
            it.doOnPreDraw {
                dottedLine?.let {
                    setDottedLine(barChartMolecule, it)
                }
            }
        }
        // Also relies on mostBarHeight being final, so it stays after the bar loop.
        addLastUpdateLabel(barChartMolecule)
    }

    /**
     * Shows the last-update label only when the model has one, but its bottom margin is updated
     * either way. The view must exist, or the !! throws.
     */
    private fun addLastUpdateLabel(barChartMolecule: BarChartMoleculeModel) {
        val chartLastUpdateLabelModel = barChartMolecule.chartLastUpdateLabel
        if (chartLastUpdateLabelModel != null) {
            chartLastUpdateLabel?.let {
                it.applyStyle(chartLastUpdateLabelModel)
                it.visibility = View.VISIBLE
            }
        }
        (chartLastUpdateLabel!!.layoutParams as MarginLayoutParams).apply {
            // Uses the same bottom margin as the line above the bars, so the label lines up with
            // that line.
            setMargins(
                leftMargin, topMargin, rightMargin,
                mostBarHeight.toInt() + LINE_ABOVE_BAR_HEIGHT_OFFSET
            )
        }.apply {
            chartLastUpdateLabel?.layoutParams = this
        }

    }

    //set up right most 4 views
    private fun addRightMostLabels(
        barChartMolecule: BarChartMoleculeModel,
        chartConainter: LinearLayout?
    ): View {

        // Builds the extra right-hand column holding the max, average and zero scale labels and
        // returns it after adding it to the container.
        val chartView: View = LayoutInflater.from(chartConainter?.context)
            .inflate(R.layout.chart_numbers_right, chartConainter, false)
        val topLabel: LabelAtomView = chartView.findViewById(R.id.bar_textView_top)
        barChartMolecule.maxValueLabel?.let {
            topLabel.applyStyle(it)
        }
        // A max label reading exactly "$0" is hidden, because the bottom label already shows "$0".
        if (barChartMolecule.maxValueLabel?.text == "\$0") {
            topLabel.visibility = View.INVISIBLE
        }
        (topLabel.layoutParams as MarginLayoutParams).apply {
            // The max label rises with the tallest bar: mostBarHeight + HEIGHT_OFFSET.
            setMargins(
                leftMargin,
                topMargin,
                rightMargin,
                mostBarHeight.toInt() + HEIGHT_OFFSET
            )
        }.apply {
            topLabel.layoutParams = this
        }

        (lineAboveBar!!.layoutParams as MarginLayoutParams).apply {
            // Moves the line above the bars to 4 dp above the max label's offset; lineAboveBar
            // must have been found in initView or the !! throws.
            setMargins(
                leftMargin, topMargin, rightMargin,
                mostBarHeight.toInt() + LINE_ABOVE_BAR_HEIGHT_OFFSET
            )
        }.apply {
            lineAboveBar?.layoutParams = this
        }

        val centerLabel: LabelAtomView = chartView.findViewById(R.id.bar_textView_center)
        barChartMolecule.averageValueLabel?.let {
            centerLabel.applyStyle(it)
        }
        (centerLabel.layoutParams as MarginLayoutParams).apply {
            // The average label is placed from averageHeight, which must be non-null, using the
            // same 0–100 dp scale as the bars.
            setMargins(
                leftMargin,
                topMargin,
                rightMargin,
                Utils.convertDIPToPixels(
                    context,
                    barChartMolecule.averageHeight!!
                ).toInt() + AVG_LABEL_HEIGHT_OFFSET
            )
        }.apply {
            centerLabel.layoutParams = this
        }

        val bottomLabel: LabelAtomView = chartView.findViewById(R.id.bar_textView_bottom)
        // The bottom scale label is always "$0", at the fixed bottom offset that does not depend
        // on the data.
        bottomLabel.text = "\$0"
        (bottomLabel.layoutParams as MarginLayoutParams).apply {
            setMargins(
                leftMargin, topMargin, rightMargin,
                BOTTOM_LABEL_HEIGHT_OFFSET
            )
        }.apply {
            bottomLabel.layoutParams = this
        }
        chartConainter?.addView(chartView)
        return chartView
    }

    /**
     * Inflates the chart layout with attachToRoot set to true, so its children become children of
     * this view before initView looks them up.
     */
    private fun configureBarChart(context: Context) {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.bar_chart_molecule_view, this, true)
        initView()
    }

    /**
     * Bars narrow as the count grows: 5 → 44 dp, 7 → 30 dp, 12 → 22 dp, and any other count 25 dp.
     */
    private fun getBarWidth(barChartMolecule: BarChartMoleculeModel): Float {
        val size = barChartMolecule.chartItemModelList.size
        return when (size) {
            5 -> Utils.convertDIPToPixels(context, 44F)
            7 -> Utils.convertDIPToPixels(context, 30F)
            12 -> Utils.convertDIPToPixels(context, 22F)
            else -> Utils.convertDIPToPixels(context, 25F)
        }
    }

    /**
     * Spacing on each side of a bar, matched to the widths in getBarWidth: 5 → 8 dp, 7 → 6 dp, 12
     * → 2 dp, otherwise 5 dp, truncated to whole pixels.
     */
    private fun getSpacingAfterBar(barChartMolecule: BarChartMoleculeModel): Int {

        val size = barChartMolecule.chartItemModelList.size
        var finalSpacingBetweenBar = 0F
        when (size) {
            5 -> {
                finalSpacingBetweenBar = Utils.convertDIPToPixels(context, 8F)
            }
            7 -> {
                finalSpacingBetweenBar = Utils.convertDIPToPixels(context, 6F)
            }
            12 -> {
                finalSpacingBetweenBar = Utils.convertDIPToPixels(context, 2F)
            }
            else -> {
                finalSpacingBetweenBar = Utils.convertDIPToPixels(context, 5F)
            }
        }
        return finalSpacingBetweenBar.toInt()
    }

    /**
     * Caches child views from the inflated layout; the later code relies on these ids existing in
     * it.
     */
    private fun initView() {
        chartConainter = findViewById(R.id.chartConainter)
        chartLastUpdateLabel = findViewById(R.id.chartLastUpdateLabel)
        dottedLine = findViewById(R.id.dottedLine)
        lineAboveBar = findViewById(R.id.line_divider)
    }

    private fun prepareToolTipLabelView(
        tooltipModel: LabelAtomModel,
        borderWidthInDp: Float,
        leftRightPadding: Int,
        topBottomPadding: Int
    ): LabelAtomView {

        // Creates a fresh label for each tooltip, so every popup gets its own view.
        val labelView: LabelAtomView = ViewHelper.getView(
            "label",
            context
        ) as LabelAtomView

        tooltipModel.attributeStyles
        labelView.applyStyle(tooltipModel)
        // Forces the label and its background fully opaque and white so the chart does not show
        // through the popup.
        labelView.background.alpha = 255 // Disable background transparency
        labelView.alpha = 1F // Disable background transparency
        labelView.setBackgroundColor(Color.WHITE)
        labelView.setPadding(
            leftRightPadding,
            topBottomPadding,
            leftRightPadding,
            topBottomPadding
        )

        // The border width is converted from dp here, so callers pass a dp value.
        labelView.addBorder(widthInPixel = Utils.convertDIPToPixels(context, borderWidthInDp))
        return labelView
    }

    /**
     * Non-striped bars get a solid fill and a black top label; striped bars get a cool gray top
     * label and the model's stripe color, or barColor when none is set.
     */
    private fun setBackgroundColor(
        barView: StripeView,
        barChartItemModel: ChartItemModel,
        salutationLabelView: LabelAtomView
    ) {
        if (!barChartItemModel.isStripe) {
            setBarColor(barView, barChartItemModel)
            salutationLabelView.setTextColor(
                ContextCompat.getColor(
                    salutationLabelView.getContext(),
                    R.color.black
                )
            )
        } else {
            salutationLabelView.setTextColor(
                ContextCompat.getColor(
                    salutationLabelView.getContext(),
                    R.color.coolGray6
                )
            )
            barChartItemModel.run {
                barChartItemModel.stripeColor?.run {
                    barView.setStripeColor(barChartItemModel.stripeColor!!,true)
                } ?: barView.setStripeColorInt(barColor)
            }
        }
    }

    /**
     * Solid fill from the item's color if present, otherwise barColor; also used to restore the
     * bar after its tooltip closes.
     */
    private fun setBarColor(barView: StripeView, barChartItemModel: ChartItemModel) {
        barChartItemModel.color?.let {
            barView.setBackColor(barChartItemModel.color!!,false)
        } ?: barView.setBackColorInt(barColor)
    }

    /**
     * Public so it can be called after layout. It needs chartConainter to be set, or the !!
     * throws.
     */
    fun setDottedLine(barChartMolecule: BarChartMoleculeModel, dottedLine: View) {
        // The line spans the container's measured width minus 30 dp.
        val chartWidth =
            chartConainter!!.measuredWidth - Utils.convertDIPToPixels(context, 30F).toInt()
        dottedLine.layoutParams.width = chartWidth
        (dottedLine.layoutParams as MarginLayoutParams).apply {
            // Bottom margin is averageHeight in dp plus 45 dp, so the line sits at the average
            // value's height; averageHeight must be non-null.
            setMargins(
                leftMargin, topMargin, rightMargin,
                Utils.convertDIPToPixels(context, barChartMolecule.averageHeight!!).toInt() +
                        Utils.convertDIPToPixels(context, 45F).toInt()
            )
            dottedLine.layoutParams = this
        }
        // When a color is given, the dotted drawable is tinted with SRC_ATOP; Color.parseColor
        // throws on a string it cannot parse.
        barChartMolecule.averageLineColor?.let {
            val drawable = resources.getDrawable(R.drawable.dotted_line, null)
            drawable.colorFilter = BlendModeColorFilter(
                Color.parseColor(it),
                Mode.SRC_ATOP.blendMode
            )
            dottedLine.background = drawable
        }
    }

    // shows the tooltip popup above the tapped bar
    private fun showBarToolTip(
        tooltipModel: LabelAtomModel,
        stripView: StripeView,
        toolTipVerticalLine: View,
        chartItemModel: ChartItemModel,
        stripViewBlank: StripeView
    ) {
        // Hides the blank part above the bar while the tooltip is open; the dismiss listener makes
        // it visible again.
        stripViewBlank.visibility = View.GONE
        val tooltipLabelView = prepareToolTipLabelView(
            tooltipModel = tooltipModel,
            borderWidthInDp = Utils.convertDIPToPixels(context, 1F),
            leftRightPadding = Utils.convertDIPToPixels(context, 12F).toInt(),
            topBottomPadding = Utils.convertDIPToPixels(context, 8F).toInt()
        )
        toolTipVerticalLine.visibility = View.VISIBLE
        // Highlights the tapped bar with the selected color until dismissal, when setBarColor
        // restores its normal fill.
        stripView.setBackColorInt(selectedBarColor)
        tooltipLabelView.measure(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val screenPos = IntArray(2)
        val darkViewLocInWindow = IntArray(2)
        lineAboveBar?.getLocationOnScreen(darkViewLocInWindow)
        toolTipVerticalLine.getLocationOnScreen(screenPos)


        val anchorRect = Rect()
        // Places the popup so three quarters of it lie left of the vertical line: a line at x =
        // 500 with a 200 px tooltip gives left = 350.
        anchorRect.left = screenPos[0] - (tooltipLabelView.measuredWidth * 3 / 4)
        // The popup's bottom edge sits 10 dp above the line above the bars, using screen
        // coordinates from getLocationOnScreen.
        anchorRect.top =
            darkViewLocInWindow[1] - (tooltipLabelView.measuredHeight) - (Utils.convertDIPToPixels(context, 10F).toInt())

        // Distance from the line above the bars down to the bottom of the tooltip's vertical line,
        // plus 10 dp, so the stretched line reaches up to the popup.
        val lengthOfDottedLineInPixels =
            (screenPos[1] - darkViewLocInWindow[1] + toolTipVerticalLine.height +
                    (Utils.convertDIPToPixels(context, 10F).toInt()))

        // Grows the vertical line by the blank part's height plus that distance; the dismiss
        // listener later subtracts only the blank part's height.
        toolTipVerticalLine.layoutParams.height =
            stripViewBlank.height + lengthOfDottedLineInPixels
        // The last argument makes the popup focusable.
        val window = PopupWindow(
            tooltipLabelView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        window.addBackground(Color.WHITE)

        // Restores the column on dismissal: hides the vertical line, repaints the normal bar
        // color, shrinks the line and shows the blank part again.
        window.setOnDismissListener {
            toolTipVerticalLine.visibility = View.INVISIBLE
            setBarColor(stripView, chartItemModel)
            toolTipVerticalLine.layoutParams.height =
                toolTipVerticalLine.layoutParams.height - stripViewBlank.height
            stripViewBlank.visibility = View.VISIBLE
        }
        // NO_GRAVITY makes the popup use the computed left and top as window coordinates.
        window.showAtLocation(toolTipVerticalLine, Gravity.NO_GRAVITY, anchorRect.left, anchorRect.top)
    }

    companion object {
        /**
         * Static entry point for code holding a BarChartMoleculeView; it shows the tooltip for the
         * given bar and does not pass clickedView on.
         */
        @JvmStatic
        fun onStripeClick(
            view: BarChartMoleculeView, tooltipModel: LabelAtomModel, stripView: StripeView,
            toolTipVerticalLine: View, chartItemModel: ChartItemModel, stripViewBlank: StripeView, clickedView: View?
        ) {
            view.showBarToolTip(tooltipModel, stripView, toolTipVerticalLine, chartItemModel, stripViewBlank)
        }

        /**
         * Same behaviour as onStripeClick: it forwards the same arguments to showBarToolTip.
         */
        @JvmStatic
        fun onLabelClick(
            view: BarChartMoleculeView, tooltipModel: LabelAtomModel, stripView: StripeView,
            toolTipVerticalLine: View, chartItemModel: ChartItemModel, stripViewBlank: StripeView, clickedView: View?
        ) {
            view.showBarToolTip(tooltipModel, stripView, toolTipVerticalLine, chartItemModel, stripViewBlank)
        }
    }
}
