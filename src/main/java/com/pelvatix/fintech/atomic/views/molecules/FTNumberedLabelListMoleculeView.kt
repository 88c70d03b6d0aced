/*
 * Rebuilds a vertical list of rows from the model on every applyStyle call. The build order is an
 * optional headline label, then one horizontal row per list item, then an optional footer. Each
 * row pairs a number or bullet label with the item's own view, created through ViewHelper.getView
 * from its moleculeName and styled with that item. When the divider type is set and is not "none",
 * each row is wrapped in a vertical container with a line view below it. initView inflates the
 * binding into this layout, but the removeAllViews call at the start of applyStyle removes those
 * inflated children.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvatix.fintech.atomic.models.molecules.FTNumberedLabelListMoleculeModel
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.fintech.atomic.utils.setMargins
import com.pelvatix.mvm.ftatomic.databinding.FtNumberedLabelListBinding
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LineAtomView

class FTNumberedLabelListMoleculeView : LinearLayout,
    StyleApplier<FTNumberedLabelListMoleculeModel> {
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

    private lateinit var binding: FtNumberedLabelListBinding

    @SuppressLint("ResourceType")
    override fun applyStyle(model: FTNumberedLabelListMoleculeModel) {
        applyCommonStyles(model)
        orientation = VERTICAL
        // Clearing first means a repeated applyStyle does not duplicate rows.
        removeAllViews()
        // The spacings are truncated to Int, default to 0 and are used as raw pixels without dip
        // conversion. For example, listLeftSpacing 8.7 becomes 8px.
        val leftPadding = model.listLeftSpacing?.toInt()?:0
        val topPadding = model.listTopSpacing?.toInt()?:0

        model.headline?.let {
            val headLineView = ViewHelper.getView("label", context) as LabelAtomView
            headLineView.layoutParams =
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // A 24dp bottom padding separates the headline from the first row.
            headLineView.setPadding(0, 0, 0, Utils.convertDIPToPixels(headLineView.context, 24f).toInt())

            addView(headLineView)
            // This runs after addView, so the headline already has layout params from its parent.
            // leftPadding is passed first and topPadding last.
            headLineView.setMargins(leftPadding,0,0,topPadding)
            headLineView.applyStyle(it)
        }

        // A null list skips every row and goes straight to the footer.
        model.list?.size?.let { listSize ->

            for (index in 0 until listSize) {
                val layoutForAtom = LinearLayout(context)
                layoutForAtom.layoutParams =  LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val numberLabel = ViewHelper.getView("label", context) as LabelAtomView
                // The number label copies the item's styling only when the item is itself a
                // LabelAtomModel. Its text and colour are set afterwards so they override that
                // styling.
                model.list!![index].let { it1 ->
                    if (it1 is LabelAtomModel) {
                        numberLabel.applyStyle(it1)
                    }
                }

                // Important
                // Do apply color here . otherwise text color has priority.
                numberLabel.text = if (model.showBulletPointers) "\u2022" else (index + 1).toString() + "."
                // With zero widths, the weights split the row 5% to 95%. On a 400px row, that
                // leaves about 20px for the number and 380px for the item before margins. The
                // number's start margin is 12dp plus leftPadding. Index 2 shows "3.", or "•" when
                // showBulletPointers is set.
                numberLabel.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                    weight = 0.05f
                }.apply {
                    setMargins( Utils.convertDIPToPixels(numberLabel.context, 12f).toInt() + leftPadding ,0,0,0);
                }

                // The colour is applied only for a valid colour code, and getColorOrDefault falls
                // back to palette black.
                if(Utils.isValidColorCode(model.numberColor))
                    numberLabel.setTextColor(StringAndPathUtils.getColorOrDefault(numberLabel.context, R.color.vds_color_palette_black, numberLabel.context, model.numberColor, "getColor(context, model.\u2026vds_color_palette_black))"))


                layoutForAtom.addView(numberLabel)
                // If the item's view is not a StyleApplier, the whole of applyStyle returns here,
                // so later rows and the footer are not added.
                val view = ViewHelper.getView(model.list!![index].moleculeName, context) as? StyleApplier<BaseModel> ?: return
                view.applyStyle(model.list!![index])
                layoutForAtom.addView(view as View)

                view.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                    weight = 0.95f
                }

                layoutForAtom.let {
                    // A divider whose type is missing is handled like "none" in the run block
                    // below.
                    model.divider?.type?.let { _ ->
                        if (model.divider?.type != "none") {
                            val container = LinearLayout(context).apply {
                                layoutParams = LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                orientation = VERTICAL
                            }
                            container.addView(it)
                            // The last row gets no line, so the line only separates rows.
                            val halfLine : LineAtomView? = if (index != listSize - 1) ViewHelper.getView(model.divider?.moleculeName, context) as LineAtomView else null
                            if(halfLine!=null){
                                model.divider?.let { it2 ->
                                    halfLine.applyStyle(it2)
                                }
                                container.addView(halfLine)
                            }

                            addView(container)
                            // Rows with a line get 12dp start and end padding and 24dp top and
                            // bottom padding. The last row's bottom padding shrinks to 12dp
                            // because nothing follows it.
                            if (index != listSize - 1)
                            it.setPaddingRelative(
                                Utils.convertDIPToPixels(context, 12f).toInt(),
                                Utils.convertDIPToPixels(context, 24f).toInt(),
                                Utils.convertDIPToPixels(context, 12f).toInt(),
                                Utils.convertDIPToPixels(context, 24f).toInt(),
                            )
                            else
                                it.setPaddingRelative(
                                    Utils.convertDIPToPixels(context, 12f).toInt(),
                                    Utils.convertDIPToPixels(context, 24f).toInt(),
                                    Utils.convertDIPToPixels(context, 12f).toInt(),
                                    Utils.convertDIPToPixels(context, 12f).toInt(),
                                )

                        } else {
                            addView(it)
                            // Without a divider, every row except the last gets a 16dp bottom gap.
                            if (index != listSize - 1) it.setPaddingRelative(
                                0,
                                0,
                                0,
                                Utils.convertDIPToPixels(context, 16f).toInt()
                            )
                        }
                    } ?: kotlin.run {
                        addView(it)
                        if (index != listSize - 1) it.setPaddingRelative(
                            0,
                            0,
                            0,
                            Utils.convertDIPToPixels(context, 16f).toInt()
                        )
                    }
                }
            }
        }

        // The footer is built from its own moleculeName and skipped when no view comes back. It
        // gets a fixed id, a start margin of leftPadding and a 16dp top margin.
        model.footers?.let { footer ->
            val footersView = ViewHelper.getView(footer.moleculeName, context)
            footersView?.let {
                ViewHelper.applyStyles(it, footer)
                it.id = com.pelvatix.mvm.ftatomic.R.id.ft_hyperlink_label_adapter_delegate
                val params = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(leftPadding, Utils.convertDIPToPixels(it.context, 16f).toInt(), 0, 0)
                }
                it.layoutParams = params

                addView(it)
            }
        }


    }

    /**
     * The binding is inflated into this view and attached to it.
     */
    private fun initView(context: Context) {
        binding = FtNumberedLabelListBinding.inflate(LayoutInflater.from(context), this, true)
    }

}
