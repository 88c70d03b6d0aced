/*
 * Applies a model's alignment to its view in two stages. If the view's parent is a RelativeLayout,
 * the horizontal and vertical alignment in commonPropModel become RelativeLayout rules on the
 * view's current layout params, and FILL adds no rule. The model then goes to an alignment
 * applier: ContainerProtocol models go to ContainerAlignmentApplier, and other models are
 * dispatched by moleculeName. Each model is cast with as?, so a model of the wrong type reaches
 * the applier as null. Unknown names stop after the first stage, and any exception is logged at
 * debug level and swallowed.
 */
package com.cybemex.hss.myverizon.atomic.utils

import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.base.ContainerProtocol
import com.cybemex.hss.myverizon.atomic.models.molecules.FooterMoleculeContainerModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderMoleculeContainerModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.models.organisms.StackModel

class ItemAlignmentFactory {

    companion object {

        private val TAG = "ItemAlignmentFactory"

        fun applyAlignment(moleculeName: String, model: BaseModel, view: View) {

            try {
                if (view.parent is RelativeLayout) {
                    // The rules are added to the existing params object in place; if the params
                    // are not RelativeLayout.LayoutParams, the cast throws and the catch below
                    // handles it.
                    val params = view.layoutParams as RelativeLayout.LayoutParams
                    // The FILL branch inside the when exists only to make it exhaustive and cannot
                    // be reached past this guard; for example, LEADING horizontal with CENTER
                    // vertical adds ALIGN_PARENT_START and CENTER_VERTICAL.
                    if (model.commonPropModel.horizontalAlignment != Alignment.FILL) {
                        params.addRule(
                            when (model.commonPropModel.horizontalAlignment) {
                                Alignment.LEADING -> RelativeLayout.ALIGN_PARENT_START
                                Alignment.TRAILING -> RelativeLayout.ALIGN_PARENT_END
                                Alignment.CENTER -> RelativeLayout.CENTER_HORIZONTAL
                                Alignment.FILL -> 0
                            }
                        )
                    }
                    if (model.commonPropModel.verticalAlignment != Alignment.FILL) {
                        params.addRule(
                            when (model.commonPropModel.verticalAlignment) {
                                Alignment.LEADING -> RelativeLayout.ALIGN_PARENT_TOP
                                Alignment.TRAILING -> RelativeLayout.ALIGN_PARENT_BOTTOM
                                Alignment.CENTER -> RelativeLayout.CENTER_VERTICAL
                                Alignment.FILL -> 0
                            }
                        )
                    }
                }
                // Container models take this path even when moleculeName would match a case below.
                if (model is ContainerProtocol) {
                    ContainerAlignmentApplier().apply(model, view)
                } else {
                    // listItem, collectionItem, footerItem and headerItem all share
                    // ListItemAlignmentApplier, and a name with no case does nothing.
                    when (moleculeName) {
                        "header" -> {
                            return HeaderAlignmentApplier().apply(model as? HeaderMoleculeContainerModel, view)
                        }
                        "footer" -> {
                            return FooterAlignmentApplier().apply(model as? FooterMoleculeContainerModel, view)
                        }
                        "stack" -> {
                            return StackAlignmentApplier().apply(model as? StackModel, view)
                        }
                        "listItem" -> {
                            return ListItemAlignmentApplier().apply(model as? DelegateModel, view)
                        }
                        "collectionItem" -> {
                            return ListItemAlignmentApplier().apply(model as? DelegateModel, view)
                        }
                        "footerItem" -> {
                            return ListItemAlignmentApplier().apply(model as? DelegateModel, view)
                        }
                        "carouselItem" -> {
                            return CarouselItemAlignmentApplier().apply(model as? DelegateModel, view)
                        }
                        "stackItem" -> {
                            return StackItemAlignmentApplier().apply(model as? DelegateModel, view)
                        }
                        "headerItem" -> {
                            return ListItemAlignmentApplier().apply(model as? DelegateModel, view)
                        }
                    }
                }
            } catch (ex: Exception) {
                // Only the exception message is logged, not the stack trace.
                Log.d(TAG, "Got exception during applyAlignment ${ex.message}")
            }
        }
    }
}
