/*
 * Assembles a file-picker model out of four child models, each produced by a freshly created
 * converter. The browse control goes through the button converter, the file name and password
 * through the edit-text converter, and the source through the drop-down converter. A null input
 * returns the base model with none of these children set.
 */
package com.pelvatix.neon.converters.molecules

import com.pelvatix.fintech.atomic.converters.atoms.FTDropDownAtomConverter
import com.pelvatix.fintech.atomic.converters.atoms.FTEditTextAtomConverter
import com.pelvatix.neon.models.molecules.BrowseFileSelectViewMoleculeModel
import com.pelvatix.neon.transformobjects.molecules.BrowseFileSelectViewMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

/**
 * A class that converts response to a BrowseFileSelectViewMoleculeModel
 */
class BrowseFileSelectViewMoleculeConverter : BaseAtomicConverter<BrowseFileSelectViewMolecule, BrowseFileSelectViewMoleculeModel>() {

    override fun convert(`object`: BrowseFileSelectViewMolecule?): BrowseFileSelectViewMoleculeModel {
        val model = super.convert(`object`) as BrowseFileSelectViewMoleculeModel
        `object`?.let {transferObject ->
            model.browseButton = ButtonAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom, com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel>().convert(transferObject.browse)
            model.fileNameSetter = FTEditTextAtomConverter().convert(transferObject.file)
            model.fileDropDown = FTDropDownAtomConverter().convert(transferObject.source)
            // The password field is converted as an edit text even though its model field is named
            // passwordButton.
            model.passwordButton=FTEditTextAtomConverter().convert(transferObject.password)
        }
        return model
    }

    override fun getModel(): BrowseFileSelectViewMoleculeModel =  BrowseFileSelectViewMoleculeModel()
}
