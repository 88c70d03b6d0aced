/*
 * Converts the API-request transfer object into its model, building on the base converter, which
 * gets its instance from getModel(). The nested action goes through FTOpenPageActionConverter and
 * name is copied as is. The cache flags are copied only when present, so absent flags keep the
 * model's false defaults.
 */
package com.pelvatix.fintech.atomic.clientparams.apirequest

import com.pelvatix.fintech.atomic.converters.actions.FTOpenPageActionConverter
import com.pelvatix.fintech.atomic.models.actions.FTOpenPageActionModel
import com.cybemex.hss.myverizon.atomic.assemblers.BaseClientParameterConverter

class APIRequestClientParameterConverter: BaseClientParameterConverter<APIRequestClientParameter, APIRequestClientParameterModel>() {
    override fun convert(transferObject: APIRequestClientParameter?) = super.convert(transferObject).apply {
        transferObject?.also {
            this.action = it.action?.let {
                // The cast expects the open-page converter to return an FTOpenPageActionModel; a
                // null action leaves the model's action null.
                FTOpenPageActionConverter().convert(it) as FTOpenPageActionModel?
            }
            this.name = it.name
            it.useCache?.let {
                this.useCache =it
            }
            it.usePersistentCache?.let {
                this.usePersistentCache =it
            }
        }
    }

    override fun getModel() = APIRequestClientParameterModel()
}
