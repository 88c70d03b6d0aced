/*
 * A Material TabLayout styled from a model: each tab that already exists gets a label view built
 * from the model's matching FTTabModel, coloured by selection state, given a spoken description
 * and faded in. applyStyle keeps the model, rebuilds the tab labels, then registers
 * onTabSelectedListener. That listener recolours the labels as selection changes and passes each
 * event, with the FTTabModel at the tab's position, to onTabChangeListener. Tabs must be added
 * before applyStyle, because only tabCount tabs are rebuilt.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import com.google.android.material.tabs.TabLayout
import com.pelvatix.fintech.atomic.models.molecules.FTTabLayoutMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTTabModel
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import java.util.Locale

class FTTabLayoutMoleculeView : TabLayout, StyleApplier<FTTabLayoutMoleculeModel> {

    /**
     * Selection events look up the FTTabModel in this model's tabs by tab position, so they expect
     * applyStyle to have run.
     */
    var ftTabLayoutMoleculeModel: FTTabLayoutMoleculeModel? = null
    var selectedColor: Int? = null
    var onTabChangeListener: OnTabChangeListener? = null

    /**
     * Filled with label text, 1-based position and tab count; for example "Home", index 0 and
     * three tabs give "Home tab 1 of 3".
     */
    val TAB_CONTENT_DESC : String = "%s tab %d of %d"
    /**
     * Start alpha for the fade; it animates to VALUE (1) over DURATION ms after index *
     * DELAYMILLIS ms.
     */
    val ALPHA : Float = 0.2f
    val VALUE : Int = 1
    val DELAYMILLIS : Int = 50
    val DURATION : Int = 100
    val INTERNALMARGIN : Int = 12
    val EXTERNALMARGIN : Int = 16
    val INDICATORHEIGHT : Int = 4
    val MINIMUMWIDTH : Int = 32

    override fun applyStyle(model: FTTabLayoutMoleculeModel) {

        applyCommonStyles(model)

        ftTabLayoutMoleculeModel = model

        // model.tabs must be non-null and hold at least tabCount entries, because it is indexed by
        // tab position.
        setUpTabText(this, context, model.tabs!!)

        addOnTabSelectedListener(onTabSelectedListener)
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        initView(context)
    }

    fun initView(context: Context) {
        selectedColor = ContextCompat.getColor(context, R.color.tomatoRed)
    }

    /**
     * Black marks the selected label and coolGray6 the others, the same colours setUpTabText sets
     * at first.
     */
    val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.customView?.let {
                setTabTextColor(it as LabelAtomView, context, R.color.black)
            }
            // tab.position indexes the model's tabs directly, so tabs and model entries must stay
            // in the same order.
            onTabChangeListener?.onTabSelected(tab!!, ftTabLayoutMoleculeModel?.tabs!![tab.position])
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.customView?.let {
                setTabTextColor(it as LabelAtomView, context, R.color.coolGray6)
            }
            onTabChangeListener?.onTabUnselected(tab!!, ftTabLayoutMoleculeModel?.tabs!![tab.position])
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            onTabChangeListener?.onTabReselected(tab!!, ftTabLayoutMoleculeModel?.tabs!![tab.position])
        }
    }

    fun setTabTextColor(tabView: LabelAtomView, context: Context?, i: Int) {
        val color2 = ContextCompat.getColor(context!!, i)
        tabView.setTextColor(color2)
    }

    fun setUpTabText(
        tabLayout: TabLayout,
        context: Context,
        tabNames: List<FTTabModel>,
    ) {
        // The code treats the first child as the container whose children are the tab views;
        // addAnimation fades the child at each index.
        val root = tabLayout.getChildAt(0)
        val tabLayoutViewGroup = root as ViewGroup

        val tabLayoutTabCount = tabLayout.tabCount
        for (index in 0 until tabLayoutTabCount) {
            val tab = tabLayout.getTabAt(index)
            val tabName = tabNames[index]

            val labelmodel = tabName.label
            // The view type comes from the label's moleculeName, and the result is cast to
            // LabelAtomView.
            val view = ViewHelper.getView(labelmodel?.moleculeName, context, null) as LabelAtomView

            tabName.label?.let { view.applyStyle(it) }
            if (tab != null) {
                // A view can have only one parent, so the old custom view is removed from its
                // parent before the new label is set. Inside the lambda, tabLayoutViewGroup is
                // that parent, not the outer container.
                if (null != tab.customView) {
                    val parent = tab.customView!!.parent

                    parent?.let { tabLayoutViewGroup ->
                        (tabLayoutViewGroup as ViewGroup).removeView(tab.customView)
                    }
                }

                tab.customView = view
                addAnimation(tabLayoutViewGroup, index)
                // Sets the starting colour, because the listener only recolours tabs when the
                // selection changes.
                if(index == tabLayout.selectedTabPosition){
                    setTabTextColor(view, context, R.color.black)
                }else{
                    setTabTextColor(view, context, R.color.coolGray6)
                }

                addContentDescription(tabName, index, this@FTTabLayoutMoleculeView, view)
            }
        }
    }

    fun addContentDescription(
        tabModel: FTTabModel,
        index: Int,
        tablayout: TabLayout,
        mfTextView: LabelAtomView
    ) {
        // With a null label text, %s prints "null".
        mfTextView.contentDescription = (String.format(
            Locale.getDefault(),
            TAB_CONTENT_DESC,
            tabModel.label?.text,
            index + 1,
            tablayout.tabCount,
        ))
    }

    // Fades the tab in, staggered by its index.
    fun addAnimation(tabLayoutViewGroup: ViewGroup, index: Int) {
        with(tabLayoutViewGroup.getChildAt(index) as ViewGroup) {
            this.alpha = ALPHA
            // For example, the tab at index 2 starts 100 ms late and is fully opaque 100 ms after
            // that.
            this.animate().alpha(VALUE.toFloat()).setStartDelay((index * DELAYMILLIS).toLong())
                .setInterpolator(
                    FastOutLinearInInterpolator(),
                ).setDuration(DURATION.toLong()).start()
        }
    }

    /**
     * Each callback gets the tab and the FTTabModel at its position.
     */
    interface OnTabChangeListener {
        fun onTabSelected(tab: TabLayout.Tab?, ftTabModel: FTTabModel?)
        fun onTabUnselected(tab: TabLayout.Tab?, ftTabModel: FTTabModel?)
        fun onTabReselected(tab: TabLayout.Tab?, ftTabModel: FTTabModel?)
    }
}
