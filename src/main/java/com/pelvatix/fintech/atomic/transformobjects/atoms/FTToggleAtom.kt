/*
 * Adds a non-null ignoreToggle flag to ToggleAtom that stays false when the JSON omits it.
 */
package com.pelvatix.fintech.atomic.transformobjects.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ToggleAtom

class FTToggleAtom : ToggleAtom() {
    @SerializedName("ignoreToggle")
    var ignoreToggle: Boolean = false
}
