/*
 * Extends the navigation-button conversion to image buttons. BaseNavigationButtonAtomConverter
 * produces the model, and then the image and the hideBackImageButton flag are copied from a
 * non-null transfer object.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.models.atoms.NavigationImageButtonAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.NavigationImageButtonAtom

open class NavigationImageButtonAtomConverter : BaseNavigationButtonAtomConverter<NavigationImageButtonAtom, NavigationImageButtonAtomModel>() {

    /**
     * Returns a new NavigationImageButtonAtomModel on every call, fixing the concrete model type
     * this converter works with.
     */
    override fun getModel(): NavigationImageButtonAtomModel = NavigationImageButtonAtomModel()

    override fun convert(transferObject: NavigationImageButtonAtom?): NavigationImageButtonAtomModel {
        val buttonAtomModel = super.convert(transferObject)

        transferObject?.let {
            buttonAtomModel.image = it.image
            buttonAtomModel.hideBackImageButton = it.hideBackImageButton
        }

        return buttonAtomModel
    }
}
