/*
 * Shows a stack template inside a bottom sheet supplied by BaseBottomSheetDialogFragment.
 * newInstance stores the casted models, and the base class reads atomicTemplateFragment and
 * currentTemplateModel through the overridden getters. handleResize styles the sheet's root with
 * rounded top corners in the template's colour. It then measures the stack's RecyclerView and lets
 * it scroll only when its content is taller than the screen.
 */
package com.pelvatix.fintech.atomic.ui.dialogs

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeStackPageModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeStackTemplateModel
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMainFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMoleculeStackFragment
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.templates.StackTemplateView

class StackTemplateBottomSheetDialogFragment : BaseBottomSheetDialogFragment(),
    ModalDialogCallback {
    var templateModel: AtomicMoleculeStackTemplateModel? = null
    var pageModel: AtomicMoleculeStackPageModel? = null

    /**
     * A getter, not a cached value, so every read builds a new AtomicMoleculeStackFragment from
     * the current templateModel.
     */
    override val atomicTemplateFragment: AtomicMainFragment get() {
        return AtomicMoleculeStackFragment.newInstance(templateModel)
    }

    override val currentTemplateModel: AtomicBaseResponseModel? get() {
        return templateModel
    }
    override fun handleResize() {

        val fragment = (atomicMainFragment as? AtomicMoleculeStackFragment)
        // The template and its recyclerView must both exist; the casts further down throw when
        // either is null.
        val template = fragment?.getTemplateById<StackTemplateView?>(fragment?.fragmentRootView) as StackTemplateView?
        root?.let {
            val shape = GradientDrawable()
            val convertCornerRadius = Utils.convertDIPToPixels(context, 20.0f)
            // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left. Only the two top corners are rounded, by the pixel value of 20dp.
            val radius = floatArrayOf(convertCornerRadius,convertCornerRadius,convertCornerRadius,convertCornerRadius,0.0f,0.0f,0.0f,0.0f)
            shape.setCornerRadii(radius)
            // Use the template's background color, white when it has none.
            val color = (template?.background as ColorDrawable?)?.color.takeIf { it != null && it != 0 } ?: Color.WHITE
            // A single empty state set matches every view state, so the colour applies whatever
            // state the root is in.
            shape.color =  ColorStateList(
            arrayOf(IntArray(0)),
            intArrayOf(color)
        )
            it.background = shape
        }
        // If the Stack can scroll, assign a layout manager that allows it to scroll.
        val recyclerView = template?.recyclerView

        val params = recyclerView?.layoutParams as ViewGroup.LayoutParams
        // WRAP_CONTENT lets the list size itself to its rows instead of a fixed or parent height.
        params.height = WRAP_CONTENT

        // An UNSPECIFIED spec imposes no limit, so measuredHeight is the full content height.
        recyclerView!!.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        val contentHeight = recyclerView.measuredHeight
        val scrollableHeight = resources.displayMetrics.heightPixels

        // Both heights are captured now. Content 2400px on a 2200px screen scrolls, while 1500px
        // does not. Later content changes do not update this check until handleResize runs again.
        recyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return contentHeight > scrollableHeight
            }
        }

    }

    companion object {
        fun newInstance(model: AtomicBaseResponseModel): StackTemplateBottomSheetDialogFragment {
            val fragment = StackTemplateBottomSheetDialogFragment()
            fragment.templateModel = model as AtomicMoleculeStackTemplateModel
            fragment.pageModel = model.pageModel as AtomicMoleculeStackPageModel
            return fragment
        }
    }
}
