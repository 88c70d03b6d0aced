/*
 * Builds an accordion row from an optional left molecule and a right underlined link label whose
 * text follows the row's action. applyStyle replaces the inherited styling, applying only common
 * styles, then adds both children and keeps the link's model and view in fields.
 * updateDefaultLinkText later rewrites the link text from the model's current action, posts the
 * matching click live data and restyles the link. It dereferences those fields with !!, so it
 * needs applyStyle to have created the link first.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.pelvatix.fintech.atomic.models.molecules.FTAccordionLinkListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.atoms.AttributeStyleModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.AccordionListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.UpdateAdapterListUtil.AdapterAction
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

open class FTAccordionLinkListItemMoleculeView : FTAccordionListItemMoleculeView {
    private var leftView: View? = null
    private var linkText: String? = null
    private var linkModel: LabelAtomModel? = null

    var rightView: View? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    override fun applyStyle(model: AccordionListItemMoleculeModel) {
        applyCommonStyles(model)
        linkText = getLinkText(model)


        //Adding Left View
        if (model.molecule != null) {
            leftView = ViewHelper.getView(model.molecule!!.moleculeName, context)
            this.addView(leftView)
            ViewHelper.applyStyles(leftView!!, model.molecule!!)

            // Zero width with weight 1 lets the left view fill whatever space the link leaves,
            // with a 16dp gap before the link.
            leftView?.layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
            )
            (leftView?.layoutParams as LinearLayout.LayoutParams).marginEnd =
                Utils.convertDIPToPixels(context, 16f).toInt()

        }

        //Adding Right View as Link
        val rightLinkView = ViewHelper.getView("label", context)
        val labelView = (rightLinkView is LabelAtomView)

        // If no view comes back for "label", no link is added, and linkModel and rightView stay
        // null.
        if (rightLinkView != null) {

            this.linkModel = LabelAtomModel().apply {
                moleculeName = "label"
                text = linkText
                fontSize = 14f
                // The underline covers the whole link text: "Expand" gives location 0 and length
                // 6, and a null text gives length 0.
                attributeStyles = listOf(AttributeStyleModel().apply {
                    type = "underline"
                    location = 0
                    length = linkText?.length ?: 0
                })
            }
            rightView = rightLinkView

            rightLinkView.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

            (rightLinkView.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL

            // The link is styled before it is added, so it appears with its text and underline.
            ViewHelper.applyStyles(rightLinkView, linkModel!!)
            this.addView(rightLinkView)
        }
    }

    /**
     * On ADD the row's collapseAction is posted and on REMOVE its expandAction, each with this
     * view as source; any other action posts nothing.
     */
    fun callAnalyticsData(model: AccordionListItemMoleculeModel) {
        when (model.action) {
            AdapterAction.ADD -> {
                ViewHelper.updateLiveData(context, ClickLiveDataObject(this, model.collapseAction))
            }
            AdapterAction.REMOVE -> {
                ViewHelper.updateLiveData(context, ClickLiveDataObject(this, model.expandAction))
            }
            else -> {
            }
        }

    }

    /**
     * ADD maps to expandTitle or "Expand", REMOVE to collapseTitle or "Collapse", and any other
     * action to an empty string. Titles are read only from an
     * FTAccordionLinkListItemMoleculeModel; other models get the defaults.
     */
    fun getLinkText(model: AccordionListItemMoleculeModel): String {
        linkText = when (model.action) {
            AdapterAction.ADD -> {
                (model as? FTAccordionLinkListItemMoleculeModel)?.expandTitle ?: "Expand"
            }
            AdapterAction.REMOVE -> {
                (model as? FTAccordionLinkListItemMoleculeModel)?.collapseTitle ?: "Collapse"

            }
            else -> {
                ""
            }
        }

        // Every branch yields a non-null String, so this cast succeeds.
        return linkText as String
    }

    fun updateDefaultLinkText(model: AccordionListItemMoleculeModel) {
        linkModel!!.text = getLinkText(model)
        callAnalyticsData(model)
        // Restyling the existing link view applies the changed text.
        ViewHelper.applyStyles(rightView!!, linkModel!!)

    }

}
