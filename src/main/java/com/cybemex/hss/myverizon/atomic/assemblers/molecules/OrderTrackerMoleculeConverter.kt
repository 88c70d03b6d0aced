/*
 * Converts an order tracker by running each step through a fresh StepAtomConverter, keeping the
 * step order.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.StepAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.StepAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.OrderTrackerMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.OrderTrackerMolecule

class OrderTrackerMoleculeConverter : BaseAtomicConverter<OrderTrackerMolecule, OrderTrackerMoleculeModel>() {
    override fun convert(transferObject: OrderTrackerMolecule?): OrderTrackerMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let {
            val stepsModel = arrayListOf<StepAtomModel>()
            // A null step list still sets steps to an empty list, so once a transfer object is
            // present the model's steps are never left null by this method.
            it.stepList?.forEach {step ->
                stepsModel.add(StepAtomConverter().convert(step))
            }
            model.steps = stepsModel
        }
        return model
    }

    override fun getModel(): OrderTrackerMoleculeModel {
        return OrderTrackerMoleculeModel()
    }
}
