/*
 * Generic converter for numbered-list molecules. First, the base convert fills the model from the
 * transfer object. The list is then rebuilt from the raw JSON "list" array, and numberColor is
 * copied last. UnOrderedListMoleculeConverter reuses this flow with its own model type.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.organisms

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NumberedListMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.NumberedListMolecule

open class NumberedListMoleculeConverter<T : NumberedListMolecule, M : NumberedListMoleculeModel> : BaseAtomicConverter<T, M>() {

    val utilConverter = DynamicMoleculeConverterUtil()

    open fun getModel(jsonObject: JsonObject, transferObject: T?) : M {
        // convert is virtual, so a subclass override such as UnOrderedListMoleculeConverter's adds
        // its own fields before the list is filled.
        var moleculeModel: NumberedListMoleculeModel = convert(transferObject)

        if(jsonObject.has("list")) {
            val listArray = jsonObject.getAsJsonArray("list")
            val list  = ArrayList<BaseModel>()
            // Non-object entries are skipped and null molecules are dropped. For example, [object,
            // "text", object] yields at most two models.
            for(i in 0 until listArray.size()) {
                if(listArray[i].isJsonObject) {
                    val baseModel = utilConverter.getMoleculeDirect(listArray[i].asJsonObject)
                    if (baseModel != null) {
                        list.add(baseModel)
                    }
                }
            }
            // Assigned only when "list" is present; otherwise the list keeps whatever convert
            // produced.
            moleculeModel.list = list
        }

        // This runs even when transferObject is null, and numberColor then becomes null.
        moleculeModel.numberColor = transferObject?.numberColor

        return moleculeModel as M
    }

    /**
     * The cast holds only while M is NumberedListMoleculeModel itself; subclasses with a narrower
     * M override this.
     */
    override fun getModel(): M {
        return NumberedListMoleculeModel() as M
    }

}
