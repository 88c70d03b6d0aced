/*
 * Builds accordion list item models in two stages. convert copies the flags, the divider line, the
 * expand and collapse actions and the list style from the typed transfer object.
 * getModel(jsonObject, transferObject) runs convert first and then adds child molecules read
 * directly from the raw JSON through the shared DynamicMoleculeConverterUtil. The model is always
 * created as an AccordionListItemMoleculeModel, so the casts to M are unchecked.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.organisms

import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LineAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.AccordionListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.AccordionListItemMolecule
import java.util.Locale

open class AccordionListItemMoleculeConverter<T : AccordionListItemMolecule, M : AccordionListItemMoleculeModel> :
    BaseAtomicConverter<T, M>() {
    val utilConverter = DynamicMoleculeConverterUtil()
    override fun convert(transferObject: T?): M {
        val model: AccordionListItemMoleculeModel = super.convert(transferObject) as AccordionListItemMoleculeModel
        transferObject?.let {
            model.hideLineWhenExpanded = it.hideLineWhenExpanded
            model.showArrow = it.showArrow
            model.lineAtomModel = LineAtomConverter().convert(it.line)
            // as? makes the action null, rather than throwing, when the factory result is not an
            // ActionModel.
            model.expandAction = MoleculeModelFactory.getMoleculeModel("action", null, it.expandAction) as? ActionModel
            model.collapseAction =
                MoleculeModelFactory.getMoleculeModel("action", null, it.collapseAction) as? ActionModel
            try {
                // Locale.US keeps the uppercase mapping the same whatever the device locale is. A
                // style with no matching ListItemStyle constant throws IllegalArgumentException,
                // which is logged, and listItemStyle keeps its previous value.
                model.listItemStyle = ListItemStyle.valueOf((it.style).uppercase(Locale.US))
            } catch (e: IllegalArgumentException) {
                Log.e("AccordionConverter", e.message!!)
            }
        }
        return model as M
    }

    override fun getModel(): M {
        return AccordionListItemMoleculeModel() as M
    }

    open fun getModel(jsonObject: JsonObject, transferObject: T?): M {
        // convert runs first, so the JSON children below are added on top of the fields it has
        // already set.
        val model = convert(transferObject)
        // If a key is absent, molecules and molecule keep whatever convert left. If molecules is
        // present, it is replaced by a new list in JSON array order.
        if (jsonObject.has("molecules")) {
            val asJsonArray: JsonArray = jsonObject.getAsJsonArray("molecules")
            val items: MutableList<DelegateModel> = mutableListOf<DelegateModel>()
            for (i in 0 until asJsonArray.size()) {
                val molecule = utilConverter.getDelegateModel(asJsonArray[i].asJsonObject)
                // margins default to true unless explicitly disabled
                if (molecule.commonPropModel.useHorizontalMargins != false) {
                    molecule.commonPropModel.useHorizontalMargins = true
                }
                if (molecule.commonPropModel.useVerticalMargins != false) {
                    molecule.commonPropModel.useVerticalMargins = true
                }
                items.add(molecule)
            }
            model.molecules = items
        }
        if (jsonObject.has("molecule")) {
            model.molecule =
                utilConverter.getMoleculeDirect(jsonObject.getAsJsonObject("molecule"))
        }
        return model
    }
}
