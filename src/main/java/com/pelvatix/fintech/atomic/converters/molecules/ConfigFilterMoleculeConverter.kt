/*
 * Converts a ConfigFilterMolecule into its model by converting each filter item with the nested
 * ConfigFilterItemConverter, which reuses the checkbox conversion and adds filter-specific fields.
 * The nested getModel returns a ConfigFilterItemModel so that the checkbox base fills that
 * subclass, which the cast in its convert relies on.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.ConfigFilterItemModel
import com.pelvatix.fintech.atomic.models.molecules.ConfigFilterItemType
import com.pelvatix.fintech.atomic.models.molecules.ConfigFilterMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.ConfigFilterItem
import com.pelvatix.fintech.atomic.transformobjects.molecules.ConfigFilterMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.CheckboxAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.CheckboxAtomModel

/**
 * A Converter to extract [ConfigFilterMoleculeModel] object from [ConfigFilterMolecule]
 */
class ConfigFilterMoleculeConverter : BaseAtomicConverter<ConfigFilterMolecule, ConfigFilterMoleculeModel>() {

    /**
     * A [Model] class to populate view.
     */
    override fun getModel() = ConfigFilterMoleculeModel()

    /**
     * It will transform [ConfigFilterMolecule] to [ConfigFilterMoleculeModel]
     */
    override fun convert(transferObject: ConfigFilterMolecule?) = super.convert(transferObject).apply {
        if (transferObject == null)
            return@apply

        //filterItems
        transferObject.filterItems?.let {
            // One converter serves every item; a null filterItems list leaves filterItems unset,
            // while an empty one gives an empty list.
            val converter = ConfigFilterItemConverter()
            filterItems = it.map {
                converter.convert(it)
            }
        }
    }

    /**
     * A [CheckboxAtomConverter] converter Class
     */
    inner class ConfigFilterItemConverter : CheckboxAtomConverter() {

        override fun getModel(): CheckboxAtomModel = ConfigFilterItemModel()

        /**
         * It will transform [ConfigFilterItem] to [ConfigFilterItemModel]
         */
        fun convert(transferObject: ConfigFilterItem?) = (super.convert(transferObject) as ConfigFilterItemModel).apply {
            // Past this check, type must be non-null and match a ConfigFilterItemType constant
            // name exactly, or the conversion throws.
            if (transferObject == null)
                return@apply

            //type
            type = ConfigFilterItemType.valueOf(transferObject.type!!)

            //text
            text = transferObject.text

            //parentFieldKey
            parentFieldKey = transferObject.parentFieldKey
        }
    }
}
