/*
 * Holds the data for a molecule that pairs a headline-and-body block with a button, plus an
 * integer gap between them that defaults to 16. writeToParcel emits parent state, then the block,
 * the button and the gap, and the parcel constructor reads them back in that order. As a form
 * action container, it exposes the button as its action and forwards validator registration to it.
 * getChildren lists only the non-null block and button.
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

open class HeadlineBodyButtonMoleculeModel : BaseModel, FormActionContainer, MoleculeContainer {

    var headlineBody: HeadlineBodyMoleculeModel? = null
    var button: ButtonAtomModel? = null
    var buttonHeadlinePadding: Int = 16

    @JvmOverloads
    constructor(
        headlineBody: HeadlineBodyMoleculeModel? = null,
        button: ButtonAtomModel? = null,
        buttonHeadlinePadding: Int = 16
    ) : super() {
        this.headlineBody = headlineBody
        this.button = button
        this.buttonHeadlinePadding = buttonHeadlinePadding
    }

    /**
     * readInt must follow the two readParcelable calls because writeToParcel writes the padding
     * last. Reordering either side shifts every later value.
     */
    constructor(parcel: Parcel) : super(parcel) {
        headlineBody = parcel.readParcelable<HeadlineBodyMoleculeModel>(HeadlineBodyMoleculeModel::class.java.classLoader)
        button = parcel.readParcelable<ButtonAtomModel>(ButtonAtomModel::class.java.classLoader)
        buttonHeadlinePadding = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(headlineBody, flags)
        parcel.writeParcelable(button, flags)
        parcel.writeInt(buttonHeadlinePadding)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is check accepts subclasses. After it, other is smart-cast, so its fields can be
        // read directly.
        if (other !is HeadlineBodyButtonMoleculeModel) return false
        if (!super.equals(other)) return false

        if (headlineBody != other.headlineBody) return false
        if (button != other.button) return false
        if (buttonHeadlinePadding != other.buttonHeadlinePadding) return false

        return true
    }

    // The list holds the button even when it is null.
    @Suppress("UNCHECKED_CAST")
    override fun getAction(): ArrayList<FormAction> {
        return arrayListOf<FormAction?>(button) as ArrayList<FormAction>
    }

    /**
     * Builds a fresh list instead of extending a parent's children. It holds at most two entries
     * and omits whichever of headlineBody and button is null.
     */
    override fun getChildren(): List<BaseModel> {
        val children = mutableListOf<BaseModel>()
        headlineBody?.also { children.add(it) }
        button?.also { children.add(it) }

        return children
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (headlineBody?.hashCode() ?: 0)
        result = 31 * result + (button?.hashCode() ?: 0)
        result = 31 * result + buttonHeadlinePadding
        return result
    }

    /**
     * Only the button registers with the validator. Nothing happens when button is null, and
     * headlineBody is never registered here.
     */
    override fun registerAction(formValidator: AtomicFormValidator) {
        button?.registerAction(formValidator)
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    companion object CREATOR : Parcelable.Creator<HeadlineBodyButtonMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): HeadlineBodyButtonMoleculeModel {
            return HeadlineBodyButtonMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<HeadlineBodyButtonMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
