/*
 * Converts a NavigationLabelButtonAtom by taking the result of BaseNavigationButtonAtomConverter
 * and then copying the title. A null input returns that base result unchanged.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.models.atoms.NavigationLabelButtonAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.NavigationLabelButtonAtom

open class NavigationLabelButtonAtomConverter :
    BaseNavigationButtonAtomConverter<NavigationLabelButtonAtom, NavigationLabelButtonAtomModel>() {

    override fun getModel(): NavigationLabelButtonAtomModel = NavigationLabelButtonAtomModel()

    override fun convert(transferObject: NavigationLabelButtonAtom?): NavigationLabelButtonAtomModel {
        val navigationLabelButtonAtomModel = super.convert(transferObject)

        transferObject?.let {
            // The title is copied as it is, null included.
            navigationLabelButtonAtomModel.title = it.title
        }

        return navigationLabelButtonAtomModel
    }
}
