/*
 * A vertical tab strip: a LinearLayout that inflates a RecyclerView and has an adapter draw one
 * styled row per tab name. Constructors that take attrs call init, which inflates the layout and
 * attaches an empty adapter before XML attributes are read. Each outer setter stores its value and
 * sends size, surface and borderLine together to the adapter, which then rebinds every row. The
 * adapter tracks the selected row and the rows that have been shown as selected, colors them from
 * those two facts, and reports clicks to the listener with a one-based position.
 */
package com.cybemex.vds.ui.tabView

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.vds.R
import com.cybemex.vds.common.VdsStyleable
import com.cybemex.vds.ui.label.LabelView
import com.cybemex.vds.utils.LogUtils
import com.cybemex.vds.utils.Utils
import java.util.ArrayList
import java.util.Locale

/**
 * The class is used to show tab items which changes the details according to the selected
 * tab attributes.
 */
class VerticalTabLayout : LinearLayout, VdsStyleable {
    /**
     * The adapter recognises only "light" and "dark"; any other surface leaves the row, indicator
     * and text colors from the previous bind.
     */
    private var surface = "light"
    /**
     * Only "large" selects the title style and the wider 6-step indicator margin; every other
     * value, "small" included, uses the body style.
     */
    private var size = "medium"
    private lateinit var recyclerView: RecyclerView
    private var borderLine: Boolean = true
    /**
     * Kept here and also passed to the adapter; only the adapter's copy is ever invoked.
     */
    private var onTabChangeListener: OnTabChangeListener? = null

    /**
     * Listener is used to listen the selected tab position and name
     */
    interface OnTabChangeListener {
        fun onTabSelected(selectedTabPosition: Int, tabName: String)
    }

    /**
     * This constructor does not call init, so recyclerView stays unassigned and every setter below
     * that reads it depends on init having run.
     */
    constructor(context: Context?) : super(context)
    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    /**
     * The adapter starts with an empty list, so it exists before any setter casts
     * recyclerView.adapter to TabLayoutRecyclerView.
     */
    private fun initializeViews() {
        View.inflate(context, R.layout.vertical_tab_layout, this);
        recyclerView = findViewById(R.id.tab_items)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = TabLayoutRecyclerView(context, ArrayList())
    }

    /**
     * Values read here stay in this view's fields; the adapter keeps its own defaults until a
     * setter calls setAttributesValue. A missing string keeps the current value, and a missing
     * borderLine reads as true.
     */
    private fun parseAttributes(attrs: AttributeSet?) {
        val attributesCommon: TypedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.TabLayoutView
            )
        try {
            surface =
                attributesCommon.getString(R.styleable.TabLayoutView_surface) ?: surface
            size =
                attributesCommon.getString(R.styleable.TabLayoutView_size) ?: size
            borderLine =
                attributesCommon.getBoolean(R.styleable.TabLayoutView_borderLine, true)
            // Params are only supplied when none exist yet, which gives setTabWidth a
            // LinearLayout.LayoutParams to cast and change.
            if (layoutParams == null) {
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            }

        } catch (e: Exception) {
            // Any failure while reading is logged, and the finally block still recycles the
            // TypedArray.
            LogUtils("Label Exception", e.message).e()
        } finally {
            attributesCommon.recycle()
        }
    }

    /**
     * set tab names
     */
    private fun setTabsNames(tabNameList: List<String>) {
        (recyclerView.adapter as TabLayoutRecyclerView).tabNames(tabNameList)
    }

    /**
     * For creating custom tabs
     * @param tabNameList   You can add no of tabs and those will be present in the sequence.
     */

    fun createCustomTab(tabNameList: ArrayList<String>) {
        // Rows follow the list order, and a click on index i reports position i + 1.
        setTabsNames(tabNameList)
    }

    /**
     * initializeViews runs first so recyclerView and its adapter are assigned before anything else
     * in the class touches them.
     */
    fun init(context: Context?, attrs: AttributeSet?) {
        initializeViews()
        parseAttributes(attrs)
    }

    /**
     * Set the divider of the tabs.
     * @param visible    Boolean value (true for divider enable,
     * false for disable divider)
     */
    fun setDividerVisible(visible: Boolean) {
        // All three values are sent together because setAttributesValue overwrites every one of
        // the adapter's fields.
        this.borderLine = visible
        (recyclerView.adapter as TabLayoutRecyclerView).setAttributesValue(
            size,
            surface,
            borderLine
        )
    }

    /**
     * Set the size of the tab content
     * @param size  Changes the size using String format () small, medium and large)
     */
    fun setSize(size: String) {
        this.size = size
        (recyclerView.adapter as TabLayoutRecyclerView).setAttributesValue(
            this.size,
            surface,
            borderLine
        )
    }

    /**
     * Sets the listener called when the tab changes
     * @param onTabChangeListener   Checks the clicked tab position and tab name
     */
    fun setTabChangeListener(onTabChangeListener: OnTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener
        (recyclerView.adapter as TabLayoutRecyclerView).setTabChangeListener(onTabChangeListener)
    }

    /**
     * set tab width in dp
     * @param width  set width to the tab (value must be added in dp)
     */
    fun setTabWidth(width: Int) {
        // requestLayout is called first, and the width change is applied before that layout pass
        // runs. The converted pixel value is truncated by toInt, so a result of 240.75 becomes
        // 240.
        requestLayout()
        val layoutParams = layoutParams as LayoutParams
        layoutParams.width = Utils.convertDIPToPixels(context, width.toFloat()).toInt()
        invalidate()
        (recyclerView.adapter as TabLayoutRecyclerView).notifyDataSetChanged()
    }

    override fun setVdsDisabled(isDisabled: Boolean, targetView: View) {
        super.setVdsDisabled(isDisabled, targetView)
    }

    override fun setVdsError(isError: Boolean, message: String, targetView: View) {
        super.setVdsError(isError, message, targetView)
    }

    /**
     * The view argument is not used; only this layout's adapter is restyled.
     */
    override fun setVdsSurface(surface: String, view: View) {
        this.surface = surface
        (recyclerView.adapter as TabLayoutRecyclerView).setAttributesValue(
            size,
            surface,
            borderLine
        )
    }

    override fun setVdsViewAppearance() {
        super.setVdsViewAppearance()
    }

    /**
     * The class will represent the data to the individual tab items set
     * based on the view type.
     */
    class TabLayoutRecyclerView(var context: Context, var listItem: List<String>) :
        RecyclerView.Adapter<TabLayoutViewHolder>() {
        /**
         * Index of the selected row; starting at 0 means the first tab shows as selected before
         * any click.
         */
        private var previouslyClicked = 0
        private var size = "medium"
        private var surface = "light"
        private var borderLine: Boolean = true
        private var onTabChangeListener: OnTabChangeListener? = null
        private var textColor: Int = 0
        /**
         * Positions that were bound while selected; they later get gray44 instead of gray65. The
         * set is never cleared, not even when tabNames swaps the list.
         */
        private var visitedTabs: MutableSet<Int> = mutableSetOf()
        /**
         * Filled with the tab name, so "Home" gives "Home tab".
         */
        val tabContentDesc = "%s tab"

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TabLayoutViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.vertical_tab_label_view, parent, false)
            return TabLayoutViewHolder(view)
        }

        /**
         * Each bind sets text, style, margins, colors, divider and indicator visibility, then
         * attaches a click handler and a one-shot layout listener to the row.
         */
        override fun onBindViewHolder(holder: TabLayoutViewHolder, position: Int) {
            holder.label.text = listItem[position]
            val tempDesc = String.format(Locale.getDefault(), tabContentDesc, listItem[position])
            holder.label.contentDescription = tempDesc
            if (size == "large") {
                holder.label.applyVStyle("medium", "title", true)
                val params = holder.indicator.layoutParams as LinearLayout.LayoutParams
                params.bottomMargin = Utils.getSpacingByValue(context, 6)
                holder.labelBorderLine.requestLayout()
                holder.labelBorderLine.invalidate()
            } else {
                holder.label.applyVStyle("large", "body", true)
                val params = holder.indicator.layoutParams as LinearLayout.LayoutParams
                params.bottomMargin = Utils.getSpacingByValue(context, 4)
                holder.labelBorderLine.requestLayout()
                holder.labelBorderLine.invalidate()
            }
            // The last row loses the bottom margin set just above, so no gap follows the final
            // tab.
            if (holder.adapterPosition == listItem.size - 1) {
                val params = holder.indicator.layoutParams as LinearLayout.LayoutParams
                params.bottomMargin = 0
            }

            if (surface == "light") {
                holder.labelBorderLine.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.vds_tab_line_onlight
                    )
                )
                holder.indicator.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.vds_color_palette_red
                    )
                )
                // Example: three tabs, row 0 bound while selected, then row 2 clicked. Row 0 is in
                // visitedTabs and gets gray44, row 1 gets gray65, and row 2 gets black, or white
                // on dark, and joins the set.
                textColor = if (visitedTabs.contains(position)) {
                    ContextCompat.getColor(context, R.color.vds_color_palette_gray44)
                } else {
                    ContextCompat.getColor(context, R.color.vds_color_palette_gray65)
                }
                if (position == previouslyClicked) {
                    textColor = ContextCompat.getColor(context, R.color.vds_color_palette_black)
                    visitedTabs.add(position)
                }
            } else if (surface == "dark") {
                holder.labelBorderLine.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.vds_tab_line_ondark
                    )
                )
                holder.indicator.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.vds_color_palette_white
                    )
                )
                textColor = if (visitedTabs.contains(position)) {
                    ContextCompat.getColor(context, R.color.vds_color_palette_gray44)
                } else {
                    ContextCompat.getColor(context, R.color.vds_color_palette_gray65)
                }
                if (previouslyClicked == position) {
                    textColor = ContextCompat.getColor(context, R.color.vds_color_palette_white)
                    visitedTabs.add(position)
                }
            }
            holder.label.setTextColor(textColor)
            // Only the divider is hidden; the row itself stays in place.
            if (!borderLine){
                holder.labelBorderLine.visibility = View.GONE
            } else {
                holder.labelBorderLine.visibility = View.VISIBLE
            }
            // The selected row shows its indicator and gets "Selected" appended with no space,
            // e.g. "Home tabSelected". Other rows use INVISIBLE, so the indicator still takes up
            // its space.
            if (previouslyClicked == position) {
                holder.indicator.visibility = View.VISIBLE
                var tempDesc1 =
                    String.format(Locale.getDefault(), tabContentDesc, listItem[position])
                tempDesc1 = tempDesc1.plus("Selected")
                holder.label.contentDescription = tempDesc1
            } else {
                holder.indicator.visibility = View.INVISIBLE
            }


            // Reads adapterPosition at click time rather than the bound position, so the index
            // stays right after rows move. The full rebind moves the indicator and records the new
            // row in visitedTabs.
            holder.container.setOnClickListener {
                previouslyClicked = holder.adapterPosition
                onTabChangeListener?.onTabSelected(holder.adapterPosition + 1, listItem[holder.adapterPosition])
                this.notifyDataSetChanged()
            }
            // A new listener is added on every bind and removes itself after its first call. It
            // then sizes the indicator to the label's laid-out height.
            holder.label.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Remove the listener to prevent multiple calls
                    holder.label.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // Now, you can safely get the height after layout
                    val params = holder.indicator.layoutParams as LinearLayout.LayoutParams
                    params.height = holder.label.height
                    holder.indicator.requestLayout()
                    holder.indicator.invalidate()

                }
            })

            // Writes the label's measured height to standard output on every bind.
            println("label height " + holder.label.measuredHeight)
        }

        override fun getItemCount() = listItem.size
        /**
         * All three fields are replaced at once, then every row is rebound.
         */
        fun setAttributesValue(size: String, surface: String, borderLine: Boolean) {
            this.size = size
            this.surface = surface
            this.borderLine = borderLine
            notifyDataSetChanged()
        }

        fun setTabChangeListener(onTabChangeListener: OnTabChangeListener) {
            this.onTabChangeListener = onTabChangeListener
        }

        /**
         * Replaces the names only; previouslyClicked and visitedTabs keep their old indices, so
         * row 0 stays selected on a fresh list.
         */
        fun tabNames(tabNameList: List<String>) {
            this.listItem = tabNameList
            notifyDataSetChanged()
        }
    }

    /**
     * The class represents one item of the view
     */
    class TabLayoutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The ids must exist in vertical_tab_label_view, and the indicator's parent must be a
         * LinearLayout, because bind casts its params to LinearLayout.LayoutParams.
         */
        var label: LabelView = itemView.findViewById(R.id.tab_item)
        var indicator: View = itemView.findViewById(R.id.indicator)
        var container: View = itemView.findViewById(R.id.container)
        var labelBorderLine: View = itemView.findViewById(R.id.label_border_line)
        var spacing: View = itemView.findViewById(R.id.spacing)
    }

}
