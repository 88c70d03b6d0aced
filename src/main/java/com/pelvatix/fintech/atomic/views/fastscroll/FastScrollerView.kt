/*
 * Drives a fast scroller from a touch column. setupWithRecyclerView stores the list and lambdas,
 * then posts a rebuild. The rebuild asks itemIndicatorsBuilder for (indicator, position) pairs and
 * redraws the child views. onTouchEvent splits the height into equal slots over those same pairs,
 * scrolls the list and notifies the callbacks. itemIndicators is the state that drawing and touch
 * share, so both always follow the latest rebuild.
 */
package com.pelvatix.fintech.atomic.views.fastscroll

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView

/**
 * A column of indicators (e.g. the letters A–Z) beside a list: touching or dragging over an
 * indicator scrolls the list to the section it stands for. Text indicators that follow each other
 * are drawn in one text view, one per line; icons get their own image view.
 */
class FastScrollerView : LinearLayout {

    /**
     * Told about the indicator under the finger and its centre (y, in this view), or null when
     * the finger is lifted.
     */
    fun interface ItemIndicatorSelectedCallback {
        fun onItemIndicatorSelected(indicator: FastScrollItemIndicator?, indicatorCenterY: Int)
    }

    /**
     * Set only by setupWithRecyclerView and never reset.
     */
    var isSetup: Boolean = false
        private set

    private var recyclerView: RecyclerView? = null
    /**
     * When non-null, text indicators scroll only through this map, and builder positions are not
     * used (see scrollTo).
     */
    private var titlePositionMap: Map<String, Int>? = null
    private var positions: List<Char> = emptyList()
    /**
     * The default yields null for every item, so no indicators are built before setup.
     */
    private var getItemIndicator: (Int) -> FastScrollItemIndicator? = { null }
    private var showIndicator: ((FastScrollItemIndicator, Int, Int) -> Boolean)? = null
    private var itemIndicatorsBuilder = ItemIndicatorsBuilder()
    /**
     * Kept in drawing order. Touch handling indexes into this list, not into the child views.
     */
    private var itemIndicators: List<Pair<FastScrollItemIndicator, Int>> = emptyList()
    /**
     * Callbacks are never removed. Adding the same one twice notifies it twice.
     */
    private val callbacks = ArrayList<ItemIndicatorSelectedCallback>()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    /**
     * Binds the scroller to [recyclerView]. A touched text indicator scrolls to the position
     * [titlePositionMap] holds for it; otherwise to the position its builder gave.
     */
    fun setupWithRecyclerView(
        recyclerView: RecyclerView,
        titlePositionMap: Map<String, Int>?,
        positions: List<Char>,
        getItemIndicator: (Int) -> FastScrollItemIndicator?,
        showIndicator: ((FastScrollItemIndicator, Int, Int) -> Boolean)? = null
    ) {
        this.recyclerView = recyclerView
        this.titlePositionMap = titlePositionMap
        this.positions = positions
        this.getItemIndicator = getItemIndicator
        this.showIndicator = showIndicator
        isSetup = true
        postUpdateItemIndicators()
    }

    fun setItemIndicatorsBuilder(builder: ItemIndicatorsBuilder) {
        // Does not rebuild by itself. It takes effect at the next updateItemIndicators, so set it
        // before setup.
        itemIndicatorsBuilder = builder
    }

    fun addItemIndicatorSelectedCallback(callback: ItemIndicatorSelectedCallback) {
        callbacks.add(callback)
    }

    /**
     * Rebuilds the indicators once the list has laid out its current items.
     */
    fun postUpdateItemIndicators() {
        post { updateItemIndicators() }
    }

    private fun updateItemIndicators() {
        // Before setup this does nothing.
        val list = recyclerView ?: return
        itemIndicators = itemIndicatorsBuilder.buildItemIndicators(list, getItemIndicator, showIndicator)
        // Clears every child, including any added from outside, before redrawing.
        removeAllViews()
        // Consecutive text indicators are gathered here and drawn as one text view. An icon or the
        // end of the list flushes them.
        val pendingText = StringBuilder()
        fun flushText() {
            if (pendingText.isEmpty()) return
            addView(MaterialTextView(context).apply {
                text = pendingText.toString()
                gravity = Gravity.CENTER
            })
            pendingText.clear()
        }
        for ((indicator, _) in itemIndicators) {
            when (indicator) {
                is FastScrollItemIndicator.Text -> {
                    // Adds a newline only between texts, so no line is left trailing.
                    if (pendingText.isNotEmpty()) pendingText.append('\n')
                    pendingText.append(indicator.text)
                }
                is FastScrollItemIndicator.Icon -> {
                    flushText()
                    addView(ImageView(context).apply { setImageResource(indicator.iconRes) })
                }
            }
        }
        flushText()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no indicators, touches fall through to the default LinearLayout handling.
        if (itemIndicators.isEmpty()) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // The minimum of 1 avoids dividing by zero before layout or when padding fills the
                // height.
                val contentHeight = (height - paddingTop - paddingBottom).coerceAtLeast(1)
                // Slots have equal height whatever the drawn views measure. For example, with
                // height 260, 26 indicators and y 35, this gives 3.5 and then index 3. Touches
                // above or below the content clamp to the first or last indicator.
                val index = (((event.y - paddingTop) / contentHeight) * itemIndicators.size).toInt()
                    .coerceIn(0, itemIndicators.size - 1)
                val (indicator, position) = itemIndicators[index]
                scrollTo(indicator, position)
                // This is the middle of the slot. Index 3 gives 3.5 × 260 / 26 = 35, plus
                // paddingTop.
                val centerY = paddingTop + ((index + 0.5f) * contentHeight / itemIndicators.size).toInt()
                callbacks.forEach { it.onItemIndicatorSelected(indicator, centerY) }
                // Consuming ACTION_DOWN keeps the following MOVE and UP events coming to this
                // view.
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The y value 0 means nothing here. Receivers only hide their bubble.
                callbacks.forEach { it.onItemIndicatorSelected(null, 0) }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun scrollTo(indicator: FastScrollItemIndicator, builderPosition: Int) {
        // With a map, a text indicator uses its map entry, and an icon or a missing entry returns
        // without scrolling. Without a map, the builder's position is used.
        val target = (indicator as? FastScrollItemIndicator.Text)?.let { titlePositionMap?.get(it.text) }
            ?: builderPosition.takeIf { titlePositionMap == null }
            ?: return
        // LinearLayoutManager puts the target at the top with offset 0. Other layout managers only
        // bring the target into view.
        val list = recyclerView ?: return
        (list.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(target, 0)
            ?: list.scrollToPosition(target)
    }
}
