/*
 * Shows a grid of tiles that starts collapsed to a fixed number of rows, with a link that switches
 * between showing every row and the collapsed set while animating the grid's height. applyStyle
 * stores the model's list in a TileGridViewModel keyed by moleculeId, attaches or refreshes the
 * adapter, and subscribes once to that id's LiveData. Each emission recomputes the row counts,
 * collapses the grid, refreshes the adapter and restyles the link. updateStyleBasedOnSize picks
 * the link text and animation by comparing currentNumberOfRows with numberOfRowsToShow, and clicks
 * flip that count through onShowMoreClicked. Heights come from getHeightOfGrid, which scales the
 * model's row height for font size and language.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.GridView
import android.widget.RelativeLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.models.molecules.GridItemModel
import com.pelvatix.fintech.atomic.models.molecules.TileGridMoleculeModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TileGridViewModel
import com.pelvatix.fintech.atomic.utils.getRoundedBackground
import com.pelvatix.fintech.atomic.utils.sendTrackEvent
import com.pelvatix.mvm.ftatomic.R
import com.pelvatix.mvm.ftatomic.databinding.TileGridViewBinding
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LinkAtomView
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyMoleculeView
import java.util.Locale
import kotlin.math.ceil

/**
 * GridView Molecule to create a generic grid
 */
class TileGridView : RelativeLayout, StyleApplier<TileGridMoleculeModel> {

    var gridView: GridView? = null
    lateinit var binding: TileGridViewBinding
    lateinit var model: TileGridMoleculeModel
    /**
     * Created on the first applyStyle that finds grid data; later calls reuse it and swap its data
     * and model.
     */
    var adapter: TileGridAdapter? = null
    var filter: LinkAtomView? = null
    var tileGridViewModel: TileGridViewModel? = null
    var showMore: LinkAtomView? = null
    /**
     * Set once by listenForFilterEvents; while it is non-null no further observer is registered.
     */
    var gridLiveData: LiveData<List<GridItemModel>?>? = null
    var scanCard: FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeView? =
        null
    var title: HeadlineBodyMoleculeView? = null
    /**
     * Total rows needed for the latest emitted list, e.g. 7 items in 3 columns gives 3; stays 0
     * until the observer first receives a list.
     */
    var filteredNumberOfRows: Int = 0
    /**
     * Number of rows shown when collapsed.
     */
    val numberOfRowsToShow = 2
    val columns = resources.getInteger(R.integer.grid_columns)
    /**
     * Rows currently displayed; getHeightOfGrid multiplies by this, and updateStyleBasedOnSize
     * compares it with numberOfRowsToShow to choose between expanding and collapsing.
     */
    var currentNumberOfRows: Int = 0
    var startExpanded = false
        private set

    override fun applyStyle(model: TileGridMoleculeModel) {
        this.model = model

        // 1. Handle Adapter Data (Raw List)
        model.grid?.let { gridList ->
            if (model.moleculeId.isNullOrEmpty()) model.moleculeId = "defaultGridId"

            // The view model is updated only when it has no LiveData for this id or holds a
            // different original list, so re-applying the same model keeps the list it already
            // has.
            var shouldUpdateGrid = false
            if (tileGridViewModel?.getGridLiveData(model.moleculeId) == null) {
                shouldUpdateGrid = true
            } else {
                if (gridList != tileGridViewModel?.getOriginalList(model.moleculeId)) {
                    shouldUpdateGrid = true
                }
            }

            if (shouldUpdateGrid) {
                tileGridViewModel?.setGrid(context, model.moleculeId, gridList)
            }

            // Must run after setGrid so that the LiveData for this id exists when the observer is
            // attached.
            listenForFilterEvents()
            currentNumberOfRows = if (startExpanded) {
                0
            } else {
                // Until an emission sets filteredNumberOfRows, this evaluates to 0.
                minOf(numberOfRowsToShow, filteredNumberOfRows)
            }
            // 3. Initialize Adapter (Passing Grid Model)
            tileGridViewModel?.getGridLiveData(model.moleculeId)?.value?.let { gridItems ->
                if (adapter == null) {
                    adapter = TileGridAdapter(context, gridItems, model)
                } else {
                    adapter!!.data = gridItems
                    adapter!!.gridModel = model // IMPORTANT: Update model reference for styling
                }

                gridView?.adapter = adapter
            }

            // Sizes the grid and styles the link right away instead of waiting for the next
            // LiveData emission.
            gridView?.adapter?.let { adp ->
                updateStyleBasedOnSize(adp as TileGridAdapter)
            }
        }

        model.titleHB?.let { header -> title?.applyStyle(header) }
        model.filterLink?.let { link -> filter?.applyStyle(link) }
        model.scanCard?.let { headerScanCard ->
            scanCard?.applyStyle(headerScanCard)
            // The background color falls back to the palette white resource when the scan card
            // model gives none.
            binding.scanCard.background = getRoundedBackground(
                context,
                0,
                headerScanCard.commonPropModel.backgroundColor
                    ?: resources.getString(R.color.vds_color_palette_white),
                8
            )
        }
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * Sets up reference variables and the view model
     */
    fun initView() {
        binding = TileGridViewBinding.inflate(LayoutInflater.from(context), this, true)
        title = binding.titleHB
        filter = binding.filter
        gridView = binding.gridView
        showMore = binding.showMore
        scanCard = binding.scanCard
        // The context must be an AtomicMainActivity; the cast throws otherwise, and the view model
        // is scoped to that activity, so grids with the same moleculeId in that activity share
        // their data.
        val viewModelStoreOwner = context as AtomicMainActivity
        tileGridViewModel =
            ViewModelProvider(viewModelStoreOwner).get(TileGridViewModel::class.java)
        gridView?.isVerticalScrollBarEnabled = false
    }

    /**
     * Expands grid as new rows are activated
     */
    private fun expandAnimation(v: View, newHeight: Int) {
        // Animates the height from the currently measured value to the target; each update goes to
        // a TileGridAnimationListener built with 0.
        ValueAnimator.ofInt(v.measuredHeight, newHeight).also { valueAnimator ->
            valueAnimator.addUpdateListener(TileGridAnimationListener(v, 0))
            valueAnimator.duration = 300
            valueAnimator.start()
        }
    }

    private fun collapseAnimation(v: View, newHeight: Int) {
        // Same as expandAnimation, except the listener is built with 1.
        ValueAnimator.ofInt(v.measuredHeight, newHeight).also { valueAnimator ->
            valueAnimator.addUpdateListener(TileGridAnimationListener(v, 1))
            valueAnimator.duration = 300
            valueAnimator.start()
        }
    }

    companion object {
        const val TAG: String = "TileGridView"

        private const val FONT_SCALE_OFFSET: Float = .3f
        private const val LANGUAGE_SCALE_OFFSET: Float = 0.2f

        /** Delivers a LiveData value to an observer lambda (used by ActivityLiveDataObserver). */
        @JvmStatic
        fun listenForFilterEventsCallback(listener: Function1<Any?, Unit>, value: Any?) {
            // Calls the given lambda with the value and returns nothing.
            listener.invoke(value)
        }

        @JvmStatic
        fun onExpandAnimationUpdate(animation: ValueAnimator, v: View) {
            // Writes the animator's current value into the view's layout height and requests a
            // layout so that frame takes effect.
            v.layoutParams.height = animation.animatedValue as Int
            v.requestLayout()
        }

        @JvmStatic
        fun onCollapseAnimationUpdate(animation: ValueAnimator, v: View) {
            v.layoutParams.height = animation.animatedValue as Int
            v.requestLayout()
        }

        /**
         * At or below normal font size, only the language changes the factor: 1.2 for Spanish, 1.0
         * otherwise. Larger font scales add 0.3, so 1.15 becomes 1.45.
         */
        fun getFontScaleUse(fontScale: Float, resources: Resources): Float {
            return if (fontScale <= 1.0f) {
                when (Locale.getDefault().language) {
                    "es" -> 1.0f + LANGUAGE_SCALE_OFFSET
                    else -> 1.0f
                }
            } else {
                fontScale + FONT_SCALE_OFFSET
            }
        }
    }

    /**
     * Sets grid height parameters
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's height spec and measures against a large AT_MOST bound, so the
        // children report their full height instead of being clipped or scrolled.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0xffffff, MeasureSpec.AT_MOST))
    }

    /**
     * Calculates number of rows to show based on total item count
     */
    fun getNumRowsBasedOnSize(size: Int, cols: Int = columns): Int {
        // Rounds up so a partial last row counts: 7 items in 3 columns gives ceil(2.33) = 3, and 0
        // items gives 0.
        return ceil(size.toDouble() / cols).toInt()
    }

    private fun listenForFilterEvents() {
        // Cast & load
        val activity = (context as AtomicBaseActivity)
        // The context is cast to AtomicBaseActivity. With no current fragment the method returns
        // with gridLiveData still null, so a later applyStyle retries.
        val fragment = activity.currentFragment ?: return

        // Safety checks
        if (model.moleculeId.isNullOrEmpty()) return
        if (gridLiveData != null) return

        // Get LiveData
        gridLiveData = tileGridViewModel?.getGridLiveData(model.moleculeId)

        // Observes with the fragment as lifecycle owner, so updates stop when that fragment is
        // destroyed.
        gridLiveData?.observe(fragment) { itemList ->
            if (itemList != null) {
                // Update Pagination Stats
                filteredNumberOfRows = getNumRowsBasedOnSize(itemList.size)
                // Every new list, such as a filtered one, collapses the grid again, even if the
                // user had expanded it.
                currentNumberOfRows = minOf(numberOfRowsToShow, filteredNumberOfRows)
                // 1. Get current adapter
                val currentAdapter = gridView?.adapter as? TileGridAdapter
                // 2. Update with Filtered List
                currentAdapter?.data = itemList
                currentAdapter?.notifyDataSetChanged()
                // 3. Update Button Text (Show More / Show Less)
                currentAdapter?.let { adp ->
                    updateStyleBasedOnSize(adp)
                }
            }
        }
    }

    /**
     * Updates the styling for the menu or link based on the number of rows currently shown
     * and animates the grid to its new height
     *
     * @param adapter  The TileGridAdapter associated with this TileGridView
     */
    @SuppressLint("ClickableViewAccessibility")
    fun updateStyleBasedOnSize(adapter: TileGridAdapter) {
        // Any count other than the collapsed one, whether fully expanded or a grid with fewer
        // rows, takes the expand branch and shows the show-less text; the collapsed count shows
        // show-more.
        if (currentNumberOfRows != numberOfRowsToShow) {
            expandAnimation(
                gridView!!,
                getHeightOfGrid()
            )
            showMore?.applyStyle(
                LabelAtomModel().apply {
                    moleculeName = "link"
                    text = this@TileGridView.model.showLessLink?.text
                        ?: this@TileGridView.resources.getString(R.string.show_less)
                    linkType = "standAlone"
                    isLink = true
                    accessibilityText = this@TileGridView.model.showLessLink?.accessibilityText
                }
            )
            // Analytics from the first attribute style of the link are sent on every call,
            // including calls from LiveData emissions, and only when the context is an
            // AtomicBaseActivity.
            model.showLessLink?.attributeStyles?.get(0)?.actionModel?.analyticsData?.let { analyticsModel ->
                if (context is AtomicBaseActivity)
                    (context as AtomicBaseActivity).sendTrackEvent(analyticsModel)
            }
        } else {
            collapseAnimation(
                gridView!!,
                getHeightOfGrid()
            )
            showMore?.applyStyle(
                LabelAtomModel().apply {
                    moleculeName = "link"
                    text = this@TileGridView.model.showMoreLink?.text
                        ?: this@TileGridView.resources.getString(R.string.show_more)
                    linkType = "standAlone"
                    isLink = true
                    accessibilityText = this@TileGridView.model.showMoreLink?.accessibilityText
                }
            )
            model.showMoreLink?.attributeStyles?.get(0)?.actionModel?.analyticsData?.let { analyticsModel ->
                if (context is AtomicBaseActivity)
                    (context as AtomicBaseActivity).sendTrackEvent(analyticsModel)
            }
        }
        // The link is hidden when everything already fits in the collapsed rows, e.g. 2 rows or
        // fewer.
        if (filteredNumberOfRows <= numberOfRowsToShow) {
            showMore?.visibility = View.GONE
        } else {
            showMore?.visibility = View.VISIBLE
        }

        // Listeners are replaced on each call so that they capture the adapter passed most
        // recently.
        showMore?.setOnClickListener { onShowMoreClicked(adapter) }
        showMore?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                onShowMoreClicked(adapter)
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }
    }

    private fun onShowMoreClicked(adapter: TileGridAdapter) {
        // Toggles between the extremes: with 3 rows, 2 becomes 3 (expand), and 3 becomes min(2, 3)
        // = 2 (collapse).
        currentNumberOfRows = if (currentNumberOfRows == filteredNumberOfRows)
            minOf(numberOfRowsToShow, filteredNumberOfRows)
        else
            filteredNumberOfRows

        updateStyleBasedOnSize(adapter)
    }

    /**
     * Calculates total grid height based on total number of rows to be shown
     *
     * @return The total height in pixels of the grid including padding
     */
    private fun getHeightOfGrid(): Int {
        // The model's row height in dp is converted to pixels and truncated to an integer before
        // scaling.
        val rowHeight = Utils.convertDIPToPixels(context, model.rowHeight).toInt()
        // scale row height for font size and language
        val fontScale = resources.configuration.fontScale
        // For example, a 100 px row with font scale 1.0 and English gives 100; with Spanish it
        // gives 120.
        val scaledRowHeight = getFontScaleUse(fontScale, resources) * rowHeight
        // calculate total height, each row padded by 10dp
        return currentNumberOfRows.times((Utils.convertDIPToPixels(context, 10f) + scaledRowHeight).toInt())
    }
}
