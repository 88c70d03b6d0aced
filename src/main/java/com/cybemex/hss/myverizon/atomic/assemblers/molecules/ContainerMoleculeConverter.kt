/*
 * Generic converter for container-style molecules; subclasses choose the transfer type T and the
 * model type M. convert copies margins, alignments and paddings only when the transfer object
 * carries them, so model defaults survive null fields. getContainerModel parses raw JSON into a
 * ContainerMolecule, converts it, and then attaches the single inner molecule that
 * DynamicMoleculeConverterUtil resolves from the same JSON.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DynamicMoleculeConverterUtil
import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.models.molecules.ContainerMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ContainerMolecule
import java.util.Locale

open class ContainerMoleculeConverter<T : ContainerMolecule, M : ContainerMoleculeModel> : BaseAtomicConverter<T, M>() {
    override fun convert(transferObject: T?): M {
        // Casting to ContainerMoleculeModel lets the shared fields be set whatever M is; the same
        // object is cast back to M on return.
        val model = super.convert(transferObject) as ContainerMoleculeModel
        transferObject?.let {
            if (it.useHorizontalMargins != null) {
                model.useHorizontalMargins = it.useHorizontalMargins!!
            }
            if (it.useVerticalMargins != null) {
                model.useVerticalMargins = it.useVerticalMargins!!
            }
            // Text that names no Alignment constant makes valueOf throw. The exception is
            // swallowed, so the model keeps its previous horizontal alignment, and conversion goes
            // on with the vertical alignment and paddings.
            try {
                if (it.horizontalAlignment != null) {
                    model.horizontalAlignment = Alignment.valueOf(it.horizontalAlignment!!.uppercase(Locale.US))
                }
            } catch (e: Exception) {
            }
            try {
                if (it.verticalAlignment != null) {
                    model.verticalAlignment = Alignment.valueOf(it.verticalAlignment!!.uppercase(Locale.US))
                }
            } catch (e: Exception) {
            }
            // Each padding is overwritten only when present; a null leaves the model's default
            // padding in place.
            if (it.topPadding != null) {
                model.topPadding = it.topPadding!!
            }
            if (it.bottomPadding != null) {
                model.bottomPadding = it.bottomPadding!!
            }
            if (it.leftPadding != null) {
                model.leftPadding = it.leftPadding!!
            }
            if (it.rightPadding != null) {
                model.rightPadding = it.rightPadding!!
            }
        }
        return model as M
    }

    override fun getModel(): M {
        // The cast to M is unchecked. A subclass with a narrower M must override getModel, or the
        // mismatch shows up only where the value is used as M.
        return ContainerMoleculeModel() as M
    }

    val utilConverter = DynamicMoleculeConverterUtil()

    open fun getContainerModel(jsonObject: JsonObject): ContainerMoleculeModel {
        val container = MoleculeModelFactory.GSON.fromJson(jsonObject, ContainerMolecule::class.java)
        val model = convert(container as T)
        // The inner molecule is attached after convert, so it is built from the raw JSON rather
        // than from the transfer object.
        model.molecule = utilConverter.getMolecule(jsonObject)

        return model
    }
}
