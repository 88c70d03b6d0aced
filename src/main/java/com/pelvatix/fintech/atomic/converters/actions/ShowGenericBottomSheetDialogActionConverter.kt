/*
 * Converts a generic bottom-sheet dialog action into its model, copying the title and converting
 * each button transfer object with ButtonAtomConverter in input order.
 */
package com.pelvatix.fintech.atomic.converters.actions

import com.pelvatix.fintech.atomic.models.actions.ShowGenericBottomSheetDialogActionModel
import com.pelvatix.fintech.atomic.transformobjects.actions.ShowGenericBottomSheetDialogAction
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class ShowGenericBottomSheetDialogActionConverter :ActionConverter() {
    override fun convert(transferObject: Action?): ActionModel {
        val model = super.convert(transferObject) as ShowGenericBottomSheetDialogActionModel
        if (transferObject is ShowGenericBottomSheetDialogAction) {
            val action = transferObject as ShowGenericBottomSheetDialogAction
            model.title = action.title
            // The list is replaced on every matching conversion, so a null buttons input yields an
            // empty list rather than null, and any earlier buttons on the model are dropped.
            model.buttons = ArrayList()
            if (action.buttons!=null) {
                for (button in action.buttons!!) {
                    // A new ButtonAtomConverter is created for each button; the explicit type
                    // arguments fix its transfer and model types.
                    model.buttons!!.add(ButtonAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom, com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel>().convert(button))
                }
            }
        }
        return model;
    }


    override fun getModel(): ActionModel {
        return ShowGenericBottomSheetDialogActionModel()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> {
        return ShowGenericBottomSheetDialogAction::class.java as Class<Action>
    }

}
