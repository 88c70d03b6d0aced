/*
 * Wraps a Material TabLayout and a divider line, inflated from a layout resource, and styles both
 * from a surface ("dark" or anything else as light) and a size ("large" or anything else).
 * Construction with attributes runs init, which inflates the views, reads the XML attributes and
 * applies the surface colors. Callers then attach a ViewPager, call createCustomTab or
 * setUpTabText to replace each existing tab with a LabelView, and register an OnTabChangeListener.
 * The listener recolors labels and rewrites their accessibility text as selection moves. The
 * surface, size and tabNameList fields are shared by all of these methods and are read again on
 * every restyle.
 */
package com.cybemex.vds.ui.tabView

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.cybemex.vds.R
import com.cybemex.vds.common.VdsStyleable
import com.cybemex.vds.ui.label.LabelView
import com.cybemex.vds.utils.LogUtils
import com.cybemex.vds.utils.Utils
import com.cybemex.vds.utils.calculateTabWidth
import java.util.Locale

open class TabLayoutWithDivider : LinearLayout, VdsStyleable {

    private lateinit var tabRoot: FrameLayout
    private lateinit var tabLayout: TabLayout
    private lateinit var divider: View
    /**
     * Only the exact value "dark" selects dark colors; every other string is styled as light.
     */
    var surface: String = "light"
    private var viewPager: ViewPager? = null
    private var borderLine = true
    /**
     * Only "large" has its own styling; any other value gets the smaller dimensions, padding and
     * indicator.
     */
    private var size = "medium"
    /**
     * Format for tab accessibility text: a label, the 1-based position and the tab count, e.g.
     * "tab Deals 2 of 3".
     */
    val tabContentDesc = "%s %d of %d"
    /**
     * Replaced by setUpTabText and indexed by tab position, so it must hold at least as many names
     * as there are tabs.
     */
    var tabNameList: ArrayList<String> = ArrayList()
    private var tabAccessibilityTexts: List<String>? = ArrayList()

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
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
     * The values match TabLayout's indicator gravity constants for bottom and top, so they can be
     * passed straight to setIndicatorPosition.
     */
    companion object {
        const val BOTTOM = 0
        const val TOP = 2
    }

    /**
     * Must run before anything touches tabLayout, divider or tabRoot, because they are lateinit
     * and only assigned here.
     */
    private fun initializeViews() {
        View.inflate(context, R.layout.tab_layout_view, this)
        tabLayout = findViewById(R.id.tabLayout)
        divider = findViewById(R.id.divider)
        tabRoot = findViewById(R.id.tabRootContainer)
    }

    /**
     * Missing attributes keep the current field values; borderLine defaults to true.
     */
    private fun parseAttributes(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.TabLayoutView
        )
        try {
            surface = a.getString(R.styleable.TabLayoutView_surface) ?: surface
            size = a.getString(R.styleable.TabLayoutView_size) ?: size
            borderLine = a.getBoolean(R.styleable.TabLayoutView_borderLine, true)
            // Gives the view full width and wrapped height only when the parent has not already
            // supplied layout params.
            if (layoutParams == null) {
                layoutParams = (LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                ))
            }
        } catch (e: Exception) {
            LogUtils("Label Exception", e.message).e()
        } finally {
            a.recycle()
        }
    }

    /**
     * Forces an exact height: the size-based dimension, unless the parent offers a smaller
     * non-zero height. For example, if the dimension resolves to 48 px, a parent size of 0 or 100
     * yields 48, while a parent size of 30 yields 30.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val desiredHeightParam: Int = if (size == "large") {
            resources.getDimension(R.dimen.vds_tablayout_height_large).toInt()
        } else {
            resources.getDimension(R.dimen.vds_tablayout_height_small).toInt()
        }
        val parentHeightParam = MeasureSpec.getSize(heightMeasureSpec)
        val childHeightParam =
            if (parentHeightParam == 0 || parentHeightParam > desiredHeightParam) desiredHeightParam else parentHeightParam
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(childHeightParam, MeasureSpec.EXACTLY)
        )
    }

    /**
     * Does nothing when textView is null; context must be non-null.
     */
    private fun setTabTextColor(textView: TextView?, context: Context?, color: Int) {
        textView?.setTextColor(ContextCompat.getColor(context!!, color))
    }

    /**
     * Branches are tried in order. The first two need surface "dark"; every other combination
     * reaches the last two, which choose the indicator drawable by size alone. Each branch sets
     * the divider color, the background, the indicator color and the indicator drawable.
     */
    open fun changeSurface(surface: String, size: String) {
        this.surface = surface
        this.size = size
        if (surface == "dark" && size == "large") {
            divider.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.vds_tab_line_ondark
                )
            )
            tabRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
            tabLayout.setSelectedTabIndicatorColor(
                ContextCompat.getColor(
                    context,
                    R.color.vds_color_palette_white
                )
            )
            tabLayout.setSelectedTabIndicator(R.drawable.tab_indicator_color_dark)
        } else if (surface == "dark" && size == "medium") {
            divider.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.vds_tab_line_ondark
                )
            )
            tabRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
            tabLayout.setSelectedTabIndicatorColor(
                ContextCompat.getColor(
                    context,
                    R.color.vds_color_palette_white
                )
            )
            tabLayout.setSelectedTabIndicator(R.drawable.tab_indicator_color_dark_small)
        } else if (size == "large") {
            divider.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.vds_tab_line_onlight
                )
            )
            tabRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            tabLayout.setSelectedTabIndicatorColor(
                ContextCompat.getColor(
                    context,
                    R.color.vds_color_palette_red
                )
            )
            tabLayout.setSelectedTabIndicator(R.drawable.tab_indicator_color_light)
        } else {
            divider.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.vds_tab_line_onlight
                )
            )
            tabRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            tabLayout.setSelectedTabIndicatorColor(
                ContextCompat.getColor(
                    context,
                    R.color.vds_color_palette_red
                )
            )
            tabLayout.setSelectedTabIndicator(R.drawable.tab_indicator_color_light_small)
        }
    }

    /**
     * Restyles every tab whose custom view is a LabelView and skips other views. "large" gives
     * title style with 4X padding; any other value gives body style with 3X padding. Text color
     * depends on whether the tab is currently selected and on the surface.
     */
    open fun changeTabNameSizeAndColor(size: String) {
        for (i in 0 until tabLayout.tabCount) {
            val tabCompat = tabLayout.getTabAt(i)
            val customView = tabCompat?.customView
            if (customView is LabelView) {
                if (size == "large") {
                    customView.applyVStyle("medium", "title", true)
                    val padding = customView.resources.getDimensionPixelSize(R.dimen.vds_space_4X)
                    customView.setPadding(padding, padding, padding, padding)
                } else {
                    customView.applyVStyle("large", "body", true)
                    val paddingSmall =
                        customView.resources.getDimensionPixelSize(R.dimen.vds_space_3X)
                    customView.setPadding(paddingSmall, paddingSmall, paddingSmall, paddingSmall)
                }
                val color = if (surface == "dark") {
                    if (i == tabLayout.selectedTabPosition) R.color.white else R.color.vds_color_palette_border_ondark
                } else {
                    if (i == tabLayout.selectedTabPosition) R.color.black else R.color.vds_color_palette_border_onlight
                }
                customView.setTextColor(ContextCompat.getColor(customView.context, color))
            }
        }
    }

    fun createCustomTab(tabNameList: ArrayList<String>) {
        setUpTabText(tabNameList)
    }

    /**
     * Uses fixed mode when the width from calculateTabWidth fits in the display width in pixels,
     * and scrollable mode otherwise.
     */
    open fun dynamicSetTabLayoutMode() {
        val width = tabLayout.calculateTabWidth()
        val screenWidth = context.resources.displayMetrics.widthPixels
        if (width <= screenWidth) {
            tabLayout.tabMode = TabLayout.MODE_FIXED
        } else {
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        }
    }

    fun getSize(): String {
        return size
    }

    /**
     * Restyles only the tab labels; the indicator and divider keep the size last passed to
     * changeSurface.
     */
    fun setSize(size: String) {
        this.size = size
        changeTabNameSizeAndColor(size)
    }

    fun getTabLayout(): TabLayout {
        return this.tabLayout
    }

    open fun getTablayoutView(): Int {
        return R.layout.tab_layout_view
    }

    /**
     * Order matters: the views must exist and surface and size must be parsed before changeSurface
     * reads them.
     */
    fun init(context: Context?, attrs: AttributeSet?) {
        initializeViews()
        parseAttributes(attrs)
        changeSurface(surface, size)
    }


    fun setDividerVisible(visible: Boolean) {
        divider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The indicator gets the raw gravity. The divider moves to the top only for TOP; every other
     * value puts it at the bottom. The cast requires the divider's parent in the inflated layout
     * to be a FrameLayout.
     */
    fun setIndicatorPosition(gravity: Int) {
        tabLayout.setSelectedTabIndicatorGravity(gravity)
        val layoutParams = divider.layoutParams as FrameLayout.LayoutParams
        if (gravity == TOP) {
            layoutParams.gravity = Gravity.TOP
        } else {
            layoutParams.gravity = Gravity.BOTTOM
        }
        // Reassigning the params makes the new gravity take effect.
        divider.layoutParams = layoutParams
    }

    /**
     * Set OnTabChangeListener
     *
     * @param onTabChangeListener OnTabChangeListener
     * @param viewPager ViewPager
     */
    fun setOnTabLayoutLister(onTabChangeListener: OnTabChangeListener?, viewPager: ViewPager) {
        // Each call adds another listener; earlier ones are not removed.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Labels are recolored before the host listener is told, so the host sees the updated
            // colors.
            override fun onTabSelected(tabItem: TabLayout.Tab?) {
                viewPager.setContentDescription("Selected tab on double tap")
                if (tabItem != null) {
                    val index = tabItem.position
                    setSelectedTextColor(tabItem, context)
                    onTabChangeListener?.onTabSelected(tabItem)
                }
            }

            override fun onTabUnselected(tabItem: TabLayout.Tab?) {
                setUnSelectedTextColor(tabItem, context)
                onTabChangeListener?.onTabUnselected(tabItem)

            }

            override fun onTabReselected(tabItem: TabLayout.Tab?) {
                onTabChangeListener?.onTabReselected(tabItem)
            }
        })
    }

    /**
     * Sets the accessibility text on any custom view. Only a LabelView is recolored, white on dark
     * and black otherwise. For names ["Home","Deals","Account"] and position 1, the text is "tab
     * Deals 2 of 3".
     */
    open fun setSelectedTextColor(tabItem: TabLayout.Tab?, context: Context?) {
        if (tabItem != null) {
            val tabAt = tabItem
            val customView = tabAt.customView
            if (customView != null) {
                val tabAccessibilityText =
                    String.format(
                        Locale.getDefault(),
                        tabContentDesc,
                        "tab ${tabNameList[tabItem.position]}",
                        tabItem.position + 1,
                        tabLayout.tabCount
                    )
                customView.contentDescription = tabAccessibilityText
                if (surface == "dark") {
                    val textView = customView as? LabelView
                    setTabTextColor(textView, context, R.color.white)
                } else {
                    val textView = customView as? LabelView
                    setTabTextColor(textView, context, R.color.black)
                }
            }
        }
    }

    /**
     * The size is passed through Utils.convertDIPToPixels and truncated to Int. A position with no
     * tab, or a custom view that is not a LabelView, is ignored.
     */
    fun setTabsSize(position: Int, size: Int) {
        val tabAt = tabLayout.getTabAt(position)
        val customView = tabAt?.customView
        if (tabAt != null) {
            if (customView is LabelView) {
                val tabLabelView = customView as LabelView?
                tabLabelView?.setWidth(Utils.convertDIPToPixels(context, size.toFloat()).toInt())
                tabLabelView?.gravity = Gravity.CENTER
            }
        }
    }

    /**
     * Both the accessibility text and the border color are applied only when the custom view is a
     * LabelView; for other views, the safe cast yields null and setTabTextColor does nothing.
     */
    open fun setUnSelectedTextColor(tabItem: TabLayout.Tab?, context: Context?) {
        if (tabItem != null) {
            val tabAt = tabItem
            val customView = tabAt.customView
            if (customView != null) {
                if (customView is LabelView) {
                    val tabAccessibilityText =
                        String.format(
                            Locale.getDefault(),
                            tabContentDesc,
                            "tab${tabNameList[tabItem.position]}",
                            tabItem.position + 1,
                            tabLayout.tabCount
                        )
                    customView.contentDescription = tabAccessibilityText
                }
                if (surface == "dark") {
                    val textView = customView as? LabelView
                    setTabTextColor(textView, context, R.color.vds_color_palette_border_ondark)
                } else {
                    val textView = customView as? LabelView
                    setTabTextColor(textView, context, R.color.vds_color_palette_border_onlight)
                }
            }
        }
    }

    /**
     * Add Tab items to the TabLayout
     *
     * @param tabNameList ArrayList<String>
     */
    open fun setUpTabText(tabNameList: ArrayList<String>) {
        //Sets the tab mode to scroll
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE

        // Tabs must already exist, for example from setUpWithViewPager, because the loop only
        // covers the current tabCount.
        requestLayout()
        // With fewer than three tabs, the mode can switch to fixed if their width fits the screen,
        // and the indicator spans the full tab.
        if (tabLayout.tabCount < 3) {
            dynamicSetTabLayoutMode()
            tabLayout.setTabIndicatorFullWidth(true)
        } else {
            tabLayout.setTabIndicatorFullWidth(false) // underneath the text instead of the full width.
        }
       // Reapplies the surface colors and the size-specific indicator before the labels are built.
       changeSurface(surface, size)
        this.tabNameList = tabNameList
        // Throws IndexOutOfBounds if tabNameList has fewer names than there are tabs.
        for (index in 0 until tabLayout.tabCount) {
            val tabItem: TabLayout.Tab? = tabLayout.getTabAt(index)
            val labelView =
                LabelView(
                    context
                )
            labelView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            labelView.gravity = Gravity.CENTER
            labelView.text = tabNameList[index]
            labelView.applyVStyle("large", "body", true)
            if (tabItem != null) {
                if (tabItem.customView != null) {
                    // A view can have only one parent, so any previous custom view is detached
                    // before the tab gets the new LabelView.
                    if (tabItem.customView?.parent != null) (tabItem.customView?.parent as ViewGroup).removeView(
                        tabItem.customView
                    )
                }
                tabItem.customView = labelView
                val tabAccessibilityText =
                    String.format(
                        Locale.getDefault(),
                        tabContentDesc,
                        "tab${tabNameList[index]}",
                        index + 1,
                        tabLayout.tabCount
                    )
                if (tabLayout.selectedTabPosition == index) {
                    labelView.contentDescription = tabAccessibilityText
                } else {
                    labelView.contentDescription = tabAccessibilityText
                }

                tabLayout.contentDescription = ""
            }
            // Enforces a minimum width of 44 dp converted to pixels for each label.
            labelView.minWidth = Utils.convertDIPToPixels(labelView.context, 44f).toInt()
        }

        // Overrides the provisional style set above with the size-specific style, padding and
        // selection-based color.
        changeTabNameSizeAndColor(size)
    }

    /**
     * Creates one tab per ViewPager page; call this before setUpTabText.
     */
    fun setUpWithViewPager(viewPager: ViewPager) {
        tabLayout.setupWithViewPager(viewPager)
    }

    /**
     * Interface used to let the host application handle tab change event
     */
    interface OnTabChangeListener {
        fun onTabReselected(tab: TabLayout.Tab?)

        fun onTabSelected(tab: TabLayout.Tab?)

        fun onTabUnselected(tab: TabLayout.Tab?)

    }

    /**
     * Refreshes both the container colors and the label colors for the new surface, keeping the
     * current size.
     */
    override fun setVdsSurface(surface: String, view: View) {
        this.surface = surface
        changeSurface(surface, size)
        changeTabNameSizeAndColor(size)
    }
}
