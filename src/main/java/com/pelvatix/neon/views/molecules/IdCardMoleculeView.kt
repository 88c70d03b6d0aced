/*
 * Renders an ID-card style block: a rounded card with a title strip, a left image on its own
 * rounded backing, and up to three rows of headline-and-body items. Construction inflates the
 * bound layout and sets a minimum height. applyStyle then stores the model and runs the title,
 * image and row builders, which all read that stored model. Missing font styles and text colors
 * are written into the child models as defaults before each child view is styled.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.pelvatix.neon.R
import com.pelvatix.neon.databinding.IdcardMolecueLayoutBinding
import com.pelvatix.neon.models.molecules.IdCardMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.FontStyle
import com.cybemex.hss.myverizon.atomic.models.HeadLineBodyStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

/**
 * Each of the three constructors runs initView, so the binding exists before applyStyle is called.
 */
class IdCardMoleculeView : LinearLayout, StyleApplier<IdCardMoleculeModel> {

    private lateinit var binding: IdcardMolecueLayoutBinding
    /**
     * Assigned at the top of applyStyle; the private setup methods read it and must not run before
     * that.
     */
    private lateinit var model: IdCardMoleculeModel

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    override fun applyStyle(model: IdCardMoleculeModel) {
        this.model = model
        this.applyCommonStyles(model)

        // The card falls back to a literal color string when the model gives none, and the image
        // backing uses its own model color and fallback.
        setBackground(getRoundedBackground(context, model.commonPropModel.backgroundColor ?: "#6F7171"))
        binding.imageBackground.background = getRoundedBackground(context, model.image?.commonPropModel?.backgroundColor ?: "#333333")
        setupTitle()
        setupLeftImage()

        addInformationLabels()
    }

    /**
     * Rows are cleared and refilled only when informationLabels is non-null. For example, four
     * rows whose first row holds three items give row1 its first two items, fill row2 and row3
     * from the next two rows, and drop the fourth row.
     */
    private fun addInformationLabels() {
        model.informationLabels?.let { list ->
            // Clear existing views
            binding.row1.removeAllViews()
            binding.row2.removeAllViews()
            binding.row3.removeAllViews()

            // At most 3 rows, each with at most 2 items
            list.take(3).forEachIndexed { index, innerList ->
                val child0 = innerList.take(2)

                for (childModel in child0) {
                    // Only items named headlineBody produce a view, and any other name is skipped.
                    // A row can therefore hold fewer views than items, and the views it does hold
                    // share its width.
                    when (childModel.moleculeName) {
                        "headlineBody" -> {
                            val moleculeName = childModel.moleculeName
                            val molView = moleculeName?.let {
                                ViewHelper.getView(
                                    it,
                                    context!!
                                )
                            }
                            if (molView != null) {
                                applyStyleToHeadlineBody(
                                    molView,
                                    childModel as HeadlineBodyMoleculeModel
                                )
                                // Set layout params for weight = 1
                                val layoutParams = LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    1f
                                )

                                // Add to appropriate row (row1, row2, row3)
                                when (index) {
                                    // The index comes from the take(3) list, so it is 0, 1 or 2.
                                    // Weight-1 params with zero width split a row equally, so two
                                    // items take half each.
                                    0 -> binding.row1.addView(molView, layoutParams)
                                    1 -> binding.row2.addView(molView, layoutParams)
                                    2 -> binding.row3.addView(molView, layoutParams)
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Writes default headline and body styling into the model itself, styles the two labels found
     * by id in the created view, then passes the whole model to ViewHelper. Because the defaults
     * are written back, a later call with the same model sees them as already set.
     */
    private fun applyStyleToHeadlineBody(
        molView: View,
        childModel: HeadlineBodyMoleculeModel
    ) {
        if (childModel.style.isNullOrEmpty()) {
            childModel.style = HeadLineBodyStyle.ITEM.toString()
        }
        childModel.headline?.let { headline ->
            if (headline.fontStyle.isNullOrEmpty()) {
                headline.fontStyle = FontStyle.REGULARMICRO.toString()
            }
            if (headline.textColor.isNullOrEmpty()) {
                headline.textColor = "#CCFFFFFF"
            }
            // The result is assigned to a non-null type, so the created view must contain a
            // LabelAtomView with id title.
            val titleLabel: LabelAtomView = molView.findViewById<LabelAtomView>(R.id.title)
            titleLabel.applyStyle(headline)
        }

        childModel.body?.let { body ->
            if (body.fontStyle.isNullOrEmpty()) {
                body.fontStyle = FontStyle.REGULARBODYSMALL.toString()
            }
            if (body.textColor.isNullOrEmpty()) {
                body.textColor = "#FFFFFF"
            }
            val bodyLabel: LabelAtomView = molView.findViewById<LabelAtomView>(R.id.message)
            bodyLabel.applyStyle(body)
        }

        ViewHelper.applyStyles(molView, childModel)
    }

    /**
     * Builds a solid-color rounded rectangle whose radius is in dp, defaults to 8, and is
     * converted to pixels.
     */
    private fun getRoundedBackground(context: Context, colorStr:String?, radius:Float?=null): GradientDrawable {
        val drawable: GradientDrawable = GradientDrawable()
        drawable.cornerRadius = Utils.convertDIPToPixels(context, radius ?: 8F)

        val color = Utils.getColor(context, colorStr, Color.LTGRAY)
        // A single empty state set matches every view state, so the drawable shows this one color
        // in any state.
        val primaryColorStateList = ColorStateList(
            arrayOf(intArrayOf()),
            intArrayOf(color)
        )
        drawable.color = primaryColorStateList
        return drawable

    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this LinearLayout.
     */
    private fun initView(context: Context) {
        // Inflate layout
        binding = IdcardMolecueLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        val height = Utils.convertDIPToPixels(context, 190.0f)
        minimumHeight = height.toInt();
    }

    /**
     * Runs only when the model has an image; otherwise the image view keeps its earlier style.
     */
    private fun setupLeftImage() {
        val left = model.image
        left?.let {
            binding.image.applyStyle(it)
            val height = Utils.convertDIPToPixels(context, 131.0f)
            binding.image.minimumHeight = height.toInt()
        }
    }

    private fun setupTitle()
    {
        model.title?.let {
            if (it.fontStyle.isNullOrEmpty()) {
                it.fontStyle = FontStyle.BOLDBODYSMALL.toString()
            }
            if (it.textColor.isNullOrEmpty()) {
                it.textColor = "#FFFFFF"
            }
            binding.title.applyStyle(it)

            // Strip color order is the title's own background, then the card's, then the card's
            // literal fallback, so the strip matches the card unless the title overrides it.
            binding.title.setBackgroundColor(
                Utils.getColor(
                    context,
                    it.commonPropModel.backgroundColor ?: model.commonPropModel.backgroundColor
                    ?: "#6F7171", Color.LTGRAY
                ).toInt()
            )
        }
    }
}
