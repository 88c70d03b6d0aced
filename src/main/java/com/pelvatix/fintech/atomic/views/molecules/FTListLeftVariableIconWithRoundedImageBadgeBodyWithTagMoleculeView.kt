/*
 * A clickable variant of the rounded-image list row. It inflates its bound layout into itself at
 * construction, and applyStyle styles the image, headline body and tag the same way as the plain
 * row. It also applies an outer margin and wires a tap action. When the model carries an action,
 * the arrow is shown and a tap on the row posts a ClickLiveDataObject through ViewHelper;
 * otherwise the arrow is hidden.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeModel
import com.pelvatix.fintech.atomic.utils.FTVerticalAlignment
import com.pelvatix.fintech.atomic.utils.setMargins
import com.pelvatix.mvm.ftatomic.databinding.FtListLeftVariableIconWithRoundedImageBadgeBodyTextWithTagMoleculeLayoutBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject

open class FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeView : RelativeLayout,
    StyleApplier<FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeModel> {
    var _binding: FtListLeftVariableIconWithRoundedImageBadgeBodyTextWithTagMoleculeLayoutBinding? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(context)
    }

    fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Attaching to this view puts the children directly in this RelativeLayout, so the binding
        // is ready before applyStyle runs.
        _binding =
            FtListLeftVariableIconWithRoundedImageBadgeBodyTextWithTagMoleculeLayoutBinding.inflate(
                inflater,
                this,
                true
            )

    }

    override fun applyStyle(model: FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeModel) {
        applyCommonStyles(model)

        model.outerPadding?.let { outerPadding ->
            val padding = outerPadding.toInt()
            _binding?.let {
                val paddingInPx: Int =  Utils.convertDIPToPixels(context, padding).toInt()
                it.root.setMargins(paddingInPx,paddingInPx,paddingInPx,paddingInPx)
            }
        }
        model.roundImage?.let { _binding?.roundedImage?.applyStyle(it) }

        if(model.action != null){
            _binding?.arrow?.visibility = View.VISIBLE
            // The listener is on the whole row, not on the arrow. The clicked view and the model's
            // action are passed on together as a ClickLiveDataObject.
            setOnClickListener {
                ViewHelper.updateLiveData(
                    context,
                    ClickLiveDataObject(it, model.action)
                )
            }
        }else{
            _binding?.arrow?.visibility = View.GONE
        }
        model.headlineBody?.let {
            _binding?.headLineBody?.applyStyle(it)
            // Title bottom padding is applied only inside the headline-body branch, so it is
            // ignored when headlineBody is null.
            model.padding?.let {
                val paddingInPx: Int =  Utils.convertDIPToPixels(context, it).toInt()
                _binding?.headLineBody?.title?.setPadding(0,0,0,paddingInPx)
            }
        }
        model.tag?.let {
            _binding?.tag?.visibility = View.VISIBLE
            _binding?.tag?.applyStyle(it)
        }
        val param = _binding?.roundedImage?.layoutParams as LayoutParams
        // Top and bottom pin the image to that parent edge. Any other value, null included,
        // centers it vertically.
        when(model.roundImageVerticalAlignment){
            FTVerticalAlignment.top -> param.addRule(ALIGN_PARENT_TOP)
            FTVerticalAlignment.bottom -> param.addRule(ALIGN_PARENT_BOTTOM)
            else -> param.addRule(CENTER_VERTICAL)
        }
        // Setting the params back makes the view lay out again with the added rule.
        _binding?.roundedImage?.layoutParams = param
    }
}
