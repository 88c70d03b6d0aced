/*
 * Renders a tab strip from a TabsListItemMoleculeModel. On its first call, applyStyle inflates one
 * of two layouts, picks the default indicator colour that goes with that choice, and finds the
 * TabLayout through initView. A second guard, isStyleApplied, lets the indicator, text colours and
 * tab creation run only once, so later calls only reapply the common styles. Tabs are added one at
 * a time and their cells resized: exactly two tabs stretch across the full width, and any other
 * count stays at content width. Selecting model.selectedTab is posted to the main thread after a
 * delay.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.TabStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.TabsListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

class TabsListItemMoleculeView : LinearLayout, StyleApplier<TabsListItemMoleculeModel> {

    /**
     * Null until initView runs after inflation in applyStyle; every later use goes through a safe
     * call.
     */
    var tabLayout: TabLayout? = null
    /**
     * Public; while true, applyStyle skips the indicator, text colour and tab creation block and
     * only reapplies common styles.
     */
    var isStyleApplied: Boolean = false
    /**
     * Guards inflation, because each inflate with attachToRoot true would add another copy of the
     * layout to this view.
     */
    private var isConfigured: Boolean = false
    /**
     * Default indicator colour chosen together with the layout: white for the dark style,
     * tomatoRed otherwise; the non-null assertions below rely on it being set first.
     */
    var selectedColor: Int? = null

    constructor(context: Context) : super(context) { configureView(context) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { configureView(context) }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { configureView(context) }


    private fun configureView(context: Context) {
    }


    // Initializes the view
    fun initView() {
        // Must run after inflation, since before that the view has no child with this id.
        tabLayout = findViewById(R.id.tab_layout)
    }

    // Applies style to the view based on the provided model and assigns color values
    override fun applyStyle(model: TabsListItemMoleculeModel) {

        if (!isConfigured) {
            val layoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // If certain style matches then inflates the layout with specific xml and fetches color value from resources
            // Otherwise, inflates a default layout with tomato red color value from resources
            if (model?.tabs?.style != null && model?.tabs?.style.equals(TabStyle.DARK.toString(), true)) {
                // The style string is compared to TabStyle.DARK's string form ignoring case; a
                // null or different style takes the default layout.
                layoutInflater.inflate(R.layout.tabs_list_item_dark_style_molecule_layout, this, true)
                selectedColor = ContextCompat.getColor(context, R.color.white)
            } else {
                layoutInflater.inflate(R.layout.tabs_list_item_molecule_layout, this, true)
                selectedColor = ContextCompat.getColor(context, R.color.tomatoRed)
            }

            initView()
            isConfigured = true
        }

        // Runs on every call, unlike the guarded block that follows.
        this.applyCommonStyles(model)

        if (!isStyleApplied) {

            tabLayout?.run {

                // If model selected color is not null then use the model value otherwise assign with default color value
                if (model.selectedColor != null) {
                    // Resolves the model's colour, passing the layout's default colour as the
                    // fallback value.
                    val selectedIndicatorColor: Int = Utils.getColor(context, model.selectedColor, selectedColor!!)
                    setSelectedTabIndicatorColor(selectedIndicatorColor)
                } else {
                    // Setting the default color
                    setSelectedTabIndicatorColor(selectedColor!!)
                }

                // Setting indicator and tab text color
                setSelectedTabIndicator(ContextCompat.getDrawable(context, R.drawable.tab_indicator))

                // The unselected colour is tabTextColor, and the selected colour falls back to the
                // same value when selectedTabTextColor is null; Color.parseColor throws
                // IllegalArgumentException on a string it cannot parse.
                model.tabTextColor?.run {
                    setTabTextColors(Color.parseColor(this),
                        Color.parseColor(model.selectedTabTextColor ?: this))
                }


                model.tabs?.run {
                    val tabsCount = tabs?.size

                    // The tabs list must be non-null here, or the assertion throws.
                    for (i in 0 until tabs!!.size) {
                        val tab = this@TabsListItemMoleculeView.tabLayout?.newTab()
                        tab?.text = tabs!![i].label?.text
                        addTab(tab!!)

                        // The TabLayout's first child is the strip that holds one LinearLayout per
                        // tab, so index i reaches the tab just added.
                        val view: ViewGroup = getChildAt(0) as LinearLayout
                        val viewGroup = view.getChildAt(i) as LinearLayout
                        val layoutParams = viewGroup.layoutParams as LayoutParams

                        // With 2 tabs, weight 1 on each splits the width in half; with 1 or 3
                        // tabs, weight 0 leaves each tab at its content width.
                        if (tabsCount != null && tabsCount == 2) {
                            layoutParams.weight = 1f
                        } else {
                            layoutParams.weight = 0f
                        }

                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }

                    // Pairs with the weights above: two weighted tabs need a full-width TabLayout
                    // to share.
                    if (tabs?.size == 2) {
                        this@TabsListItemMoleculeView.tabLayout?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                    } else {
                        this@TabsListItemMoleculeView.tabLayout?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }

                // Set before the delayed post, so a repeat call made during the delay does not add
                // the tabs again.
                isStyleApplied = true

                val handler = Handler(Looper.getMainLooper())
                // addTab already selects tab 0, so selecting tab 1 first makes the next select
                // change the selection even when selectedTab is 0; selectedTab must be non-null,
                // and an out-of-range index yields no tab and no selection.
                handler.postDelayed({
                    val selectedTab: Int? = model.selectedTab
                    getTabAt(1)?.select()
                    getTabAt(selectedTab!!)?.select()
                }, 100L)

            }
        }
    }


}
