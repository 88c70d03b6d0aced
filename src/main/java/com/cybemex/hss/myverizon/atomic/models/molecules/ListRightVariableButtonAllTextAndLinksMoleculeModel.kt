/*
 * Pairs an optional nested molecule model with an optional button model, and exposes the button
 * both to form validation and to the child tree. Only the button takes part in form handling:
 * getAction reports it, and registerAction forwards the validator to it. Parceling writes the
 * parent's state, then the molecule, then the button, which is the order the Parcel constructor
 * reads them back.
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

class ListRightVariableButtonAllTextAndLinksMoleculeModel : BaseModel, FormActionContainer,
    MoleculeContainer {
    /**
     * Always returns a one-element list whose element is null when no button is set, so callers
     * must accept a null action.
     */
    override fun getAction(): ArrayList<FormAction?> {
        return arrayListOf<FormAction?>(this.rightTinyButton)
    }

    /**
     * super(parcel) reads the parent's fields first, then the molecule and the button in
     * writeToParcel's order.
     */
    constructor(parcel: Parcel) : super(parcel) {
        eyebrowHeadlineBodyLink = parcel.readParcelable(
            EyebrowHeadlineBodyLinkMoleculeModel::class.java.classLoader
        )
        rightTinyButton = parcel.readParcelable(ButtonAtomModel::class.java.classLoader)
    }

    @JvmOverloads
    constructor(
        eyebrowHeadlineBodyLink: EyebrowHeadlineBodyLinkMoleculeModel? = null,
        rightTinyButton: ButtonAtomModel? = null,
    ) {
        this.eyebrowHeadlineBodyLink = eyebrowHeadlineBodyLink
        this.rightTinyButton = rightTinyButton
    }

    /**
     * Does nothing when no button is set; the nested molecule is not registered here.
     */
    override fun registerAction(formValidator: AtomicFormValidator) {
        this.rightTinyButton?.registerAction(formValidator)
    }

    /**
     * These initializers run before the constructor bodies, so the constructor assignments are not
     * overwritten.
     */
    var eyebrowHeadlineBodyLink: EyebrowHeadlineBodyLinkMoleculeModel? = null
    var rightTinyButton: ButtonAtomModel? = null

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime class check keeps subclass instances unequal to this one.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListRightVariableButtonAllTextAndLinksMoleculeModel

        if (eyebrowHeadlineBodyLink != other.eyebrowHeadlineBodyLink) return false
        if (rightTinyButton != other.rightTinyButton) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // With a parent hash h, no molecule and a button hash of 5, the result is 31*(31*h+0)+5 =
        // 961h+5.
        result = 31 * result + (eyebrowHeadlineBodyLink?.hashCode() ?: 0)
        result = 31 * result + (rightTinyButton?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(this.eyebrowHeadlineBodyLink, flags)
        parcel.writeParcelable(this.rightTinyButton, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Unlike getAction, this drops nulls, so the list can be empty.
     */
    override fun getChildren(): List<BaseModel> {
        return arrayListOf<BaseModel?>(
            eyebrowHeadlineBodyLink,
            rightTinyButton
        ).filterNotNull()
    }
    /**
     * Android looks up a static field named CREATOR to rebuild instances, and this companion
     * provides it.
     */
    companion object CREATOR : Parcelable.Creator<ListRightVariableButtonAllTextAndLinksMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListRightVariableButtonAllTextAndLinksMoleculeModel {
            return ListRightVariableButtonAllTextAndLinksMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListRightVariableButtonAllTextAndLinksMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
