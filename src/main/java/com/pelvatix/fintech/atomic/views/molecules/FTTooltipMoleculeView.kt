/*
 * Shows a row with an optional image on the left or right and a description label, and pops up a
 * white, bordered tooltip label when the image is clicked. applyStyle styles the children from the
 * model and gives the image a TooltipClickListener built with the model, this view and an action
 * code. The companion's static functions forward to the private click handlers, which call
 * showToolTip with the model's tooltip description and the image as anchor. showToolTip builds a
 * new label view through prepareToolTipLabelView and shows it in a new PopupWindow below and to
 * the left of that image.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.pelvatix.fintech.atomic.models.molecules.FTTooltipMoleculeModel
import com.pelvatix.fintech.atomic.utils.accessibleTouchTarget
import com.pelvatix.fintech.atomic.utils.addBackground
import com.pelvatix.fintech.atomic.utils.addBorder
import com.pelvatix.mvm.ftatomic.databinding.FtTooltipViewBinding
import com.cybemex.hss.myverizon.atomic.models.FontStyle
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

/**
 * The FTTooltipMolecule is a layout that includes an optional left or right image,
 * a description label, and an info icon that opens a tooltip popup.
 *
 * Related Element
 * Label Atom
 */
class FTTooltipMoleculeView : LinearLayout, StyleApplier<FTTooltipMoleculeModel> {
    /**
     * Set by initView in every constructor, so it is non-null once construction ends; the safe
     * calls below never skip work after that.
     */
    var _binding: FtTooltipViewBinding? = null

    /**
     * Popup and label width in dp; it is converted to pixels wherever it is used.
     */
    private val toolTipLabelViewWidth = 185f
    /**
     * Divisor of the width that gives the popup's leftward shift: 185 / 2.25 ≈ 82.2 dp.
     */
    private val toolTipLabelPlacementOffset = 2.25f

    constructor(context: Context) : super(context) {
        initView(context)
    }

    /**
     * Any imagePosition other than "left", including null, shows the right image and hides the
     * left one. Without an image, the right image only gets a click listener and its visibility is
     * not changed here.
     */
    override fun applyStyle(model: FTTooltipMoleculeModel) {
        applyCommonStyles(model)
        model.descriptionText?.let {
            _binding?.descriptionView?.applyStyle(it)
        }

        model.image?.let { image ->
            if (model.imagePosition == "left") {
                _binding?.imageLeft?.visibility = VISIBLE
                _binding?.imageLeft?.applyStyle(image)
                _binding?.imageRight?.visibility = GONE
                _binding?.imageLeft?.setOnClickListener(TooltipClickListener(model, this@FTTooltipMoleculeView, 0))
                _binding?.imageLeft?.accessibleTouchTarget()
            } else {
                _binding?.imageRight?.visibility = VISIBLE
                _binding?.imageRight?.applyStyle(image)
                _binding?.imageLeft?.visibility = GONE
                _binding?.imageRight?.setOnClickListener(TooltipClickListener(model, this@FTTooltipMoleculeView, 1))
                _binding?.imageRight?.accessibleTouchTarget()
            }
        } ?: run {
            _binding?.imageRight?.setOnClickListener(TooltipClickListener(model, this@FTTooltipMoleculeView, 2))
            _binding?.imageRight?.accessibleTouchTarget()
        }
    }

    /**
     * Does nothing when the model has no tooltipDescription, so the non-null assertion in
     * prepareToolTipLabelView is never reached with null from here.
     */
    private fun onRightImageClick(
        model: FTTooltipMoleculeModel, tooltipMolecule: FTTooltipMoleculeView, view: View
    ) {
        if (model.tooltipDescription != null) {
            val tooltipDescription = model.tooltipDescription

            tooltipMolecule.showToolTip(
                tooltipModel = tooltipDescription, imageAtomView = _binding?.imageRight!!
            )
        }
    }

    /**
     * Same as the right-image handler: the popup anchors on imageRight, the view used when the
     * model has no image.
     */
    private fun onDefaultImageClick(
        model: FTTooltipMoleculeModel, tooltipMolecule: FTTooltipMoleculeView, view: View
    ) {
        if (model.tooltipDescription != null) {
            val tooltipDescription = model.tooltipDescription

            tooltipMolecule.showToolTip(
                tooltipModel = tooltipDescription, imageAtomView = _binding?.imageRight!!
            )
        }
    }

    /**
     * Anchors the popup on imageLeft, the image made visible when imagePosition is "left".
     */
    private fun onLeftImageClick(
        model: FTTooltipMoleculeModel, tooltipMolecule: FTTooltipMoleculeView, view: View
    ) {
        if (model.tooltipDescription != null) {
            val tooltipDescription = model.tooltipDescription

            tooltipMolecule.showToolTip(
                tooltipModel = tooltipDescription, imageAtomView = _binding?.imageLeft!!
            )
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Attaches the inflated layout to this view, so its children become children of this
        // LinearLayout.
        _binding = FtTooltipViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The caller must pass a non-null model, because it is asserted non-null before styling.
     */
    private fun prepareToolTipLabelView(
        tooltipModel: LabelAtomModel?,
        borderWidthInDp: Float,
        leftRightPadding: Int,
        topBottomPadding: Int,
    ): LabelAtomView {
        val tooltipLabelView = ViewHelper.getView("label", context) as LabelAtomView
        // Changes the passed model in place, so any later use of the same tooltip description also
        // has the REGULARMICRO font style.
        tooltipModel?.apply {
            fontStyle = FontStyle.REGULARMICRO.toString()
        }
        tooltipLabelView.applyStyle(tooltipModel!!)
        // Sets the background drawable to full opacity, then replaces it with plain white; the
        // view alpha is also reset so the tooltip is never see-through.
        tooltipLabelView.background.alpha = 255
        tooltipLabelView.alpha = 1.0f
        tooltipLabelView.setBackgroundColor(Color.WHITE)

        tooltipLabelView.setPadding(
            leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding
        )

        tooltipLabelView.layoutParams.width =
            Utils.convertDIPToPixels(context, toolTipLabelViewWidth).toInt()
        // The argument is already in pixels: showToolTip converts 2 dp before passing it.
        tooltipLabelView.addBorder(widthInPixel = borderWidthInDp)

        return tooltipLabelView
    }


    /**
     * Each call makes a new label view and a new PopupWindow; earlier popups are not reused here.
     */
    private fun showToolTip(
        tooltipModel: LabelAtomModel?, imageAtomView: ImageAtomView
    ) {
        val popupView = prepareToolTipLabelView(
            tooltipModel = tooltipModel,
            borderWidthInDp = Utils.convertDIPToPixels(context, 2f),
            leftRightPadding = Utils.convertDIPToPixels(context, 12f).toInt(),
            topBottomPadding = Utils.convertDIPToPixels(context, 12f).toInt()
        )
        popupView.measure(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )

        val anchorLocation = IntArray(2)
        imageAtomView.getLocationOnScreen(anchorLocation)
        // Example: with the icon at screen x = X and y = Y, the popup's left edge is about 82 dp
        // left of X and its top is 24 dp below Y, the icon's top edge.
        val popupRect = Rect().apply {
            left = anchorLocation[0] - Utils.convertDIPToPixels(
                context, toolTipLabelViewWidth / toolTipLabelPlacementOffset
            ).toInt()
            top = anchorLocation[1] + Utils.convertDIPToPixels(context, 24f).toInt()
        }

        val width = Utils.convertDIPToPixels(context, toolTipLabelViewWidth).toInt()
        // The last argument makes the popup focusable, so it takes input focus while it is shown.
        val popup = PopupWindow(
            popupView, width, LayoutParams.WRAP_CONTENT, true
        )
        popup.addBackground(Color.WHITE)
        // With NO_GRAVITY, the x and y are offsets from the top-left of the window; the anchor
        // view only supplies that window.
        popup.showAtLocation(imageAtomView, Gravity.NO_GRAVITY, popupRect.left, popupRect.top)
    }

    companion object {
        /** TooltipClickListener action 0: the image shown on the left. */
        @JvmStatic
        fun onTooltipIconClick(model: FTTooltipMoleculeModel, view: FTTooltipMoleculeView, clickedView: View) {
            view.onLeftImageClick(model, view, clickedView)
        }

        /** TooltipClickListener action 1: the image shown on the right. */
        @JvmStatic
        fun onTooltipCloseClick(model: FTTooltipMoleculeModel, view: FTTooltipMoleculeView, clickedView: View) {
            view.onRightImageClick(model, view, clickedView)
        }

        /** TooltipClickListener default action: the right image when the model has no image. */
        @JvmStatic
        fun onTooltipClick(model: FTTooltipMoleculeModel, view: FTTooltipMoleculeView, clickedView: View) {
            view.onDefaultImageClick(model, view, clickedView)
        }
    }
}
