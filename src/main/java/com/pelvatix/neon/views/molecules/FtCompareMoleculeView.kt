/*
 * Builds an accessible comparison table from a model: one header row, then one row per feature,
 * with a column for each option. The constructors inflate the base layout into binding. Each call
 * to applyStyle then rebuilds the table inside binding.containerLayout. For each row and option,
 * the cell comes from the first option detail whose feature matches the row. That detail is shown
 * as a checkmark, a badge with struck-through text, plain text, or a dash. Every cell gets a
 * contentDescription in "Row r Column c" form, so screen readers can read out its place in the
 * table.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.pelvatix.neon.databinding.CompareMoleculeHeadlineHorizontalContainerBinding
import com.pelvatix.neon.databinding.CompareMoleculeHorizontalContainerBinding
import com.pelvatix.neon.databinding.FtCompareMoleculeViewBinding
import com.pelvatix.neon.models.molecules.FtCompareMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.FontStyle
import com.cybemex.hss.myverizon.atomic.models.atoms.AttributeStyleModel
import com.cybemex.hss.myverizon.atomic.models.atoms.BadgeAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.BadgeAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

class FtCompareMoleculeView : LinearLayout, StyleApplier<FtCompareMoleculeModel> {

    /**
     * Set by initView, which every constructor calls, so it is ready before applyStyle runs;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FtCompareMoleculeViewBinding

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Holds the model from the latest applyStyle call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: FtCompareMoleculeModel

    private fun initView(context: Context) {
        // Passing this with attachToParent true makes the inflated layout a child of this view, so
        // containerLayout is already on screen when rows are added to it.
        binding = FtCompareMoleculeViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Rebuilds the whole table on each call. Rows are numbered from 1, with the header as row 1,
     * so the feature at list index 0 is row 2. Columns are numbered from 1, with the feature names
     * as column 1, so the option at index i is column i + 2.
     */
    override fun applyStyle(model: FtCompareMoleculeModel) {
        applyCommonStyles(model)
        this.model = model
        orientation = LinearLayout.VERTICAL
        // Clearing old children first means a second applyStyle call replaces the table rather
        // than stacking a second one under it.
        binding.containerLayout.removeAllViews()
        // The headline row and every feature row go into this vertical layout, which is added to
        // containerLayout only once it is complete.
        val mainLayout = LinearLayout(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL
            isFocusable = true
            contentDescription = "Comparison Table"
        }
        val headerView = CompareMoleculeHeadlineHorizontalContainerBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        // Header row: left column holds the features title
        headerView.leftColumn.addView(
            (ViewHelper.getView("label", context) as LabelAtomView).also { labelAtomView ->
                labelAtomView.applyStyle(
                    LabelAtomModel(model.features?.title).apply {
                        moleculeName = "label"
                        fontStyle = FontStyle.BOLDTITLESMALL.toString()
                    }
                )
                // With no features title, the description falls back to "Feature", so the header
                // cell is never described as "null".
                labelAtomView.isFocusable = true
                labelAtomView.contentDescription =
                    "Row 1 Column 1: " + (model.features?.title ?: "Feature") + "header"
            }
        )
        // Header row: one title per option
        model.options?.forEachIndexed { i, option ->
            val labelAtomView =
                (ViewHelper.getView("label", context) as LabelAtomView).also { labelAtomView ->
                    labelAtomView.applyStyle(
                        LabelAtomModel(option.title).apply {
                            moleculeName = "label"
                            fontStyle = FontStyle.BOLDTITLESMALL.toString()
                        }
                    )
                }
            // The first option (i = 0) goes into the middle column, and every later option into
            // the right column. With three options, options 2 and 3 both land in the right column.
            if (i + 1 == 1) {
                headerView.middleColumn.addView(labelAtomView)
            } else {
                headerView.rightColumn.addView(labelAtomView)
            }
            labelAtomView.isFocusable = true
            // With option i = 0 titled "Basic", this reads "Row 1 Column 2: Basic" followed by
            // "header". An untitled option at i = 1 reads "Option 3", which matches its column
            // number rather than its list position.
            labelAtomView.contentDescription = "Row 1 Column ${i + 2}: ${option.title ?: "Option ${i + 2}"}header"
        }

        // The header is added before any feature row so that it shows at the top; a null features
        // list leaves a table with only this header.
        mainLayout.addView(headerView.headlineHorizontalContainer)
        // Each feature string becomes one row. Its cells are filled by looking the string up in
        // each option's detail list, so the options do not need to list details in the same order
        // as the features.
        model.features?.list?.forEachIndexed { index, feature ->
            val binding = CompareMoleculeHorizontalContainerBinding.inflate(
                LayoutInflater.from(
                    context
                ), null, false
            )

            val containerHorizontal = binding.horizontalContainer
            // Alternate row background
            if (index % 2 == 0) {
                containerHorizontal.setBackgroundColor(
                    Utils.getColor(
                        context,
                        "coolGray1",
                        Color.LTGRAY
                    )
                )
            }
            // Left column: feature names
            val currentFeature = feature
            val featureLabel =
                (ViewHelper.getView("label", context) as LabelAtomView).also { labelAtomView ->
                    labelAtomView.applyStyle(
                        LabelAtomModel(currentFeature).apply {
                            moleculeName = "label"
                        }
                    )
                }
            binding.leftColumn.addView(featureLabel)
            featureLabel.isFocusable = true
            featureLabel.contentDescription =
                "Row ${index + 2} Column 1: ${currentFeature ?: "Feature ${index + 2}"}"

            // Option columns: check matching FeatureDetail
            model.options?.forEachIndexed { optionIndex, option ->
                val matchedDetail = option.list?.firstOrNull {
                    it.feature == currentFeature
                }
                if (matchedDetail != null) {
                    // The cases are checked in order: image, then badge, then text, then a dash.
                    // Any non-empty image string shows the same fixed checkmark icon, whatever the
                    // image value is, and text or badge fields on that detail are not shown.
                    if (!matchedDetail.image.isNullOrEmpty()) {
                        // The checkmark is drawn at a fixed 20 by 20 size; the detail's own image
                        // name only decides whether a checkmark appears.
                        val checkAtomView = (ViewHelper.getView("image", context) as ImageAtomView).also { checkAtomView ->
                            checkAtomView.applyStyle(ImageAtomModel("ic_checkmark_grey").apply {
                                width = 20
                                height = 20
                                moleculeName = "image"
                            } )
                        }
                        // Uses the same rule as the header, so each cell lines up under its
                        // option's title: the first option goes to the middle column, later ones
                        // to the right.
                        if (optionIndex + 1 == 1) {
                            binding.middleColumn.addView(checkAtomView)
                        } else {
                            binding.rightColumn.addView(checkAtomView)
                        }
                        checkAtomView.isFocusable = true
                        val featureDesc = currentFeature ?: "Feature"
                        val optionDesc = option.title ?: "Option"
                        checkAtomView.contentDescription =
                            "Row ${index + 2} Column ${optionIndex + 2}: Checkmark for $featureDesc in $optionDesc"
                    } else {
                        // Each flag is true only for a non-null, non-empty string, so an empty
                        // text counts the same as a missing one.
                        val badge = matchedDetail.badgeText?.isNotEmpty() == true
                        val text = matchedDetail.text?.isNotEmpty() == true
                        val strikethrough = matchedDetail.strikethroughText?.isNotEmpty() == true
                        // A badge wins over plain text. In this branch, a cell is built only when
                        // text and strikethrough text are both present as well.
                        if (badge) {
                            if (text && strikethrough) {
                                // Create a container layout to hold the content
                                val container = LinearLayout(context).apply {
                                    layoutParams = LayoutParams(
                                        LayoutParams.WRAP_CONTENT,
                                        LayoutParams.WRAP_CONTENT
                                    )
                                    orientation = LinearLayout.VERTICAL
                                }
                                // Create and add the badge atom view
                                val badgeView = (ViewHelper.getView("badge", context) as BadgeAtomView).apply {
                                    applyStyle(BadgeAtomModel(
                                        matchedDetail.badgeText
                                    ).apply {
                                        // The badge fill comes straight from the detail's
                                        // badgeColor, so each option can show a different badge
                                        // color.
                                        fillColor= matchedDetail.badgeColor
                                        moleculeName = "badge"
                                    })
                                    layoutParams = LinearLayout.LayoutParams(
                                        LayoutParams.WRAP_CONTENT,
                                        LayoutParams.WRAP_CONTENT
                                    )
                                }
                                container.addView(badgeView)
                                badgeView.isFocusable = true
                                val badgeTextForDesc = matchedDetail.badgeText ?: "No Badge"
                                badgeView.contentDescription =
                                    "Row ${index + 2} Column ${optionIndex + 2}: Badge: $badgeTextForDesc"

                                // Puts the struck-through text first, so the styling ranges below
                                // can start at 0. With strikethroughText "$40" and text "$30", the
                                // label reads "$40 $30".
                                val textInText = matchedDetail.strikethroughText + " " + matchedDetail.text
                                // Attribute styling for label with strikethrough
                                val attribute = AttributeStyleModel(
                                    type = "strikethrough",
                                    location = 0,
                                    length = matchedDetail.strikethroughText?.length
                                )
                                // Colors the same range as the strikethrough, so the old value is
                                // both struck through and tinted, while the new value keeps the
                                // label's default color.
                                val attributeColor = AttributeStyleModel(
                                    type = "color",
                                    location = 0,
                                    length = matchedDetail.strikethroughText?.length,
                                    textColor = "#0077B4"
                                )
                                val attributeList = arrayListOf<AttributeStyleModel>().apply {
                                    add(attribute)
                                    add(attributeColor)
                                }
                                // Create and add the label view
                                val labelView = (ViewHelper.getView("label", context) as LabelAtomView).apply {
                                    applyStyle(LabelAtomModel(
                                        textInText
                                    ).apply {
                                        moleculeName = "label"
                                        // Both styles are applied to the one label, so the two
                                        // ranges must stay in step with how textInText is joined
                                        // together.
                                        this.attributeStyles = attributeList
                                    })
                                    layoutParams = LinearLayout.LayoutParams(
                                        LayoutParams.WRAP_CONTENT,
                                        LayoutParams.WRAP_CONTENT
                                    )
                                }
                                container.addView(labelView)
                                labelView.isFocusable = true
                                labelView.contentDescription =
                                    "Row ${index + 2} Column ${optionIndex + 2}: $textInText"

                                // The whole container is placed as one unit, so the badge and the
                                // label move together into the option's column.
                                if (optionIndex + 1 == 1) {
                                    binding.middleColumn.addView(container)
                                } else {
                                    binding.rightColumn.addView(container)
                                }
                                // The badge, the label and the container each get their own
                                // description, so a screen reader can land on the cell as a whole
                                // or on each part.
                                container.isFocusable = true
                                val featureDesc = currentFeature ?: "Feature"
                                val optionDesc = option.title ?: "Option"
                                container.contentDescription =
                                    "Row ${index + 2} Column ${optionIndex + 2}: Combined content for $featureDesc in $optionDesc"
                            }
                        } else if (text) {
                            val labelAtomView2 =
                                (ViewHelper.getView("label", context) as LabelAtomView).also { labelAtomView2 ->
                                    labelAtomView2.applyStyle(
                                        LabelAtomModel(
                                            matchedDetail.text
                                        ).apply {
                                            moleculeName = "label"
                                        })
                                }
                            if (optionIndex + 1 == 1) {
                                binding.middleColumn.addView(labelAtomView2)
                            } else {
                                binding.rightColumn.addView(labelAtomView2)
                            }
                            labelAtomView2.isFocusable = true
                            val textForDesc = matchedDetail.text ?: "No Text"
                            labelAtomView2.contentDescription =
                                "Row ${index + 2} Column ${optionIndex + 2}: $textForDesc"
                        } else {
                            val labelAtomView2 =
                                (ViewHelper.getView("label", context) as LabelAtomView).also { labelAtomView2 ->
                                    labelAtomView2.applyStyle(
                                        LabelAtomModel("—").apply {
                                            moleculeName = "label"
                                        })
                                }
                            if (optionIndex + 1 == 1) {
                                binding.middleColumn.addView(labelAtomView2)
                            } else {
                                binding.rightColumn.addView(labelAtomView2)
                            }
                            labelAtomView2.isFocusable = true
                            val featureDesc = currentFeature ?: "Feature"
                            val optionDesc = option.title ?: "Option"
                            labelAtomView2.contentDescription =
                                "Row ${index + 2} Column ${optionIndex + 2}: $featureDesc  is not included in $optionDesc"
                        }
                    }
                } else {
                    val labelAtomView =
                        (ViewHelper.getView("label", context) as LabelAtomView).also { labelAtomView ->
                            labelAtomView.applyStyle(
                                LabelAtomModel("—").apply {
                                    moleculeName = "label"
                                }
                            )
                        }
                    if (optionIndex + 1 == 1) {
                        binding.middleColumn.addView(labelAtomView)
                    } else {
                        binding.rightColumn.addView(labelAtomView)
                    }
                    labelAtomView.isFocusable = true
                    val featureDesc = currentFeature ?: "Feature"
                    val optionDesc = option.title ?: "Option"
                    labelAtomView.contentDescription =
                        "Row ${index + 2} Column ${optionIndex + 2}: $featureDesc  not included  in $optionDesc"
                }
            }
            // The row is added only after every option cell is filled, so rows appear in the same
            // order as the features list.
            mainLayout.addView(containerHorizontal)
            containerHorizontal.isFocusable = true
            // The row has its own description, so a screen reader can move row by row as well as
            // cell by cell; a null feature reads as "N/A".
            containerHorizontal.contentDescription = "Row ${index + 2}: ${currentFeature ?: "N/A"}"
        }
        // mainLayout goes into the container only after all rows are built, so the view tree gets
        // the finished table in a single add.
        binding.containerLayout.addView(mainLayout)
        // Make this view focusable and describe the table
        isFocusable = true
        mainLayout.contentDescription = "Comparison Table"
    }
}
