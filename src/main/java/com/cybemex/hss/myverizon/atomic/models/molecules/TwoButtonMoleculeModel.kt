/*
 * Models a pair of buttons, primary and secondary, either of which may be absent, as a node that
 * can be compared, hashed, written to an Android Parcel and rebuilt from one. writeToParcel puts
 * the base state first and then each button in turn, and the Parcel constructor reads them back in
 * that same order. For form validation, getAction hands over both slots with nulls included, while
 * registerAction and getChildren only touch buttons that are present.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormAction
import com.cybemex.hss.myverizon.atomic.views.validation.FormActionContainer

import org.apache.commons.lang3.builder.ToStringBuilder

open class TwoButtonMoleculeModel : BaseModel, FormActionContainer, MoleculeContainer {
    var primaryButton: ButtonAtomModel? = null
    var secondaryButton: ButtonAtomModel? = null

    /**
     * Generates Java overloads taking zero, one or two buttons, and any omitted button stays null.
     */
    @JvmOverloads
    constructor(primaryButton: ButtonAtomModel? = null, secondaryButton: ButtonAtomModel? = null) : super() {
        this.primaryButton = primaryButton
        this.secondaryButton = secondaryButton
    }

    /**
     * Reads must follow writeToParcel's order: base state, then primary, then secondary. Swapping
     * the two reads would silently exchange the buttons.
     */
    constructor(parcel: Parcel) : super(parcel) {
        primaryButton = parcel.readParcelable(ButtonAtomModel::class.java.classLoader)
        secondaryButton = parcel.readParcelable(ButtonAtomModel::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes, so a subclass instance never equals a plain
        // TwoButtonMoleculeModel, even when the buttons match.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as TwoButtonMoleculeModel

        if (primaryButton != other.primaryButton) return false
        if (secondaryButton != other.secondaryButton) return false

        return true
    }

    /**
     * Always returns two entries, primary then secondary, and keeps null in place for a missing
     * button, unlike getChildren.
     */
    override fun getAction() = arrayListOf<FormAction?>(primaryButton, secondaryButton)

    override fun getChildren(): MutableList<BaseModel> {
        val children = mutableListOf<BaseModel>()
        primaryButton?.let { children += it }
        secondaryButton?.let { children += it }
        return children
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null button adds 0, so with both buttons absent the result is 961 times the base hash.
        result = 31 * result + (primaryButton?.hashCode() ?: 0)
        result = 31 * result + (secondaryButton?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun registerAction(formValidator: AtomicFormValidator) {
        primaryButton?.registerAction(formValidator)
        secondaryButton?.registerAction(formValidator)
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(primaryButton, flags)
        parcel.writeParcelable(secondaryButton, flags)
    }

    companion object CREATOR : Parcelable.Creator<TwoButtonMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): TwoButtonMoleculeModel {
            return TwoButtonMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<TwoButtonMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
