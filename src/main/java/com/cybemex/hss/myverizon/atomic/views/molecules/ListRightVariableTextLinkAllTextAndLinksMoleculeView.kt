/*
 * Builds a list row with a text block on the left and a link label on the right, inflating its
 * layout from every constructor. applyStyle passes each sub-model to its child view. When the left
 * block has no link text but the right link has text, the whole row becomes one accessibility
 * target. If the right link is also enabled, a click on the row sends the right link's action to
 * ViewHelper as click live data. The child fields stay null until initViews has run, and
 * applyStyle skips any child that is null.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.EyebrowHeadlineBodyLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableTextLinkAllTextAndLinksMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

/**
 * Molecule
 * Left layout contains eyebrow または headline または body.
 * Right contains label text with link .
 * ListRightVariableTextLinkAllTextAndLinksMoleculeView class.
 *
 */
open class ListRightVariableTextLinkAllTextAndLinksMoleculeView : LinearLayout, StyleApplier<ListRightVariableTextLinkAllTextAndLinksMoleculeModel> {

    /**
     * Filled in by initViews; every use below goes through a safe call, so a missing view is
     * skipped rather than failing.
     */
    var eyebrow_headline_body_link_text: EyebrowHeadlineBodyLinkMoleculeView? = null
    var right_link_view: LabelAtomView? = null
    var rlRoot: RelativeLayout? = null

    /**
     * constructor to initialize the object.
     *
     * @param context
     */
    constructor(context: Context?) : super(context) {
        initViews()
    }

    /**
     * constructor to initialize the object.
     *
     * @param context
     * @param attrs
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    /**
     * constructor to initialize the object.
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initViews()
    }


    /**
     * initializing the views.
     */
    private fun initViews() {
        // Passing this as the root attaches the inflated children to this view, so the
        // findViewById calls below search them.
        View.inflate(
            context,
            R.layout.list_right_variable_text_link_all_text_links_molecule_layout,
            this
        )

        eyebrow_headline_body_link_text =
            findViewById(R.id.eyebrow_headline_body_link_text)

        right_link_view = findViewById(R.id.right_link_view)
        rlRoot = findViewById(R.id.rlRoot)


    }

    /**apply style method to the Molecules.*/
    override fun applyStyle(model: ListRightVariableTextLinkAllTextAndLinksMoleculeModel) {
        applyCommonStyles(model)
        model.eyebrowHeadlineBodyLinkText?.let {
            eyebrow_headline_body_link_text?.applyStyle(it)
        }
        model.rightLinkText?.let {
            right_link_view?.applyStyle(it)
        }

        // For example, if the left link text is null and the right link text is "Pay", the row is
        // merged. If the left link text is "Details", nothing below runs, so both links stay
        // separately focusable and no row click listener is set.
        if (model.eyebrowHeadlineBodyLinkText?.link?.text.isNullOrEmpty() && !model.rightLinkText?.text.isNullOrEmpty()) {

            rlRoot?.isFocusableInTouchMode = true
            rlRoot?.contentDescription = prepareContentDescription(
                model.eyebrowHeadlineBodyLinkText,
                model.rightLinkText
            )
            // The right label's text is already part of rlRoot's description, so the label is
            // removed from focus and from accessibility to keep it from being read twice.
            right_link_view?.isFocusableInTouchMode = false
            right_link_view?.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO

            if (model.rightLinkText?.enabled == true) {
                // The listener goes on the molecule itself, not on rlRoot, so the view handed to
                // onRightLinkClicked is the whole row.
                setOnClickListener {
                    onRightLinkClicked(
                        this@ListRightVariableTextLinkAllTextAndLinksMoleculeView,
                        model, it
                    )
                }
            }
        }

    }

    /**
     * For each of eyebrow, headline, body and the right link, appends its accessibilityText if
     * that is non-empty, else its text if that is non-empty. The parts are joined with no
     * separator. For example, eyebrow text "Plan", headline accessibilityText "Unlimited", no body
     * and right text "Change" give "PlanUnlimitedChange".
     */
    private fun prepareContentDescription(
        eyebrowHeadlineBodyLinkText: EyebrowHeadlineBodyLinkMoleculeModel?,
        rightLink: LabelAtomModel?
    ): String? {
        var text = ""
        if (eyebrowHeadlineBodyLinkText?.eyebrow?.accessibilityText.isNullOrEmpty().not()) {
            text += eyebrowHeadlineBodyLinkText?.eyebrow?.accessibilityText

        } else if (eyebrowHeadlineBodyLinkText?.eyebrow?.text.isNullOrEmpty().not()) {
            text += eyebrowHeadlineBodyLinkText?.eyebrow?.text
        }
        if (eyebrowHeadlineBodyLinkText?.headline?.accessibilityText.isNullOrEmpty().not()) {
            text += eyebrowHeadlineBodyLinkText?.headline?.accessibilityText

        } else if (eyebrowHeadlineBodyLinkText?.headline?.text.isNullOrEmpty().not()) {
            text += eyebrowHeadlineBodyLinkText?.headline?.text
        }
        if (eyebrowHeadlineBodyLinkText?.body?.accessibilityText.isNullOrEmpty().not()) {
            text += eyebrowHeadlineBodyLinkText?.body?.accessibilityText

        } else if (eyebrowHeadlineBodyLinkText?.body?.text.isNullOrEmpty().not()) {
            text += eyebrowHeadlineBodyLinkText?.body?.text
        }
        if (rightLink?.accessibilityText.isNullOrEmpty().not()) {
            text += rightLink?.accessibilityText

        } else if (rightLink?.text.isNullOrEmpty().not()) {
            if (rightLink?.text.isNullOrEmpty().not()) {
                text += rightLink?.text
            }
        } else {
            text += rightLink?.accessibilityText
        }
        return text
    }

    companion object {
        private fun onRightLinkClicked(
            view: ListRightVariableTextLinkAllTextAndLinksMoleculeView,
            model: ListRightVariableTextLinkAllTextAndLinksMoleculeModel,
            clicked_view: View
        ) {
            // The click object pairs the clicked view with the actionModel of the right link's
            // first attribute style. That action is null when rightLinkText or its attributeStyles
            // is null.
            ViewHelper.updateLiveData(
                view.context,
                ClickLiveDataObject(clicked_view, model.rightLinkText?.attributeStyles?.get(0)?.actionModel)
            )
        }
    }
}
