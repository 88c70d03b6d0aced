/*
 * Extends the base carousel with a primary and a secondary button below the items, whose style and
 * click handling follow whichever item is showing. configureView adds a scroll listener that, each
 * time the scroll state changes, maps the first fully visible position back to a model index and
 * passes it to updateButtons; applyStyle does the same for the model's own index when the view is
 * bound. Button clicks reach handleButtonAction, which either smooth-scrolls one item left or
 * right for carousel actions or posts any other action as a click through live data. A one-shot
 * layout listener grows the container to fit the list plus two button heights.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.actions.CarouselActionModel
import com.pelvatix.fintech.atomic.models.molecules.InfoCarouselItemModel
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.atoms.ButtonAtomView
import com.cybemex.hss.myverizon.atomic.views.molecules.CarouselMoleculeView

import timber.log.Timber

class InfoCarouselMoleculeView : CarouselMoleculeView {

    /**
     * viewSize defaults to 0 here and is recomputed in applyStyle from the measured width once
     * layout has run.
     */
    constructor(context: Context, viewSize: Int = 0) : super(context, viewSize)

    /**
     * The button fields are bound from the inflated layout in init and stay null until then, so
     * every access goes through safe calls.
     */
    var buttonContainer: LinearLayout? = null
    var primaryButtonView: ButtonAtomView? = null
    var secondaryButtonView: ButtonAtomView? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int ) : super(context, attrs, defStyleAttr)

    /**
     * The scroll listener is attached after the base setup, and it only takes effect if
     * recyclerView is already non-null at this point, because setInfoScrollListener uses a safe
     * call.
     */
    override fun configureView(context: Context) {
        super.configureView(context)
        setInfoScrollListener()
    }

    override fun applyStyle(model: CarouselMoleculeModel){
        super.applyStyle(model)
        // The listener removes itself on its first callback, so the sizing below runs once per
        // applyStyle call, after the list has been measured.
        recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                recyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                // Sizing is skipped while the inner width is zero or negative, for example before
                // the view has been given a real width.
                if (measuredWidth - paddingLeft - paddingRight > 0) {
                    viewSize = measuredWidth - paddingLeft - paddingRight
                    val buttonHeight = primaryButtonView?.measuredHeight ?:0
                    val buttonMargin = Utils.convertDIPToPixels(context, 37f).toInt()
                    // Example: a list 400px tall, a 50px button and 37dp at density 2 (74px) give
                    // 400 + 100 + 74 + 56 = 630px. The secondary button is not measured; the
                    // primary button's height is counted twice.
                    container?.layoutParams?.height = recyclerView?.measuredHeight?.plus(
                        buttonHeight*2)?.plus(buttonMargin)?.plus(56)!!
                }
            }

        })

        // Buttons are styled for the model's current index right away, without waiting for a
        // scroll.
        updateButtons(model.index)
    }

    override fun init() {
        // Inflating into this view must come before the findViewById calls, which fill both the
        // inherited fields and the button fields.
        inflate(context, R.layout.info_carousel_molecule_view, this)

        recyclerView = findViewById(R.id.recycler_view)
        container = findViewById(R.id.container)
        rightPeakingArrow =
            findViewById(R.id.right_peaking_arrow)
        leftPeakingArrow = findViewById(R.id.left_peaking_arrow)
        indicator = findViewById(R.id.indicator)

        primaryButtonView = findViewById(R.id.primary)
        secondaryButtonView = findViewById(R.id.secondary)
        buttonContainer = findViewById(R.id.buttonContainer)

    }

    fun setInfoScrollListener() {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(parent: RecyclerView, newState: Int) {
                super.onScrollStateChanged(parent, newState)
                // Buttons change only when the carousel loops or has more than one item; a single
                // non-looping item keeps the buttons set in applyStyle.
                if (carouselModel!!.loop || itemsCount > 1) {

                    val firstVisiblePosition =
                        layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
                    val lastVisiblePosition =
                        layoutManager?.findLastCompletelyVisibleItemPosition() ?: 0

                    // A value of -1 means no item is fully visible, for example partway between
                    // two pages, so the buttons are left unchanged.
                    if (firstVisiblePosition != -1) {
                        // Looping carousels are offset by one position; the end positions wrap around.
                        if (carouselModel!!.loop) {


                            // Example with itemsCount 3: first or last position 4 maps to index 0,
                            // position 0 maps to index 2, and position 2 maps to index 1.
                            if ((firstVisiblePosition == itemsCount + 1) || (lastVisiblePosition == itemsCount + 1)) {

                                updateButtons(0)

                            } else {
                                if (firstVisiblePosition == 0) {
                                    updateButtons(itemsCount - 1)
                                } else {
                                    updateButtons(firstVisiblePosition - 1)
                                }
                            }
                        } else {
                            updateButtons(firstVisiblePosition)

                        }
                    }

                }
            }
        })
    }

    fun updateButtons(index: Int) {

        // A negative index returns early without touching either button.
        if(index < 0){
            return
        }
        val infoCarouselItemModel = carouselModel?.molecules?.get(index) as InfoCarouselItemModel

        // A missing primary or secondary model sets that button to GONE. The listener receives 0
        // for the primary button and 1 for the secondary.
        infoCarouselItemModel.primary?.let { primary ->
            primaryButtonView?.applyStyle(primary)
            primaryButtonView?.setOnClickListener(InfoCarouselClickListener(this@InfoCarouselMoleculeView, primary, 0))

        } ?: run {
            primaryButtonView?.visibility = View.GONE
        }

        infoCarouselItemModel.secondary?.let { secondary ->
            secondaryButtonView?.applyStyle(secondary)
            secondaryButtonView?.setOnClickListener(InfoCarouselClickListener(this@InfoCarouselMoleculeView, secondary, 1))
        } ?: run {
            secondaryButtonView?.visibility = View.GONE
        }
    }

    fun handleButtonAction(action: ActionModel?) {
        if (action is CarouselActionModel) {
            // Example: index 2 with direction "left" targets 1. Any other direction, including
            // null, moves one item to the right.
            var currentIndex = carouselModel?.index ?: 0

            if (action.direction == "left") {
                currentIndex--
            } else {
                currentIndex++
            }

            // A move off either end is logged and dropped; for example, index 0 with "left" gives
            // -1.
            if (currentIndex < 0 || currentIndex >= (carouselModel?.molecules?.size ?: 0)) {
                Timber.e("Invalid scroll to position")
                return
            }

            layoutManager?.smoothScrollToPosition(recyclerView, null, currentIndex)

        } else {
            // Actions that are not carousel actions, including null, are posted as a click that
            // comes from this view.
            ViewHelper.updateLiveData(
                context,
                ClickLiveDataObject(this, action)
            )
        }
    }

    companion object {
        @JvmStatic
        fun onPrimaryButtonClick(view: InfoCarouselMoleculeView, button: ButtonAtomModel, clickedView: View?) {
            view.handleButtonAction(button.action)
        }

        @JvmStatic
        fun onSecondaryButtonClick(view: InfoCarouselMoleculeView, button: ButtonAtomModel, clickedView: View?) {
            view.handleButtonAction(button.action)
        }
    }
}
