/*
 * Converts a lazily loaded grouped section. After the base fields, it fills in the section's
 * action through MoleculeModelFactory and its initial-state image through ImageAtomConverter.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.actions.LoadLazySectionActionModel
import com.pelvatix.fintech.atomic.models.molecules.LazyloadGroupedSectionModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.LazyloadGroupedSection
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class LazyloadGroupedSectionConverter : BaseAtomicConverter<LazyloadGroupedSection, LazyloadGroupedSectionModel>() {
    override fun getModel(): LazyloadGroupedSectionModel {
        return LazyloadGroupedSectionModel()
    }

    override fun convert(transferObject: LazyloadGroupedSection?): LazyloadGroupedSectionModel {
        val model = super.convert(transferObject)
        // The section label lets the nested apply reach the transfer object's fields even though
        // the model has properties with the same names.
        transferObject?.apply section@{
            (model as com.pelvatix.fintech.atomic.models.molecules.LazyloadGroupedSectionModel).apply {
                // The factory resolves an action model. Any result that is not a
                // LoadLazySectionActionModel leaves action null instead of failing the cast.
                action = MoleculeModelFactory.getMoleculeModel("action",
                    transferObject = this@section.action) as? LoadLazySectionActionModel
                initialState = ImageAtomConverter().convert(this@section.initialState)
            }
        }
        return model
    }
}
