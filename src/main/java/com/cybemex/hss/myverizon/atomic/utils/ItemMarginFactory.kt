/*
 * Routes a model and its view to a margin applier, using the same dispatch scheme as the alignment
 * factory but without a RelativeLayout step. ContainerProtocol models go to
 * ContainerMarginApplier. Other models are matched by moleculeName, and each name is tied to one
 * applier, with the model cast by as? to the type that applier expects. Here "carousel" has its
 * own applier, and footerItem and headerItem use dedicated appliers rather than the list-item one.
 * Unmatched names do nothing, and exceptions are logged and dropped.
 */
package com.cybemex.hss.myverizon.atomic.utils

import android.util.Log
import android.view.View

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.base.ContainerProtocol
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.FooterMoleculeContainerModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderMoleculeContainerModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.models.organisms.StackModel

class ItemMarginFactory {

    companion object {

        private val TAG = "ItemMarginFactory"

        fun applyMargin(moleculeName: String, model: BaseModel, view: View) {

            try {
                // Containers win over any moleculeName match.
                if (model is ContainerProtocol) {
                    ContainerMarginApplier().apply(model, view)
                } else {
                    when (moleculeName) {
                        "header" -> {
                            return HeaderMarginApplier().apply(model as? HeaderMoleculeContainerModel, view)
                        }
                        "footer" -> {
                            return FooterMarginApplier().apply(model as? FooterMoleculeContainerModel, view)
                        }
                        "carousel" -> {
                            return CarouselViewMarginApplier().apply(model as? CarouselMoleculeModel, view)
                        }
                        "stack" -> {
                            return StackMarginApplier().apply(model as? StackModel, view)
                        }
                        "listItem" -> {
                            return ListItemMarginApplier().apply(model as? DelegateModel, view)
                        }
                        "collectionItem" -> {
                            return ListItemMarginApplier().apply(model as? DelegateModel, view)
                        }
                        "footerItem" -> {
                            return FooterItemMarginApplier().apply(model as? DelegateModel, view)
                        }
                        "carouselItem" -> {
                            return CarouselItemMarginApplier().apply(model as? DelegateModel, view)
                        }
                        "stackItem" -> {
                            return StackItemMarginApplier().apply(model as? DelegateModel, view)
                        }
                        "headerItem" -> {
                            return HeaderItemMarginApplier().apply(model as? DelegateModel, view)
                        }
                    }
                }
            } catch (ex: Exception) {
                // The failure is only logged, so the view keeps whatever margins it had before.
                Log.d(TAG, "Got exception during applyMargin ${ex.message}")
            }
        }
    }
}
