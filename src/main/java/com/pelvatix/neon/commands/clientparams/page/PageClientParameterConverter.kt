package com.pelvatix.neon.commands.clientparams.page

import com.cybemex.hss.myverizon.atomic.assemblers.BaseClientParameterConverter

/**
 * PageClientParameterConverter extends the BaseClientParameterConverter class
 * to convert between PageClientParameter and PageClientParameterModel.
 */
class PageClientParameterConverter : BaseClientParameterConverter<PageClientParameter, PageClientParameterModel>() {

    override fun getModel(): PageClientParameterModel {
        return PageClientParameterModel()
    }

    /**
     * Converts the provided PageClientParameter transfer object into a PageClientParameterModel.
     *
     * @param transferObject The PageClientParameter transfer object to convert.
     *
     * @return The converted PageClientParameterModel.
     */
    override fun convert(transferObject: PageClientParameter?): PageClientParameterModel {
        // The base converter builds the model through getModel, so it is already a
        // PageClientParameterModel here.
        val pageClientParameterModel = super.convert(transferObject)
        // A null transfer object leaves name null and topTab false, the model defaults.
        transferObject?.apply {
            pageClientParameterModel.topTab = topTab
            pageClientParameterModel.name = name
        }
        return pageClientParameterModel
    }
}
