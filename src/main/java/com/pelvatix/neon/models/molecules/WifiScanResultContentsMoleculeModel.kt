/*
 * Holds a model made of a top-bottom label molecule with an image button, two button atoms and a
 * bottom label, and carries it across process boundaries as a Parcelable. Fields are set through
 * the overloaded constructor or restored by the Parcel constructor in the order that writeToParcel
 * writes them. getChildren exposes all four fields when non-null, while getAction and
 * registerAction involve only the two buttons, so bottomLink never reaches the form validator from
 * this class. equals and hashCode combine the base model state with all four fields.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.models.molecules.FTTopBottomLabelTopRightImageButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormAction
import com.cybemex.hss.myverizon.atomic.views.validation.FormActionContainer

import org.apache.commons.lang3.builder.ToStringBuilder

public class WifiScanResultContentsMoleculeModel : BaseModel, MoleculeContainer, FormActionContainer {

    var topBottomLabelTopRightImageButton: FTTopBottomLabelTopRightImageButtonMoleculeModel? = null
    var buttonOne: ButtonAtomModel? = null
    var buttonTwo: ButtonAtomModel? = null
    var bottomLink: LabelAtomModel? = null

    @JvmOverloads
    constructor(
        topBottomLabelTopRightImageButton: FTTopBottomLabelTopRightImageButtonMoleculeModel? = null,
        buttonOne: ButtonAtomModel? = null,
        buttonTwo: ButtonAtomModel? = null,
        bottomLink: LabelAtomModel? = null
    ) : super() {
        this.topBottomLabelTopRightImageButton = topBottomLabelTopRightImageButton
        this.buttonOne = buttonOne
        this.buttonTwo = buttonTwo
        this.bottomLink = bottomLink
    }

    /**
     * Reads base state through super(parcel), then each field in the order writeToParcel wrote it;
     * both buttons use ButtonAtomModel's class loader, and a null that was written reads back as
     * null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        topBottomLabelTopRightImageButton = parcel.readParcelable(
            FTTopBottomLabelTopRightImageButtonMoleculeModel::class.java.classLoader
        )
        buttonOne = parcel.readParcelable(
            ButtonAtomModel::class.java.classLoader
        )
        buttonTwo = parcel.readParcelable(
            ButtonAtomModel::class.java.classLoader
        )
        bottomLink = parcel.readParcelable(
            LabelAtomModel::class.java.classLoader
        )
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [writeToParcel], the
     * return value of this method must include the
     * [Parcelable.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param parcel The Parcel in which the object should be written.
     * @param flags  Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Base state must be written before the fields, and the order
        // topBottomLabelTopRightImageButton, buttonOne, buttonTwo, bottomLink must match the
        // Parcel constructor, or reads will land in the wrong fields.
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(topBottomLabelTopRightImageButton, flags)
        parcel.writeParcelable(buttonOne, flags)
        parcel.writeParcelable(buttonTwo, flags)
        parcel.writeParcelable(bottomLink, flags)
    }

    /**
     * Collects non-null fields in declaration order; for example, with only buttonTwo and
     * bottomLink set it returns [buttonTwo, bottomLink].
     */
    override fun getChildren(): List<BaseModel>
        {
            return mutableListOf<BaseModel>().apply {
                topBottomLabelTopRightImageButton?.let {add(it)}
                buttonOne?.let {add(it)}
                buttonTwo?.let { add(it) }
                bottomLink?.let { add(it) }
            }
        }

    /**
     * Builds a new list on each call holding whichever buttons are non-null, buttonOne before
     * buttonTwo, and an empty list when neither is set; unlike getChildren, it leaves out
     * bottomLink.
     */
    override fun getAction(): ArrayList<FormAction> =
        arrayListOf<FormAction>().apply {
            buttonOne?.let { add(it) }
            buttonTwo?.let { add(it) }
        }

    /**
     * Each non-null button registers itself with the validator, buttonOne before buttonTwo, and a
     * null button is skipped.
     */
    override fun registerAction(formValidator: AtomicFormValidator) {
        buttonOne?.let { it.registerAction(formValidator) }
        buttonTwo?.let { it.registerAction(formValidator) }
    }
    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    /**
     * Equal only when the other object is this class, the base model compares equal, and all four
     * fields match under null-safe ==.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WifiScanResultContentsMoleculeModel) return false
        if (!super.equals(other)) return false

        if (topBottomLabelTopRightImageButton != other.topBottomLabelTopRightImageButton) return false
        if (buttonOne != other.buttonOne) return false
        if (buttonTwo != other.buttonTwo) return false
        if (bottomLink != other.bottomLink) return false

        return true
    }

    /**
     * Covers the same fields as equals, and a null field adds 0; for example, with a base hash h
     * and all four fields null, the result is h × 31⁴ = h × 923521.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (topBottomLabelTopRightImageButton?.hashCode() ?: 0)
        result = 31 * result + (buttonOne?.hashCode() ?: 0)
        result = 31 * result + (buttonTwo?.hashCode() ?: 0)
        result = 31 * result + (bottomLink?.hashCode() ?: 0)
        return result
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcel looks up
     * when recreating this class.
     */
    companion object CREATOR : Parcelable.Creator<WifiScanResultContentsMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): WifiScanResultContentsMoleculeModel {
            return WifiScanResultContentsMoleculeModel(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, ready for Parcel to fill.
         */
        override fun newArray(size: Int): Array<WifiScanResultContentsMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
