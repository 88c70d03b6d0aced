/*
 * Builds a horizontal accordion row from a model: applyStyle adds the model's molecule as a
 * weighted left view and an image view on the right whose picture follows the model's action. Call
 * updateDefaultImage only after applyStyle has created the image model and the right view, because
 * both are dereferenced with !!. Each update picks a new image name, posts the matching click
 * action to live data, announces the state to accessibility services and restyles the same image
 * view. ADD is treated as the collapsed state and REMOVE as the expanded one.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.LinearLayout

import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.AccordionListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.UpdateAdapterListUtil
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView

open class AccordionListItemMoleculeView : LinearLayout, StyleApplier<AccordionListItemMoleculeModel> {
    /**
     * Resource names for the right image; the arrow pair is used when the model's showArrow is
     * set, the accordion pair otherwise.
     */
    var imageOpen: String = "accordion_expand"
    var imageClose: String = "accordion_collapse"
    var arrowDown: String = "atomic_down_arrow_black"
    var arrowUp: String = "atomic_up_arrow_black"

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private var imageModel: ImageAtomModel? = null
    private var imageName: String? = null
    private var leftView: View? = null
    private var rightView: View? = null

    override fun applyStyle(model: AccordionListItemMoleculeModel) {
        imageName = getImageName(model)
        applyCommonStyles(model)
        // With no molecule, only the image is added to the row.
        model.molecule?.let { molecule ->
            leftView = ViewHelper.getView(molecule.moleculeName, context)
            addView(leftView)
            ViewHelper.applyStyles(leftView!!, molecule)
            // Width 0 with weight 1 makes the left view fill the space left over by the
            // wrap-content image, and the 16dp end margin keeps it apart from the image.
            leftView?.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            (leftView?.layoutParams as LayoutParams).marginEnd = Utils.convertDIPToPixels(context, 16f).toInt()
        }

        val view = ViewHelper.getView("image", context)
        // Returns without adding an image only when no view is produced for "image".
        if (view !is ImageAtomView && view == null) return

        // Kept so updateDefaultImage can change the image on this same model and restyle the
        // existing view.
        imageModel = ImageAtomModel(imageName).apply {
            moleculeName = "image"
        }

        view.run {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            (layoutParams as LayoutParams).gravity = Gravity.END
            ViewHelper.applyStyles(this, imageModel!!)
            rightView = this
            addView(this)
        }
    }

    /**
     * ADD gives arrowDown or imageOpen, REMOVE gives arrowUp or imageClose, and any other action
     * gives an empty name. For example, REMOVE with showArrow false gives imageClose. The result
     * is also stored in imageName.
     */
    private fun getImageName(model: AccordionListItemMoleculeModel) = when(model.action) {
        UpdateAdapterListUtil.AdapterAction.ADD -> if (model.showArrow) arrowDown else imageOpen
        UpdateAdapterListUtil.AdapterAction.REMOVE -> if (model.showArrow) arrowUp else imageClose
        else -> ""
    }.also {
        imageName = it
    }

    private fun init() {
        isClickable = true
        isFocusable = true
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
    }

    /**
     * The default accordion image will updated/called based on the expand or collapse actions.
     */
    fun updateDefaultImage(model: AccordionListItemMoleculeModel) {
        // The new name goes on the shared image model first, and the view is only restyled at the
        // end, after analytics and the announcement.
        imageModel!!.image = getImageName(model)
        callAnalyticsData(model)
        announceAccordionAccessibility(model)
        ViewHelper.applyStyles(rightView!!, imageModel!!)
    }

    private fun callAnalyticsData(model: AccordionListItemMoleculeModel) {
        // ADD posts the collapse action and REMOVE posts the expand action, both with this view as
        // the source; any other action posts nothing.
        when(model.action) {
            UpdateAdapterListUtil.AdapterAction.ADD -> ViewHelper.updateLiveData(
                context,
                ClickLiveDataObject(this, model.collapseAction)
            )
            UpdateAdapterListUtil.AdapterAction.REMOVE -> ViewHelper.updateLiveData(
                context,
                ClickLiveDataObject(this, model.expandAction)
            )
            else -> {}
        }
    }

    private fun announceAccordionAccessibility(model: AccordionListItemMoleculeModel) {
        // For any other action, the announcement is still sent, with empty text.
        val announceMessage = when(model.action) {
            UpdateAdapterListUtil.AdapterAction.ADD -> "accordion is collapsed"
            UpdateAdapterListUtil.AdapterAction.REMOVE -> "accordion is expanded"
            else -> ""
        }
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        // Nothing is sent when the service cannot be cast to AccessibilityManager or accessibility
        // is off.
        if (accessibilityManager?.isEnabled == true) {
            val event =
                AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT).apply {
                    text.add(announceMessage)
                }
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }
}
