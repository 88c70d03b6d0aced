/*
 * Builds a vertical list in which each label from the model gets its own row, with the model's
 * shared icon at the row's start. applyStyle first styles the inflated headline if the model has
 * one. For each label it then creates an outer row wrapper holding a focusable horizontal layout
 * with the icon and the label, and appends that row to this layout. The outer layouts are hidden
 * from accessibility, so accessibility focus lands on the headline and on each icon-and-label
 * pair.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.pelvatix.fintech.atomic.models.molecules.FTImageLabelListMoleculeModel
import com.pelvatix.mvm.ftatomic.databinding.FtImageLabelListBinding
import com.cybemex.hss.myverizon.atomic.models.ImageScaleType
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

class FTImageLabelListMoleculeView : LinearLayout,
    StyleApplier<FTImageLabelListMoleculeModel> {

    private lateinit var binding: FtImageLabelListBinding

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = FtImageLabelListBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun applyStyle(model: FTImageLabelListMoleculeModel) {
        applyCommonStyles(model)
        // one item layout is built per label, each with the same icon and structure
        orientation = VERTICAL
        // The list container itself is skipped by accessibility services; only the headline and
        // each content row are exposed.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

        // Set Header
        model.headline?.let {
            binding.headline.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
            binding.headline.isFocusable = true
            binding.headline.applyStyle(it)
        }

        // set list of items
        val listOfItemLabels = model.listOfLabels
        listOfItemLabels?.let {
            for (i in listOfItemLabels.indices) {
                // Item layout, padded at the bottom unless it is the last one
                val itemLayout = LinearLayout(context).apply {
                    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                }

                // Item Wrap Layout horizontal with gravity top alignment
                val itemContentWrapLayout = LinearLayout(context).apply {
                    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    orientation = HORIZONTAL
                    // Making the horizontal wrapper focusable and important for accessibility
                    // groups its icon and label into one accessibility item.
                    isFocusable = true
                    importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                }

                // Drawable image icon
                val iconAtomView = ViewHelper.getView("image", context) as ImageAtomView
                var image = model.image
                // This writes contentMode onto the model's shared image object. The same value
                // therefore applies to every row and stays on the model after this call.
                image?.contentMode = ImageScaleType.centerInside.toString()
                image?.let {
                    iconAtomView.applyStyle(it)
                }
                // Icon size falls back to 16 by 16 dp when the image or one of its dimensions is
                // missing. The dp values are converted to pixels below, e.g. 16 dp at density 2.0
                // becomes 32 px.
                val height = image?.height?.toFloat() ?: 16.0f
                val width = image?.width?.toFloat() ?: 16.0f
                val layoutParam = LayoutParams(
                    Utils.convertDIPToPixels(iconAtomView.context, width).toInt(),
                    Utils.convertDIPToPixels(iconAtomView.context, height).toInt()
                )
                iconAtomView.layoutParams = layoutParam
                var layoutParamImage = iconAtomView.layoutParams as LayoutParams
                layoutParamImage.gravity = Gravity.START
                // A 4 dp gap separates the icon from the label, and a 1 dp top margin nudges the
                // icon down toward the label text.
                layoutParamImage.marginEnd = Utils.convertDIPToPixels(iconAtomView.context, 4F).toInt()
                layoutParamImage.topMargin = Utils.convertDIPToPixels(iconAtomView.context, 1F).toInt()
                layoutParamImage.gravity = Gravity.TOP

                // add the item icon in horizontal layout
                itemContentWrapLayout.addView(iconAtomView)

                // label list item
                (ViewHelper.getView("label", context) as LabelAtomView).let {
                    (model.listOfLabels!![i] as? LabelAtomModel)?.let { label ->
                        it.applyStyle(label)
                    }
                    // A list entry that is not a LabelAtomModel leaves this label view unstyled.
                    // It is still added, so every entry in listOfLabels yields a row.
                    it.layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                    val layoutItemLabel = it.layoutParams as LayoutParams
                    layoutItemLabel.gravity = Gravity.TOP

                    //add list label in horizontal layout
                    itemContentWrapLayout.addView(it)
                }
                // add horizontal layout to main layout
                itemLayout.addView(itemContentWrapLayout)
                // add list in vertical layout
                this.addView(itemLayout)
                // Only rows before the last get 16 dp of bottom padding, so no gap trails the
                // list. With three labels, rows 0 and 1 are padded and row 2 is not.
                if (i != listOfItemLabels.size - 1) {
                    itemLayout.setPaddingRelative(0, 0, 0, Utils.convertDIPToPixels(context, 16f).toInt())
                }
            }
        }
    }

}
