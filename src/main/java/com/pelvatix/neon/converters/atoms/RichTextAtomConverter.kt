/*
 * Turns a rich text transfer object into its model by copying its content and building an optional
 * client-parameter model from its data source. The base converter creates the model, and convert
 * then fills two fields only when the input is non-null.
 */
package com.pelvatix.neon.converters.atoms

import com.pelvatix.neon.models.atoms.RichTextAtomModel
import com.pelvatix.neon.transformobjects.atoms.RichTextAtom
import com.cybemex.hss.myverizon.atomic.assemblers.RequestedClientParametersModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.ClientParameterModel

/**
 * This is converter class responsible for converting RichTextAtom to RichTextAtomModel
 */
class RichTextAtomConverter : BaseAtomicConverter<RichTextAtom, RichTextAtomModel>() {

    override fun convert(`object`: RichTextAtom?): RichTextAtomModel {
        val model = super.convert(`object`)
        `object`?.let {transferObject ->
            model.apiContent=convertClientParamModel(transferObject)
            model.textContent = transferObject.content
        }

        return model
    }

    override fun getModel(): RichTextAtomModel = RichTextAtomModel()


    /**
     * Converting ClientParameterModel
     * @param [transferObject] RichTextAtom object
     * @return [ClientParameterModel] object
     */
    private fun convertClientParamModel(transferObject: RichTextAtom?):ClientParameterModel? {
        // Stays null unless every guard below passes.
        var ret: ClientParameterModel? = null
        transferObject?.let {
            val data = transferObject.dataSource
            data?.let {
                // The "type" string selects which client-parameter model the factory builds from
                // the whole data source object.
                if (it.has("type")) {
                    val type = it.get("type").asString
                    ret = RequestedClientParametersModelFactory.getClientParameterModel(type, data)
                    // The timeout is applied only to a non-null factory result: for example, a
                    // data source with a type and "timeout": 30 yields that model with timeout 30.
                    if (it.has("timeout") && ret != null) {
                        ret?.run {
                            this.timeout = it.get("timeout").asInt
                        }
                    }
                }
            }
        }
        return ret
    }



}
