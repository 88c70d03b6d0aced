/*
 * Builds a push left/right model from both the raw JSON and the parsed transfer object. The left
 * and right child molecules and the spacing are resolved from JSON through a
 * DynamicMoleculeConverterUtil held by this converter. The alignments and soft width are mapped by
 * name to FTVerticalAlignment and FTSide constants. The children are filled in only by
 * getFTPushLeftRightMoleculeModel, not by convert.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.google.gson.JsonObject
import com.pelvatix.fintech.atomic.models.molecules.FTPushLeftRightMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTPushLeftRightMolecule
import com.pelvatix.fintech.atomic.utils.FTSide
import com.pelvatix.fintech.atomic.utils.FTVerticalAlignment
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DynamicMoleculeConverterUtil

open class FTPushLeftRightMoleculeConverter: BaseAtomicConverter<FTPushLeftRightMolecule, FTPushLeftRightMoleculeModel>() {
    private val utilConverter: DynamicMoleculeConverterUtil = DynamicMoleculeConverterUtil()

    override fun getModel(): FTPushLeftRightMoleculeModel {
        return FTPushLeftRightMoleculeModel()
    }

    fun getFTPushLeftRightMoleculeModel(jsonObject: JsonObject, transferObject: FTPushLeftRightMolecule?): FTPushLeftRightMoleculeModel {
        val model = super.convert(transferObject)
        // A missing key leaves the corresponding child unset.
        if (jsonObject.has("leftMolecule")) {
            model.leftMolecule = utilConverter.getMoleculeDirect(jsonObject.getAsJsonObject("leftMolecule"))
        }
        if (jsonObject.has("rightMolecule")) {
            model.rightMolecule = utilConverter.getMoleculeDirect(jsonObject.getAsJsonObject("rightMolecule"))
        }

        model.spacing = utilConverter.getSpacing(jsonObject)?.toFloat()
        if (transferObject != null) {
            // valueOf needs the exact constant name; a name with no matching constant throws
            // IllegalArgumentException.
            model.leftVerticalAlignment = FTVerticalAlignment.valueOf(transferObject.leftVerticalAlignment)
            model.rightVerticalAlignment = FTVerticalAlignment.valueOf(transferObject.rightVerticalAlignment)
            model.softWidth = FTSide.valueOf(transferObject.softWidth)
        }
        return  model
    }
}
