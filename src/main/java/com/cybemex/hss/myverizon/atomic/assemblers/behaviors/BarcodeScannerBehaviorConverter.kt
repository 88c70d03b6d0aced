/*
 * Converts a barcode scanner behavior transfer object into its model, starting from the base
 * behavior conversion and then filling in scanner-specific fields. Each action field goes through
 * MoleculeModelFactory with the "action" type and is kept only when the result is an ActionModel.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.behaviors

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.BarcodeScannerBehaviorModel
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.BarcodeScannerBehavior

class BarcodeScannerBehaviorConverter: BaseBehaviorConverter<BarcodeScannerBehavior, BarcodeScannerBehaviorModel>() {
    override fun getModel(): BarcodeScannerBehaviorModel {
        return BarcodeScannerBehaviorModel()
    }

    override fun convert(transferObject: BarcodeScannerBehavior?): BarcodeScannerBehaviorModel {
        val behaviorModel = super.convert(transferObject)

        transferObject?.let {
            // A factory result that is not an ActionModel is stored as null rather than raising an
            // error.
            behaviorModel.onScannedItem = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.onScannedItem) as? ActionModel
            behaviorModel.onDeniedCameraPermssions = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.onDeniedCameraPermssions) as? ActionModel
            behaviorModel.onFailedToInitialize = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.onFailedToInitialize) as? ActionModel
            behaviorModel.chimeOnScan = transferObject.chimeOnScan
            behaviorModel.vibrateOnScan = transferObject.vibrateOnScan
            behaviorModel.regexValidator = transferObject.regexValidator
            // delay is written only when present, so a missing delay leaves the model's own value;
            // a delay of 2 becomes 2.0f.
            transferObject.delay?.let { delay -> behaviorModel.delay = delay.toFloat() }
            // formats is rebuilt as a new list, so a missing source list yields an empty list
            // rather than null.
            val formats = mutableListOf<String>()
            transferObject.formats?.forEach { format -> formats.add(format) }
            behaviorModel.formats = formats
            behaviorModel.previewId = transferObject.previewId
        }

        return behaviorModel

    }
}
