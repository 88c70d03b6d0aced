/*
 * Converts a HeaderWithBtnMolecule by delegating each of its three parts: the header goes to
 * HeaderMoleculeConverter, the line to LineAtomConverter, and twoButtonView to
 * TwoButtonMoleculeConverter, which fills buttonsViewContainer.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LineAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderWithBtnMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeaderWithBtnMolecule

@Deprecated("HeaderMoleculeModel/HeaderMoleculeConverter No longer used")
class HeaderWithBtnMoleculeConverter : BaseAtomicConverter<HeaderWithBtnMolecule, HeaderWithBtnMoleculeModel>() {
    override fun getModel() = HeaderWithBtnMoleculeModel()

    override fun convert(transferObject: HeaderWithBtnMolecule?): HeaderWithBtnMoleculeModel {
        val model = super.convert(transferObject)
        // Inside apply, header, line and twoButtonView are read from the transfer object. A null
        // transfer object leaves all three model fields as the base conversion set them.
        transferObject?.apply {
            model.standardHeader = HeaderMoleculeConverter().convert(header)
            model.line = LineAtomConverter().convert(line)
            model.buttonsViewContainer = TwoButtonMoleculeConverter().convert(twoButtonView)
        }
        return model
    }
}
