/*
 * Builds a HeaderWithImageMoleculeModel: convert maps the image atom, and the JSON overload of
 * getModel also resolves a nested "molecule" object through DynamicMoleculeConverterUtil. convert
 * alone never sets that nested molecule.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DynamicMoleculeConverterUtil
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderWithImageMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeaderWithImageMolecule

open class HeaderWithImageMoleculeConverter : BaseAtomicConverter<HeaderWithImageMolecule, HeaderWithImageMoleculeModel>() {
    override fun getModel() = HeaderWithImageMoleculeModel()

    /**
     * Each converter instance has one util, and every getModel call on that instance reuses it.
     */
    private val utilConverter = DynamicMoleculeConverterUtil()

    override fun convert(transferObject: HeaderWithImageMolecule?): HeaderWithImageMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.apply {
            model.image = ImageAtomConverter().convert(transferObject.image)
        }
        return model
    }

    fun getModel(jsonObject: JsonObject, transferObject: HeaderWithImageMolecule?): HeaderWithImageMoleculeModel {
        val model = convert(transferObject)
        // Without a "molecule" key, the model from convert is returned unchanged. If the key holds
        // something other than a JSON object, Gson's getAsJsonObject throws.
        if (jsonObject.has("molecule")) {
            val asJsonObject = jsonObject.getAsJsonObject("molecule")
            model.molecule = utilConverter.getMoleculeDirect(asJsonObject)
            return model
        }
        return model
    }
}
