/*
 * Acts as a form field whose value is the fieldValue of the selected box, or null when no box is
 * selected. It registers itself with the form validator directly.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import com.cybemex.hss.myverizon.atomic.models.atoms.CheckboxAtomModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

class RadioContainersMoleculeModel() : CheckboxAtomModel() {

    var boxes: List<RadioContainerMoleculeModel>? = null
    var selectedBox: RadioContainerMoleculeModel? = null

    override fun registerField(formValidator: AtomicFormValidator) {
        formValidator.registerField(this)
    }

    override fun unregisterField(formValidator: AtomicFormValidator) {
        formValidator.unregisterField(this)
    }

    override fun fieldValue(): Any? {
        return selectedBox?.fieldValue
    }

    /**
     * Writes only fieldKey followed by the boxes list; selectedBox is not parcelled.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fieldKey)
        parcel.writeList(boxes)
    }

    override fun describeContents(): Int {
        return 0
    }
}
