/*
 * Presents a molecule list template as a bottom sheet. `newInstance` stores the response and its
 * page model under their list-specific types. The two overridden properties expose a new
 * `AtomicMoleculeListFragment` and the stored template. `handleResize` gives the sheet's root
 * rounded top corners in the list's background colour. It then lets the list wrap its content and
 * enables vertical scrolling only when that content is taller than the screen.
 */
package com.pelvatix.fintech.atomic.ui.dialogs

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeListTemplateModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeListTemplatePageModel
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMainFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMoleculeListFragment
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.templates.ListTemplateView

class ListTemplateBottomSheetDialogFragment : BaseBottomSheetDialogFragment(),
    ModalDialogCallback {

    /**
     * A getter, so each read creates a new fragment instance.
     */
    override val atomicTemplateFragment: AtomicMainFragment get() {
        return AtomicMoleculeListFragment.newInstance(templateModel)
    }

    override val currentTemplateModel: AtomicBaseResponseModel? get() { return templateModel }

    companion object {
        /**
         * Both casts throw `ClassCastException` when the response is not a list template or its
         * page model is not the list page type.
         */
        fun newInstance(model: AtomicBaseResponseModel): ListTemplateBottomSheetDialogFragment {
            val fragment = ListTemplateBottomSheetDialogFragment()
            fragment.templateModel = model as AtomicMoleculeListTemplateModel
            fragment.pageModel = model.pageModel as AtomicMoleculeListTemplatePageModel
            return fragment
        }
    }

    var templateModel: AtomicMoleculeListTemplateModel? = null
    var pageModel:AtomicMoleculeListTemplatePageModel? = null

    override fun handleResize() {
        // The `ListTemplateView` inside the list fragment's root. It is null when
        // `atomicMainFragment` is not an `AtomicMoleculeListFragment`.
        val fragment = (atomicMainFragment as? AtomicMoleculeListFragment).let {
            (it?.getTemplateById<ListTemplateView?>(it.fragmentRootView) as ListTemplateView?)
        }

        val root = root
        root?.let {
            val shape = GradientDrawable()
            val r = Utils.convertDIPToPixels(context, 20f)
            // `GradientDrawable` takes x/y pairs for top-left, top-right, bottom-right and
            // bottom-left. Only the two top corners get the 20dp radius.
            shape.cornerRadii = floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
            val colorDrawable = fragment?.background as ColorDrawable?
            var color =  colorDrawable?.color
            // A missing or fully transparent (0) background falls back to white.
            if(color == 0 || color == null)color = Color.WHITE

            // The empty state set matches every state, so the colour is applied unconditionally.
            shape.color = ColorStateList(arrayOf(intArrayOf()), intArrayOf(color))

            root.background = shape
        }
        val lp: ViewGroup.LayoutParams = fragment?.recyclerView?.layoutParams as ViewGroup.LayoutParams
        lp.let {
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // `MeasureSpec` 0 is UNSPECIFIED with size 0, so `measuredHeight` becomes the list's
        // unconstrained content height.
        fragment?.recyclerView?.measure(0, 0)
        fragment?.recyclerView?.measuredHeight?.let { height ->
            val screenHeight = resources.displayMetrics.heightPixels
            // Only let the list scroll when its content is taller than the screen
            fragment.recyclerView.layoutManager = object : LinearLayoutManager(context) {
                // The height is captured once per resize. For example, 2600px of content on a
                // 2400px screen scrolls, while 1800px does not.
                override fun canScrollVertically(): Boolean {
                    return height > screenHeight
                }
            }
        }
    }

}
