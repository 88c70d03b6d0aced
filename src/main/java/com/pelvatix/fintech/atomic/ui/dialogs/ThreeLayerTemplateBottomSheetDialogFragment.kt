/*
 * Shows a three-layer template inside a bottom sheet supplied by BaseBottomSheetDialogFragment.
 * newInstance stores the casted models, and the base class reads the fragment and model through
 * the overridden getters. handleResize makes the template's scroll container wrap its content and
 * gives the sheet's root rounded top corners in the template's colour, falling back to white.
 */
package com.pelvatix.fintech.atomic.ui.dialogs

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.templates.AtomicThreeLayerPageModel
import com.pelvatix.fintech.atomic.models.templates.AtomicThreeLayerTemplateModel
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMainFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicThreeLayerFragment
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.templates.ThreeLayerTemplateView

class ThreeLayerTemplateBottomSheetDialogFragment : BaseBottomSheetDialogFragment(),
    ModalDialogCallback {
    var templateModel: AtomicThreeLayerTemplateModel? = null
    var pageModel: AtomicThreeLayerPageModel? = null

    override val atomicTemplateFragment: AtomicMainFragment get() {
        // Evaluated on every read, so each access creates a new AtomicThreeLayerFragment.
        return AtomicThreeLayerFragment.newInstance(templateModel)
    }

    override val currentTemplateModel: AtomicBaseResponseModel? get() {
        return templateModel
    }
    override fun handleResize() {

        val fragment = (atomicMainFragment as? AtomicThreeLayerFragment)
        // The scrollView container gets fresh RelativeLayout params: full width, height wrapping
        // its content. Any rules set on its previous params are dropped. If the view is missing,
        // this step is skipped.
        val template = fragment?.getTemplateById<ThreeLayerTemplateView?>(fragment?.fragmentRootView) as ThreeLayerTemplateView?
        template?.findViewById<FrameLayout>(R.id.scrollView)?.layoutParams =
            RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
               root?.let {
            val shape = GradientDrawable()
            val convertCornerRadius = Utils.convertDIPToPixels(context, 20.0f)
            // Radius pairs run top-left, top-right, bottom-right, bottom-left, so only the top
            // corners are rounded.
            val radius = floatArrayOf(convertCornerRadius,convertCornerRadius,convertCornerRadius,convertCornerRadius,0.0f,0.0f,0.0f,0.0f)
            shape.setCornerRadii(radius)
           // Use the template's background color, white when it has none.
           val color = (template?.background as ColorDrawable?)?.color.takeIf { it != null && it != 0 } ?: Color.WHITE
           // A transparent or missing colour reads as 0 and falls back to white; for example,
           // 0xFF112233 is kept as is.
           shape.color = ColorStateList(
               arrayOf(IntArray(0)),
               intArrayOf(color)
           )
           it.background = shape
        }
     }

    companion object {
        fun newInstance(model: AtomicBaseResponseModel): ThreeLayerTemplateBottomSheetDialogFragment {
            val fragment = ThreeLayerTemplateBottomSheetDialogFragment()
            // The model must be an AtomicThreeLayerTemplateModel whose pageModel is an
            // AtomicThreeLayerPageModel; otherwise either cast throws.
            fragment.templateModel = model as AtomicThreeLayerTemplateModel
            fragment.pageModel = model.pageModel as AtomicThreeLayerPageModel
            return fragment
        }
    }
}
