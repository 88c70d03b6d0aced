/*
 * Copies the rounded-corner and thickness settings from a multi-color progress bar transfer object
 * onto the model returned by the base converter. It then rebuilds the progress segments as new
 * ProgressListModel objects. When the transfer object is null, the base result is returned
 * unchanged.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.MultiColorProgressBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ProgressListModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.MultiColorProgressBarAtom

class MultiProgressBarAtomConverter :
    BaseAtomicConverter<MultiColorProgressBarAtom, MultiColorProgressBarAtomModel>() {

    override fun convert(
        transferObject: MultiColorProgressBarAtom? ): MultiColorProgressBarAtomModel {
        val newModel = super.convert(transferObject)
        transferObject?.let{
            newModel.roundedCorners = it.roundedCorners
            newModel.thickness = it.thickness

            // A null progress list leaves the model's list untouched. A non-null list replaces it,
            // even when it is empty.
            it.progressList?.let {progressList->
                val model = arrayListOf<ProgressListModel>()
                // Segments are copied by index, so order is kept: input percents 40 and 60 give
                // two models, with 40 first.
                progressList.indices.takeIf {myChecking ->
                    progressList.isNotEmpty()
                }?.forEach{ it ->
                    model.add(
                        ProgressListModel().apply {
                            this.percent = progressList[it].percent
                            this.color = progressList[it].color
                        })
                }
                newModel.progressList = model
            }
        }
        return newModel
    }

    override fun getModel(): MultiColorProgressBarAtomModel {
        return MultiColorProgressBarAtomModel()
    }
}
