/*
 * A horizontal carousel built on a RecyclerView from an inflated layout: applyStyle stores the
 * model, sizes the list and container, adds an optional page indicator and snap helper, then fills
 * a delegate adapter. In loop mode the adapter list gets a copy of the last item in front and a
 * copy of the first at the end, and the scroll listener maps adapter positions back to model
 * indices, jumping off the copies onto the real ends. Each settled position updates the peaking
 * arrows, the indicator and carouselModel.index, which onScrolled then reads to fade neighbours.
 * init must run before anything else because every step reaches the child views through the fields
 * it fills, and carouselModel must be set before the list scrolls, since the listener dereferences
 * it with !!.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.models.atoms.ArrowAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.BaseCarouselIndicatorAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.utils.CarouselIndicator
import com.cybemex.hss.myverizon.atomic.utils.CarouselSnapHelper
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.CarouselMoleculeDelegateAdapter
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.atoms.ArrowAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.BarsCarouselIndicatorAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.NumericalCarouselIndicatorAtomView
import com.cybemex.hss.myverizon.atomic.views.itemdecorations.VerticalItemDecoration
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView
import kotlin.math.abs

open class CarouselMoleculeView : LinearLayout, StyleApplier<CarouselMoleculeModel>, FormView {
    /**
     * Set by applyStyle; the scroll listener, the adapter update and the indicator setup all
     * dereference it with !!.
     */
    var carouselModel: CarouselMoleculeModel? = null
    /**
     * Filled by addCarouselIndicator with either the numerical or the bars indicator view, and
     * left null when the model has no pagingMolecule.
     */
    var indicatorAtom: CarouselIndicator? = null
    override var atomicFormValidator: AtomicFormValidator? = null
    var rightPeakingArrow: ArrowAtomView? = null
    var leftPeakingArrow: ArrowAtomView? = null
    var container: RelativeLayout? = null
    /**
     * Number of model molecules, not counting the two loop copies added to the adapter list.
     */
    var itemsCount: Int = 0
    var recyclerView: RecyclerView? = null
    /**
     * Fallback arrow color, used when a molecule's own peakingArrowColor fails
     * Utils.isValidColorCode.
     */
    var peakingArrowColor = "#000000"
    var indicator: LinearLayout? = null
    var layoutManager: LinearLayoutManager? = null
    var snapHelper: SnapHelper? = null
    /**
     * Starting index copied from the model; it drives the first scroll and, in loop mode, the
     * offset of one past the leading copy.
     */
    var index = 0

    /**
     * Chooses "Slide" over "Page" wording in processAccessibilityText, and is set to the same
     * value as alwaysSendAction.
     */
    var accessibilityHasSlidesInsteadOfPage = false
    var alwaysSendAction = false
    var itemAlignment = Alignment.LEADING
    /**
     * Width handed to the adapter; it holds the constructor value until the first global layout
     * replaces it with the measured inner width.
     */
    var viewSize: Int = 0
    /**
     * When false, applyAlpha sets the alpha values directly instead of running animators.
     */
    var isAnimationEnabled = true

    companion object {
        /**
         * Property name passed to ObjectAnimator.ofFloat, so the animators drive View.setAlpha.
         */
        const val ALPHA = "alpha"
        /**
         * Alpha of dimmed neighbour items; the centred item is brought to ALPHA_ONE.
         */
        const val ALPHA_FRACTION = 0.3f
        const val ALPHA_ONE = 1.0f
        const val FADE_IN_DURATION = 500L
        const val FADE_OUT_DURATION = 500L
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Constructors
    ////////////////////////////////////////////////////////////////////////////////////////////////

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * viewSize is assigned after initView, so configureView never sees it; the default 0 means the
     * adapter width comes only from the later layout measure.
     */
    constructor(context: Context, viewSize: Int = 0) : super(context) {
        initView(context)
        this.viewSize = viewSize
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // StyleApplier Implementation
    ////////////////////////////////////////////////////////////////////////////////////////////////

    override fun applyStyle(model: CarouselMoleculeModel) {
        this.carouselModel = model
        // With null or empty molecules the model is stored but no list, indicator or adapter is
        // built.
        if (!model.molecules.isNullOrEmpty()) {
            createCarouselItemList(model)
        }
    }

    private fun initView(context: Context) {
        configureView(context)
    }

    /**
     * init has to come first because the layout manager, scroll listener and fixed-size flag are
     * all applied through recyclerView, and the safe calls would silently skip them if it were
     * still null.
     */
    open fun configureView(context: Context) {
        init()
        layoutManager = LinearLayoutManager(context).also {
            it.orientation = LinearLayoutManager.HORIZONTAL
        }

        recyclerView?.layoutManager = layoutManager

        recyclerView?.addOnScrollListener(scrollListener)

        // Tells RecyclerView that adapter changes do not alter its own size, so data updates skip
        // a full re-measure of the list.
        recyclerView?.setHasFixedSize(true)
    }

    /**
     * Only the numerical indicator carries arrows, so the bars indicator gets no listeners here.
     */
    open fun setArrowClickListeners() {
        if (indicatorAtom is NumericalCarouselIndicatorAtomView) {
            // Left arrow moves one item back
            (indicatorAtom as NumericalCarouselIndicatorAtomView).setLeftArrowClickListener {
                // Falls back to 0 when no layout manager exists, which makes the left arrow do
                // nothing.
                val firstCompletelyVisibleItemPosition = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
                // Stops at adapter position 0; in loop mode that position is the leading copy,
                // which the scroll listener then swaps for the real last item.
                if (firstCompletelyVisibleItemPosition > 0) {
                    scrollToPosition(firstCompletelyVisibleItemPosition - 1)
                }
            }
            // Right arrow moves one item forward
            (indicatorAtom as NumericalCarouselIndicatorAtomView).setRightArrowClickListener {
                val firstCompletelyVisibleItemPosition = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
                // NO_POSITION means no item is fully on screen mid-scroll, and the tap is ignored.
                if (firstCompletelyVisibleItemPosition != RecyclerView.NO_POSITION) {
                    scrollToPosition(firstCompletelyVisibleItemPosition + 1)
                }
            }
        }
    }

    /**
     * Keeps the indicator, arrows and model index in step with the visible item, and runs the
     * peaking fade while the list moves.
     */
    val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(parent: RecyclerView, newState: Int) {
            super.onScrollStateChanged(parent, newState)

            // Does nothing for a single non-looping item, since there is no other position to
            // report.
            if (carouselModel!!.loop || itemsCount > 1) {
                var firstVisibleItem = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
                val lastVisibleItem = layoutManager?.findLastCompletelyVisibleItemPosition() ?: 0
                // While no item is fully visible the previous state is kept until a later callback
                // finds one.
                if (firstVisibleItem != RecyclerView.NO_POSITION) {
                    // Loop example with molecules a, b, c: the adapter holds c, a, b, c, a at
                    // positions 0 to 4 and itemsCount is 3. Position 4 jumps to 1 with index 0,
                    // position 0 jumps to 3 with index 2, and any other position p gives index p
                    // minus 1, so 2 gives b at index 1.
                    if (carouselModel!!.loop) {
                        if (firstVisibleItem == itemsCount + 1 || lastVisibleItem == itemsCount + 1) {
                            recyclerView?.scrollToPosition(1)
                            setPeakingArrow(0)
                            indicatorAtom?.setActivePosition(0)
                            processAccessibilityText(0)
                            carouselModel?.index = 0
                        } else if (firstVisibleItem == 0) {
                            recyclerView?.scrollToPosition(itemsCount)
                            setPeakingArrow(itemsCount - 1)
                            indicatorAtom?.setActivePosition(itemsCount - 1)
                            processAccessibilityText(itemsCount - 1)
                            carouselModel?.index = itemsCount - 1
                        } else {
                            setPeakingArrow(firstVisibleItem - 1)
                            indicatorAtom?.setActivePosition(firstVisibleItem - 1)
                            processAccessibilityText(firstVisibleItem - 1)
                            carouselModel?.index = firstVisibleItem - 1
                        }
                    } else {
                        setPeakingArrow(firstVisibleItem)
                        indicatorAtom?.setActivePosition(firstVisibleItem)
                        processAccessibilityText(firstVisibleItem)
                        carouselModel?.index = firstVisibleItem
                    }
                }
                // The fade and the analytics event only run once the list has settled, not on
                // every drag or fling change.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //// PEAKING ANIMATION
                    if (carouselModel?.molecules!![carouselModel!!.index].peakingUI) {
                        applyAlpha()
                    }
                    // Analytics action
                    sendAnalyticsAction()
                }
            }
        }

        // Runs on every scroll frame, using the index from the last state change to decide whether
        // the current item wants the peaking fade.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // PEAKING ANIMATION
            if (carouselModel?.molecules!![carouselModel!!.index].peakingUI) {
                applyAlpha()
            }
        }

        // Brings the first fully visible item up to full opacity and dims the last visible item
        // and the item just before the first. The alpha guards mean repeated calls on every frame
        // leave views that are already settled alone.
        private fun applyAlpha() {
            if (recyclerView != null && layoutManager != null) {
                // When no item is fully visible this is NO_POSITION, no view is found, and the
                // fade-in step is skipped.
                var firstCompletelyVisibleItemPosition = layoutManager!!.findFirstCompletelyVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager!!.findLastVisibleItemPosition()
                val firstVisibleView: View? = layoutManager!!.findViewByPosition(firstCompletelyVisibleItemPosition)
                val lastVisibleView: View? = layoutManager!!.findViewByPosition(lastVisibleItemPosition)
                // One AnimatorSet collects the fades; each branch adds its animator and restarts
                // the set.
                val animatorSet = AnimatorSet()
                firstVisibleView?.let { fooView ->
                    if (fooView.alpha >= ALPHA_FRACTION && fooView.alpha < ALPHA_ONE) {
                        if (isAnimationEnabled) {
                            val animObjectAlphaFirst = ObjectAnimator.ofFloat(fooView, ALPHA, ALPHA_FRACTION, ALPHA_ONE)
                            animObjectAlphaFirst.duration = FADE_IN_DURATION
                            animatorSet.play(animObjectAlphaFirst)
                            animatorSet.start()
                        } else {
                            firstVisibleView.alpha = ALPHA_ONE
                        }
                    }
                }
                lastVisibleView?.let { fooView ->
                    if (fooView.alpha == ALPHA_ONE && firstCompletelyVisibleItemPosition != lastVisibleItemPosition) {
                        if (isAnimationEnabled) {
                            val animObjectAlphaLast = ObjectAnimator.ofFloat(fooView, ALPHA, ALPHA_ONE, ALPHA_FRACTION)
                            animObjectAlphaLast.duration = FADE_OUT_DURATION
                            animatorSet.play(animObjectAlphaLast)
                            animatorSet.start()
                        } else {
                            lastVisibleView.alpha = ALPHA_FRACTION
                        }
                    }
                }
                // The check excludes both position 0, which has no item before it, and
                // NO_POSITION.
                if (firstCompletelyVisibleItemPosition > 0) {
                    firstCompletelyVisibleItemPosition -= 1
                    val beforeFirstVisibleView: View? = layoutManager!!.findViewByPosition(firstCompletelyVisibleItemPosition)
                    if (isAnimationEnabled) {
                        beforeFirstVisibleView?.let { fooView ->
                            if (fooView.alpha == ALPHA_ONE) {
                                val animObjectAlphaLast = ObjectAnimator.ofFloat(fooView, ALPHA, ALPHA_ONE, ALPHA_FRACTION)
                                animObjectAlphaLast.duration = FADE_OUT_DURATION
                                animatorSet.play(animObjectAlphaLast)
                                animatorSet.start()
                            }
                        }
                    } else {
                        // Unlike the animated branch, this dims the view without checking its
                        // current alpha.
                        beforeFirstVisibleView?.alpha = ALPHA_FRACTION
                    }
                }
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // General Methods
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private fun processAccessibilityText(currentPosition: Int): String {
        // Example: currentPosition 0 with itemsCount 3 gives "Page 0 of 3", or "Slide 0 of 3" when
        // the slide wording is on.
        return if (accessibilityHasSlidesInsteadOfPage)
            "Slide $currentPosition of $itemsCount"
        else "Page $currentPosition of $itemsCount"
    }

    /**
     * Animated scroll through the layout manager; the indicator and arrows update only when
     * scrollListener sees the new position.
     */
    private fun scrollToPosition(item: Int) {
        layoutManager?.smoothScrollToPosition(recyclerView, null, item)
    }

    private fun sendAnalyticsAction() {
        // The event carries this view and the whole model, and is posted only while the model
        // index points inside the molecules list.
        if (carouselModel != null && carouselModel?.molecules != null) {
            if (carouselModel!!.index >= 0 && carouselModel!!.index < carouselModel!!.molecules!!.size) {
                ViewHelper.updateLiveData(context, ClickLiveDataObject(this@CarouselMoleculeView, carouselModel))
            }
        }
    }

    private fun createCarouselItemList(model: CarouselMoleculeModel) {
        recyclerView?.apply {
            // The recycler's layout height is set in pixels from the model's dp height, when one
            // is given.
            applyCommonStyles(model, "carousel")
            // Lets items draw into the recycler's padding, so neighbouring items can show at the
            // edges.
            clipToPadding = false
            model.height?.let {
                layoutParams?.height = Utils.convertDIPToPixels(context, it).toInt()
            }
        }
        model.molecules?.let {
            itemsCount = it.size
            // With fewer than two items there is nothing to page to, so the right arrow is hidden.
            if (itemsCount < 2) {
                rightPeakingArrow?.visibility = View.GONE
            }
        }
        // True only when a paging indicator exists and its own alwaysSendAction flag is true.
        alwaysSendAction = model.pagingMolecule != null && model.pagingMolecule?.alwaysSendAction == true
        accessibilityHasSlidesInsteadOfPage = alwaysSendAction


        // Starts at the model's index; the arrows and scroll use that value before the adapter is
        // filled.
        index = model.index
        setPeakingArrow(model.index)
        scrollToPosition(index)

        if (model.pagingMolecule != null) {
            addCarouselIndicator(model.pagingMolecule!!, model.height ?: 0)
        } else {
            indicator?.removeAllViews()
            // Without an indicator, size the container to the carousel height when one is given
            model.height?.let {
                container?.layoutParams?.height = Utils.convertDIPToPixels(context, it).toInt()
            }
        }
        // Snapping is added only for paging carousels; otherwise the list scrolls freely.
        if (model.paging) {
            addSnapHelper(model.itemAlignment)
        }
        // Copies the molecules so the loop padding below does not change the model's own list.
        val molecules = ArrayList<DelegateModel>(model.molecules!!.size)
        for (molecule in model.molecules!!) {
            molecules.add(molecule)
        }
        // Example: a, b, c becomes c, a, b, c, a, and a single item a becomes a, a, a.
        if (carouselModel!!.loop && molecules.isNotEmpty()) {
            val firstModel = molecules[0]
            molecules.add(0, molecules[molecules.size - 1])
            molecules.add(firstModel)
        }
        // Waits for the first layout to learn the real width, then refills the adapter with it and
        // grows the container by the indicator height.
        recyclerView?.let { RecyclerView ->
            RecyclerView.getViewTreeObserver()?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {

                    // Remove listener to ensure we only do this once.
                    recyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                    // Determine the actual width of this view
                    val parentWidth = this@CarouselMoleculeView.getMeasuredWidth()
                    val parentHorizontalPadding = this@CarouselMoleculeView.getPaddingLeft() + this@CarouselMoleculeView.getPaddingRight()
                    if (parentWidth - parentHorizontalPadding > 0) {
                        // Example: a measured width of 1080 with 32 padding on each side gives a
                        // viewSize of 1016.
                        viewSize = this@CarouselMoleculeView.getMeasuredWidth() - this@CarouselMoleculeView.getPaddingLeft() - this@CarouselMoleculeView.getPaddingRight()
                        updateCarouselItemList(molecules, viewSize)
                        if (container?.layoutParams != null) {
                            container?.layoutParams?.height = (container?.measuredHeight
                                    ?: 0) + indicatorHeight
                        }
                    }
                }
            })
        }
        // Fills the adapter at once with the width known so far, which is the constructor value or
        // 0; the layout listener refills it with the measured width.
        updateCarouselItemList(molecules, viewSize)

    }

    /**
     * The name "numericCarouselIndicator" selects the numerical indicator and any other name gets
     * the bars indicator; position moves or pads the indicator by its sign.
     */
    open fun addCarouselIndicator(pagingMolecule: BaseCarouselIndicatorAtomModel, height: Int) {
        if (pagingMolecule.moleculeName == "numericCarouselIndicator") {
            indicatorAtom = (ViewHelper.getView("numericCarouselIndicator", context) as NumericalCarouselIndicatorAtomView)
            (indicatorAtom as NumericalCarouselIndicatorAtomView).setLoop(carouselModel!!.loop)
            // The cast expects the indicator holder to sit in a RelativeLayout and throws if its
            // layout params are of another type.
            val layoutParams = indicator?.layoutParams as RelativeLayout.LayoutParams
            // A positive position lifts the numerical indicator by that many dp as a bottom
            // margin.
            if (pagingMolecule.position > 0) {
                layoutParams.bottomMargin = Utils.convertDIPToPixels(context, pagingMolecule.position).toInt()
            }
            indicator?.layoutParams = layoutParams
            setArrowClickListeners()
        } else {
            indicatorAtom = ViewHelper.getView("barsCarouselIndicator", context) as BarsCarouselIndicatorAtomView
        }
        // A negative position makes the container taller than the carousel; for example, position
        // -20 with height 200 gives a 220 dp container.
        if (pagingMolecule.position < 0) {
            container?.apply {
                layoutParams?.height = Utils.convertDIPToPixels(context, abs(pagingMolecule.position) + height).toInt()
            }
        }
        // The item count is set before the active position, so the indicator knows its range when
        // it marks the current page.
        indicatorAtom?.let { atom ->

            atom.setItemCount(itemsCount)
            atom.attachToParent(recyclerView!!)
            atom.applyStyle(pagingMolecule)
            atom.setActivePosition(index)

        }

        // One or zero items hide the indicator holder, though the indicator is still added to it.
        indicator?.visibility = if (itemsCount > 1) View.VISIBLE else View.GONE
        indicator?.removeAllViews()
        indicator?.addView(indicatorAtom as View, LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        ))
    }

    /**
     * Returns the laid-out height of the numerical indicator's container, and 0 for the bars
     * indicator, for no indicator, or when the view is missing or not yet laid out.
     */
    open val indicatorHeight: Int
        get() {
            var indicatorHeight = 0

            if (indicatorAtom != null) {
                if (indicatorAtom is NumericalCarouselIndicatorAtomView) {
                    val parent1 = findViewById<View>(R.id.ni_container)
                    if (parent1 != null) {
                        indicatorHeight = parent1.height
                    }
                } else if (indicatorAtom is BarsCarouselIndicatorAtomView) {
                    val parent1 = findViewById<View>(R.id.bars_carousel_indicator_atom_view)
                }
            }
            return indicatorHeight
        }


    /**
     * Full-width items hide both arrows; otherwise the current molecule's peakingUI flag, the loop
     * mode, the alignment and the position decide which arrow shows, and the arrows are
     * recoloured.
     */
    private fun setPeakingArrow(activePosition: Int?) {
        if (carouselModel != null && carouselModel?.itemWidthPercent != null && carouselModel?.itemWidthPercent == 100) {
            rightPeakingArrow?.visibility = View.GONE
            leftPeakingArrow?.visibility = View.GONE
        } else if (carouselModel != null && carouselModel?.molecules != null && carouselModel?.molecules!!.isNotEmpty() && activePosition != null && activePosition != -1) {
            if (activePosition >= carouselModel?.molecules!!.size || !carouselModel?.molecules!![activePosition].peakingUI) {
                rightPeakingArrow?.visibility = View.GONE
                leftPeakingArrow?.visibility = View.GONE
            } else {
                // In loop mode there is no end to reach, so visibility depends only on the
                // alignment.
                if (carouselModel!!.loop) {
                    when (carouselModel!!.itemAlignment) {
                        Alignment.CENTER -> {
                            rightPeakingArrow?.visibility = View.VISIBLE
                            leftPeakingArrow?.visibility = View.VISIBLE
                        }
                        Alignment.LEADING -> {
                            rightPeakingArrow?.visibility = View.VISIBLE
                            leftPeakingArrow?.visibility = View.GONE
                        }
                        Alignment.TRAILING -> {
                            rightPeakingArrow?.visibility = View.GONE
                            leftPeakingArrow?.visibility = View.VISIBLE
                        }
                        else -> {}
                    }
                } else {
                    // Non-loop example with 3 items: CENTER at position 0 shows only the right
                    // arrow and at position 2 only the left. LEADING shows the right arrow except
                    // at the last item and the left only there. TRAILING shows the right arrow
                    // only at the first item and the left everywhere else.
                    when (carouselModel!!.itemAlignment) {
                        Alignment.CENTER -> {
                            rightPeakingArrow?.visibility = if (activePosition == itemsCount - 1) View.GONE else View.VISIBLE
                            leftPeakingArrow?.visibility = if (activePosition == 0) View.GONE else View.VISIBLE
                        }
                        Alignment.LEADING -> {
                            rightPeakingArrow?.visibility = if (activePosition == itemsCount - 1) View.GONE else View.VISIBLE
                            leftPeakingArrow?.visibility = if (activePosition == itemsCount - 1) View.VISIBLE else View.GONE
                        }
                        Alignment.TRAILING -> {
                            rightPeakingArrow?.visibility = if (activePosition == 0) View.VISIBLE else View.GONE
                            leftPeakingArrow?.visibility = if (activePosition == 0) View.GONE else View.VISIBLE
                        }
                        else -> {}
                    }
                }
            }

            val model = carouselModel?.molecules!![activePosition]

            // Uses the molecule's own arrow color when it is valid, else the view-wide default.
            if (Utils.isValidColorCode(model.peakingArrowColor)) {
                rightPeakingArrow?.applyStyle(getArrowAtomModel(model.peakingArrowColor))
                leftPeakingArrow?.applyStyle(getArrowAtomModel(model.peakingArrowColor))
            } else {
                rightPeakingArrow?.applyStyle(getArrowAtomModel(peakingArrowColor))
                leftPeakingArrow?.applyStyle(getArrowAtomModel(peakingArrowColor))
            }
        }
    }

    /**
     * The adapter is created once with an empty list; later calls only replace its width, items,
     * model and validator, then refresh the whole list.
     */
    open fun updateCarouselItemList(list: MutableList<DelegateModel>, width: Int) {
        if (recyclerView?.adapter == null) {
            // Create the delegate adapter.
            val delegateAdapter = CarouselMoleculeDelegateAdapter(context, mutableListOf(), false, null, atomicFormValidator, null, null, width)
            recyclerView?.adapter = delegateAdapter
        }
        (recyclerView?.adapter as CarouselMoleculeDelegateAdapter).let { adapter ->
            adapter.layoutWidth = width
            adapter.items = list
            adapter.model = carouselModel!!
            adapter.atomicFormValidator = atomicFormValidator
            adapter.notifyDataSetChanged()

            // Handle spacing.
            val spacing = carouselModel!!.spacing

            // The spacing decoration is added only while none exists, so repeated calls from the
            // layout listener do not stack gaps; it keeps the list it was first given.
            if (recyclerView != null && spacing > 0) {
                if (recyclerView!!.itemDecorationCount == 0) {
                    recyclerView?.addItemDecoration(VerticalItemDecoration(spacing, list))
                }
            }
            // In loop mode adapter position 0 is the leading copy, so model index 0 is shown at
            // position 1.
            if (carouselModel!!.loop) {
                recyclerView?.scrollToPosition(index + 1)
            }

        }

    }

    /**
     * Builds a new arrow model on each call, carrying only the color and the "arrow" name.
     */
    private fun getArrowAtomModel(indicatorColor: String): ArrowAtomModel {
        val arrowAtomModel = ArrowAtomModel()
        arrowAtomModel.color = indicatorColor
        arrowAtomModel.moleculeName = "arrow"
        return arrowAtomModel
    }

    /**
     * Inflates the carousel layout into this view and caches its child views; every other method
     * reaches them through these fields.
     */
    open fun init() {
        View.inflate(context, R.layout.carousel_molecule_view, this)

        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        container = findViewById<RelativeLayout>(R.id.container)
        rightPeakingArrow = findViewById<ArrowAtomView>(R.id.right_peaking_arrow)
        leftPeakingArrow = findViewById<ArrowAtomView>(R.id.left_peaking_arrow)
        indicator = findViewById<LinearLayout>(R.id.indicator)
    }

    private fun addSnapHelper(itemAlignment: Alignment) {
        // CENTER snaps one page at a time with the platform PagerSnapHelper, and other alignments
        // snap through CarouselSnapHelper using that alignment.
        snapHelper = when (itemAlignment) {
            Alignment.CENTER -> {
                PagerSnapHelper()

            }
            else -> {
                CarouselSnapHelper(itemAlignment)
            }
        }
        // SnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, so on a
        // later applyStyle the first attached helper stays in effect.
        if (recyclerView?.onFlingListener == null) {
            snapHelper?.attachToRecyclerView(recyclerView)
        }
    }

}
