/*
 * Builds an accordion card whose detail text opens and closes when the title, the arrow icon or
 * the card itself is tapped. Every constructor inflates the layout and makes the card the single
 * TalkBack element, and applyStyle then copies the title, the detail and the starting state from
 * the model. Each tap ends in processAction, which reads the detail view's visibility to choose
 * between expanding and the animated collapse. setState is where the detail visibility, arrow
 * icon, model state and spoken description are updated together, so both directions finish there.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import androidx.cardview.widget.CardView
import com.pelvatix.fintech.atomic.models.molecules.FTExpandableCardMoleculeModel
import com.pelvatix.fintech.atomic.utils.accessibleTouchTarget
import com.pelvatix.fintech.atomic.utils.collapseAnimation
import com.pelvatix.fintech.atomic.utils.expandAnimation
import com.pelvatix.mvm.ftatomic.databinding.FtExpandableCardviewBinding
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

class FTExpandableCardMoleculeView : CardView, StyleApplier<FTExpandableCardMoleculeModel> {
    /**
     * Set by initView in every constructor; the rest of the class reaches the child views through
     * safe calls on it.
     */
    var _binding: FtExpandableCardviewBinding? = null
    var model: FTExpandableCardMoleculeModel? = null
    /**
     * Arrow shown while collapsed; setState swaps it with upArrowImageModel when the card expands.
     */
    val downArrowImageModel = ImageAtomModel("ic_down_caret_blk", "Expand accordion")
    val upArrowImageModel = ImageAtomModel("ic_up_caret_blk", "Collapse accordion")

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Each call replaces the stored model and the title and icon click listeners, so restyling the
     * same card does not stack handlers.
     */
    override fun applyStyle(model: FTExpandableCardMoleculeModel) {
        this.model = model
        applyCommonStyles(model)
        _binding?.title?.text = model.title
        _binding?.detail?.text = model.detail
        // A null state falls into setState's collapsed branch, so a card starts closed unless the
        // model says EXPANDED.
        setState(this.model?.state)
        updateAccessibilityDescription()

        // Click listener for title
        _binding?.title?.setOnClickListener(ExpandableCardClickListener(this@FTExpandableCardMoleculeView, 0))
        // Click listener for expand icon
        _binding?.expandIcon?.setOnClickListener(ExpandableCardClickListener(this@FTExpandableCardMoleculeView, 1))
    }

    /**
     * Runs once from initView, before any model has been applied.
     */
    private fun setupAccessibility() {
        // The whole card is the focusable, clickable element for TalkBack
        _binding?.expandableCardView?.isFocusable = true
        _binding?.expandableCardView?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        _binding?.expandableCardView?.isClickable = true
        
        // Child elements are announced through the card's description instead
        _binding?.title?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        _binding?.expandIcon?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        
        // Set up click action for accessibility
        _binding?.expandableCardView?.setOnClickListener(ExpandableCardClickListener(this@FTExpandableCardMoleculeView, 2))
    }
    
    /**
     * Builds the card's spoken label: title "Fees" while expanded gives "Fees, Expanded, Double
     * tap to collapse". Without a model the state reads as collapsed and the title comes from the
     * text view.
     */
    private fun updateAccessibilityDescription() {
        val title = model?.title ?: _binding?.title?.text ?: ""
        val stateText = if (model?.state == FTExpandableCardMoleculeModel.State.EXPANDED) "Expanded" else "Collapsed"
        val actionText = if (model?.state == FTExpandableCardMoleculeModel.State.EXPANDED) "collapse" else "expand"
        
        _binding?.expandableCardView?.contentDescription = "$title, $stateText, Double tap to $actionText"
    }

    /**
     * The detail stays visible for the 100 ms collapse animation; only when it ends does setState
     * hide it and update the model and icon.
     */
    fun hideDetail() {
        _binding?.detail
            ?.collapseAnimation(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    setState(FTExpandableCardMoleculeModel.State.COLLAPSED)
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            }, 100L)
    }

    fun initView(context: Context) {
        _binding = FtExpandableCardviewBinding.inflate(LayoutInflater.from(context), this, true)
        _binding?.expandIcon?.accessibleTouchTarget()
        setupAccessibility()
    }

    companion object {
        @JvmStatic
        fun onHeaderClick(view: FTExpandableCardMoleculeView, clickedView: View?) {
            // All three entry points run the same toggle whichever view was clicked.
            view.processAction()
        }

        @JvmStatic
        fun onExpandIconClick(view: FTExpandableCardMoleculeView, clickedView: View?) {
            view.processAction()
        }

        @JvmStatic
        fun onActionClick(view: FTExpandableCardMoleculeView, clickedView: View?) {
            view.processAction()
        }
    }

    /**
     * Decides from the detail view's visibility rather than model.state, so the toggle follows
     * what is on screen.
     */
    fun processAction() {
        if (_binding?.detail?.visibility == View.GONE) {
            setState(FTExpandableCardMoleculeModel.State.EXPANDED)
            // setState has to run first: it makes the detail visible so the expand animation has
            // content to show.
            _binding?.detail!!.expandAnimation(100L)
            updateAccessibilityDescription()
        } else {
            hideDetail()
        }
    }

    /**
     * Anything other than EXPANDED, including null, takes the collapsed branch.
     */
    fun setState(state: FTExpandableCardMoleculeModel.State?) {
        if (state == FTExpandableCardMoleculeModel.State.EXPANDED) {
            _binding?.detail?.visibility = View.VISIBLE
            
            // Make detail content accessible
            _binding?.detail?.isFocusable = true
            // Reachable in accessibility traversal but does not take focus on touch.
            _binding?.detail?.isFocusableInTouchMode = false
            _binding?.detail?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            
            _binding?.expandIcon?.applyStyle(upArrowImageModel)
            _binding?.expandIcon?.visibility = View.VISIBLE
            model?.state = FTExpandableCardMoleculeModel.State.EXPANDED
            
            // Re-measure the detail content now that it is shown
            _binding?.detail?.requestLayout()
        } else {
            // The model is only updated when one has been applied through applyStyle.
            model?.state = FTExpandableCardMoleculeModel.State.COLLAPSED
            _binding?.detail?.visibility = View.GONE

            // Hide content from accessibility when collapsed
            _binding?.detail?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            _binding?.expandIcon?.applyStyle(downArrowImageModel)
            _binding?.expandIcon?.visibility = View.VISIBLE
        }
        // Runs for both branches so the spoken state matches the visible one.
        updateAccessibilityDescription()
    }
}
