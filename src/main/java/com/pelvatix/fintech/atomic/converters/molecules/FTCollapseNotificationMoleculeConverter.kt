/*
 * Extends the notification converter for a collapsible notification: getModel supplies the
 * collapse model, the parent conversion fills the shared notification fields, and this override
 * adds line settings, an expandable nested molecule and fallback surface and style values. The
 * DynamicMoleculeConverterUtil held in a field supplies the nested molecule's name so
 * MoleculeModelFactory can build it.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTCollapseNotificationMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTCollapseNotificationMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTNotificationMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DynamicMoleculeConverterUtil
import com.cybemex.vds.utils.NotificationSurface
import com.cybemex.vds.utils.NotificationType

class FTCollapseNotificationMoleculeConverter: FTNotificationMoleculeConverter() {

    private val dynamicConverter = DynamicMoleculeConverterUtil()

    override fun getModel(): FTCollapseNotificationMoleculeModel {
        return FTCollapseNotificationMoleculeModel()
    }

    override fun convert(jsonObject: FTNotificationMolecule?): FTCollapseNotificationMoleculeModel {
        // The model cast holds when the parent conversion builds its model through this getModel;
        // the input is likewise cast to the collapse molecule before its fields are read.
        val model = super.convert(jsonObject) as FTCollapseNotificationMoleculeModel
        (jsonObject as FTCollapseNotificationMolecule).let {
            model.lineColor = it.lineColor
            // lineOnExpand and expandMolecule are set only when present, whereas lineColor is
            // copied even when null.
            it.lineOnExpand?.let { lineOnExpand ->
                model.lineOnExpand = lineOnExpand
            }
            it.expandMolecule?.let { expandMolecule ->
                model.expandMolecule =
                    MoleculeModelFactory.getMoleculeModel(dynamicConverter.getMoleculeName(expandMolecule), expandMolecule)
            }
            // These defaults run after the parent conversion, so a light surface and a warning
            // style apply only when it left those values null or empty.
            if(model.surface.isNullOrEmpty()) model.surface = NotificationSurface.light.toString()
            if(model.style.isNullOrEmpty()) model.style = NotificationType.warning.toString()
        }

        return model
    }
}
