/*
 * Builds a tab strip from a molecule model and reports tab changes along with the model entry for
 * the tab involved. applyStyle caches the inner TabLayout, stores the model and its tab list, and
 * sets the surface, defaulting to "light". It then passes the label strings to setUpTabText and
 * registers onTabSelectedListener. setUpTabText gives each existing tab a custom view with a label
 * and an optional badge, then colors every label. The selection callbacks recolor the affected
 * label, rewrite its content description and forward the event to onTabChangeListener. applyStyle
 * must set tabLayout before setUpTabText runs, because setUpTabText dereferences it with !!.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.pelvatix.fintech.atomic.badgeindicator.FTBadgeIndicatorView
import com.pelvatix.fintech.atomic.models.molecules.FTTabLayoutMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTTabModel
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.vds.ui.label.LabelView
import com.cybemex.vds.ui.tabView.TabLayoutWithDivider
import java.util.Locale

class FTTabLayoutWithDivider : TabLayoutWithDivider, StyleApplier<FTTabLayoutMoleculeModel> {

    /**
     * Receives selection events, each paired with the FTTabModel at the same index in
     * ftTabLayoutMoleculeModel.tabs.
     */
    var onTabChangeListener: OnTabChangeListener? = null
    var ftTabLayoutMoleculeModel: FTTabLayoutMoleculeModel? = null
    var ftTabNameList: List<FTTabModel>? = null
    /**
     * Null until applyStyle caches getTabLayout() here; most methods below read the tab strip
     * through this field.
     */
    private var tabLayout: TabLayout? = null
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )



    private fun setTabTextColor(textView: TextView?, context: Context?, colorID: Int) {
        // Requires a non-null context; a null one throws here through !!.
        textView?.setTextColor(ContextCompat.getColor(context!!, colorID))
    }

    override fun getTablayoutView(): Int {
        return R.layout.ft_tab_layout_view
    }

    override fun setSelectedTextColor(tabItem: TabLayout.Tab?, context: Context?) {
        tabItem?.let{
            val tabCustomView = it.customView
            tabCustomView?.let { tabView ->
                val label = tabView.findViewById<LabelView>(R.id.text1)
                if (label != null) {
                    // Fills tabContentDesc with the name, the 1-based position and the tab total;
                    // for example, the third of four tabs named "Bills" gets "tab Bills", 3 and 4.
                    val selectedTab = String.format(
                        Locale.getDefault(),
                        tabContentDesc,
                        "tab " + tabNameList[it.position],
                        it.position + 1,
                        getTabLayout().tabCount
                    )
                    label.contentDescription = selectedTab
                    // Only the exact string "dark" selects white, and every other surface value
                    // selects black.
                    if (surface == "dark") {
                        setTabTextColor(label, context, com.cybemex.vds.R.color.white)
                    } else {
                        setTabTextColor(label,context, com.cybemex.vds.R.color.black)
                    }
                }
            }
        }

    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun setUpTabText(tabNameList: ArrayList<String>) {
        // The mode is always reset to scrollable first, and only strips with fewer than three tabs
        // go through dynamicSetTabLayoutMode.
        tabLayout?.tabMode = TabLayout.MODE_SCROLLABLE
        requestLayout()
        // Despite its name, tabWidth holds the number of tabs, so two tabs get a full-width
        // indicator and three or more do not.
        val tabWidth = tabLayout!!.tabCount
        if (tabWidth < 3) {
            dynamicSetTabLayoutMode();
            tabLayout?.setTabIndicatorFullWidth(true)
        }
        else{
            tabLayout?.setTabIndicatorFullWidth(false)
        }
        changeSurface(surface, getSize())
        // Stored so the selection callbacks can look up names by position, so it needs at least as
        // many entries as there are tabs.
        this.tabNameList = tabNameList

                // Walks only the tabs that already exist in the TabLayout and creates none; names
                // and badges are read at the same index.
                for (index in 0 until tabLayout!!.tabCount) {
                    val tab: TabLayout.Tab? = tabLayout?.getTabAt(index)
                    val customView = View.inflate(context, R.layout.ft_tabname_with_badge, null)
                    val cl = customView.findViewById<RelativeLayout>(R.id.tabNameContainer)
                    val label = cl.findViewById<LabelView>(R.id.text1)
                    val badge = cl.findViewById<FTBadgeIndicatorView>(R.id.badge)
                    val badgeContainer = cl.findViewById<FrameLayout>(R.id.badgeContainer)
                    // A null ftTabNameList or a null badge hides the badge container, but a list
                    // shorter than the tab count throws.
                    val ftBadgeModel = ftTabNameList?.get(index)?.badge
                    if (ftBadgeModel != null) {
                        badgeContainer?.visibility = View.VISIBLE
                        badge.applyStyle(ftBadgeModel)
                    } else {
                        badgeContainer?.visibility = View.GONE
                    }
                    label.text = tabNameList[index]
                    label.applyVStyle("large", "body", true)
                    if (tab != null) {
                        // Detaches the previous custom view from its parent before the tab gets
                        // the new one.
                        tab.customView?.let {
                            if (it.parent != null) {
                                (it.parent as ViewGroup).removeView(tab.customView)
                            }
                        }
                        val tabString = String.format(
                            Locale.getDefault(),
                            tabContentDesc,
                            "tab" + tabNameList[index],
                            index + 1,
                            tabLayout?.tabCount
                        )
                        if (tabLayout?.selectedTabPosition == index) {
                            label.contentDescription = tabString
                        } else {
                            label.contentDescription = tabString
                        }
                        tabLayout?.contentDescription = ""
                    }

                    customView.foregroundGravity = Gravity.CENTER
                    tab?.customView = customView
                }
        // A final pass sets size and color according to which tab is selected, since the labels
        // above were created without a selection color.
        changeTabNameSizeAndColor(getSize())
    }

    override fun setUnSelectedTextColor(tabItem: TabLayout.Tab?, context: Context?) {
        tabItem?.let{
            val tabCustomView = it.customView
            tabCustomView?.let { tabView ->
                val label = tabView.findViewById<LabelView>(R.id.text1)
                if (label != null) {
                    val unselectedTab = String.format(
                        Locale.getDefault(),
                        tabContentDesc,
                        "tab" + tabNameList[it.position],
                        it.position + 1,
                        getTabLayout().tabCount
                    )
                    label.contentDescription = unselectedTab
                    if (surface == "dark") {
                        setTabTextColor(label, context, com.cybemex.vds.R.color.vds_color_palette_border_ondark)
                    } else {
                        setTabTextColor(label,context, com.cybemex.vds.R.color.vds_color_palette_border_onlight)
                    }
                }
            }
        }
    }

    override fun changeSurface(surface: String, size: String) {
        // The superclass runs first, and then the strip background is overwritten: black for
        // "dark", white for anything else.
        super.changeSurface(surface, size)
        if (surface == "dark") {
            getTabLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.black))
        } else {
            getTabLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    override fun changeTabNameSizeAndColor(size: String) {
        // A null tabLayout yields -1, so the range is empty and the loop does nothing.
        val tabCount = tabLayout?.tabCount ?: -1
        for (i in 0 until tabCount) {
            val tabView = tabLayout?.getTabAt(i)
            val customView = tabView?.customView
            // Only custom views whose root is a RelativeLayout are restyled, and any other tab is
            // skipped.
            if (customView is RelativeLayout) {
                val targetView = customView.findViewById<LabelView?>(R.id.text1)
                if (size == "large") {
                    targetView?.applyVStyle("large", "body", true)
                    resources.getDimensionPixelSize(R.dimen.vds_space_4X)
                } else {
                    targetView?.applyVStyle("small", "title", true)
                    resources.getDimensionPixelSize(R.dimen.vds_space_3X)
                }

                // Dark surface gives the selected tab background_primary_light and the others
                // border_ondark, while light surface gives the selected tab
                // background_primary_dark and the others border_onlight.
                val colour = if (surface == "dark") {
                    if (tabLayout?.selectedTabPosition == i) R.color.vds_color_background_primary_light else R.color.vds_color_palette_border_ondark
                } else {
                    if (tabLayout?.selectedTabPosition == i) R.color.vds_color_background_primary_dark else R.color.vds_color_palette_border_onlight
                }

                targetView?.setTextColor(ContextCompat.getColor(targetView.context, colour))
            }
        }
    }
    /**
     * Implemented by callers that need tab events together with the model entry for the tab.
     */
    interface OnTabChangeListener {
        fun onTabSelected(tab: TabLayout.Tab?, ftTabModel: FTTabModel?)
        fun onTabUnselected(tab: TabLayout.Tab?, ftTabModel: FTTabModel?)
        fun onTabReselected(tab: TabLayout.Tab?, ftTabModel: FTTabModel?)
    }




    val onTabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                val position = it.position
                setSelectedTextColor(it,context)
                onTabChangeListener?.onTabSelected(
                    it,
                    ftTabLayoutMoleculeModel?.tabs!![it.position]
                )
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            setUnSelectedTextColor(tab,context)
            onTabChangeListener?.onTabUnselected(
                tab!!, ftTabLayoutMoleculeModel?.tabs!![tab.position]
            )
        }

        // A reselection only forwards the event and leaves the label color and description
        // unchanged.
        override fun onTabReselected(tab: TabLayout.Tab?) {
            onTabChangeListener?.onTabReselected(
                tab!!, ftTabLayoutMoleculeModel?.tabs!![tab.position]
            )
        }
    }
    override fun applyStyle(model: FTTabLayoutMoleculeModel) {

        // Must come first, because setUpTabText and changeTabNameSizeAndColor read the cached
        // field.
        tabLayout = getTabLayout()
        ftTabLayoutMoleculeModel = model
        ftTabNameList = model.tabs
        // A null style falls back to "light", which later gives a white background and black
        // selected text.
        surface = model.style ?: "light"
        val tabList = arrayListOf<String>()
        model.tabs!!.forEach {
            // Each tab needs a label with non-null text, otherwise !! throws before any tab is set
            // up.
            tabList.add(it.label?.text!!)
        }
        setUpTabText(tabList,)
        // The listener is registered only after the custom views exist, so later selection changes
        // find a label to recolor.
        getTabLayout().addOnTabSelectedListener(onTabSelectedListener)
    }
}
