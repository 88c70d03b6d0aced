package com.pelvatix.fintech.atomic.transformobjects.tabs

import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom

/**
 * Tab Molecule
 * @property title String?
 */
class TabMolecule : LabelAtom(){

    /**
     * Defaults to an empty string, but an explicit JSON null still sets it to null.
     */
    var title: String? = ""
}
