/*
 * Extends the rounded-image list row model with an optional checkbox atom, and takes part in form
 * validation through that checkbox. On parceling it writes the parent's fields first and the
 * checkbox last. The Parcel constructor reads them back in the same order, after the superclass
 * constructor has read its own values. Children, equality and hash all start from the parent's
 * results and add the checkbox. Form registration is passed straight to the checkbox when one is
 * set.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgModel
import com.cybemex.hss.myverizon.atomic.models.atoms.CheckboxAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer
import org.apache.commons.lang3.builder.ToStringBuilder

open class FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeModel : FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel,
    FormFieldContainer {

    /**
     * Optional; when null, the model adds no child and registers nothing with a validator.
     */
    var checkboxAtom: CheckboxAtomModel? = null

    @JvmOverloads
    constructor(
        image: FTBadgeImageWithRoundBgModel? = null,
        headlineBody: HeadlineBodyMoleculeModel? = null,
        rightLabel: LabelAtomModel? = null
    ) : super() {

    }

    /**
     * super(parcel) must run first so the read position sits past the parent's fields, because the
     * checkbox is the last value writeToParcel writes.
     */
    constructor(parcel: Parcel) : super(parcel) {
        checkboxAtom = parcel.readParcelable(CheckboxAtomModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(checkboxAtom, flags)
    }

    /**
     * The parent builds a new list of roundImage, headlineBody and tag, skipping nulls, so a
     * present checkbox always ends up as the last child.
     */
    override fun getChildren(): MutableList<BaseModel> {
        val children: MutableList<BaseModel> = super.getChildren()
        checkboxAtom?.also {
            children.add(it)
        }

        return children
    }

    /**
     * Registration goes only through the checkbox, so with no checkbox this call does nothing.
     */
    override fun registerField(formValidator: AtomicFormValidator) {
        checkboxAtom?.registerField(formValidator)
    }

    override fun unregisterField(formValidator: AtomicFormValidator) {
        checkboxAtom?.unregisterField(formValidator)
    }

    override fun getFields(): ArrayList<FormField> {
        // The list holds a null entry when no checkbox is set.
        @Suppress("UNCHECKED_CAST")
        return arrayListOf(checkboxAtom) as ArrayList<FormField>
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Requires the exact same runtime class, so a parent-class instance never equals this
     * subclass; then the parent's fields are checked before the checkbox.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeModel

        if (checkboxAtom != other.checkboxAtom) return false

        return true
    }

    /**
     * Folds the checkbox hash, or 0 when it is null, into the parent's hash with the 31
     * multiplier, covering the same fields equals compares.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (checkboxAtom?.hashCode() ?: 0)
        return result
    }

    /**
     * Android looks up this object by the name CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    companion object CREATOR :
        Parcelable.Creator<FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeModel> {
        override fun createFromParcel(parcel: Parcel):
                FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeModel {
            return FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeModel(
                parcel
            )
        }

        override fun newArray(size: Int):
                Array<FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
