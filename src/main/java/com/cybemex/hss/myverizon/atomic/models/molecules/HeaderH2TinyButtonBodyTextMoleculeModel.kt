/*
 * Describes a header molecule that holds an optional headline/body molecule and an optional
 * button, on top of the state kept by HeaderBaseMoleculeModel. The superclass's children and
 * actions are collected first, and this class appends its own two parts to those lists. Equality
 * and hashing include the superclass state. Parceling writes the superclass state first, then the
 * headline/body, then the button, and the parcel constructor must read them back in that same
 * order.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormAction

import org.apache.commons.lang3.builder.ToStringBuilder

open class HeaderH2TinyButtonBodyTextMoleculeModel : HeaderBaseMoleculeModel {

    var headlineBody: HeadlineBodyMoleculeModel? = null
    var button: ButtonAtomModel? = null

    /**
     * Java callers get one overload for each trailing default, so leaving out the paddings gives
     * 24f for both the top and the bottom.
     */
    @JvmOverloads
    constructor(headlineBody: HeadlineBodyMoleculeModel? = null,
                button: ButtonAtomModel? = null,
                topPadding: Float = 24f, bottomPadding: Float = 24f) : super() {
        this.headlineBody = headlineBody
        this.button = button
        // The paddings are set after super() returns, so these values replace whatever the
        // superclass constructor set.
        this.topPadding = topPadding
        this.bottomPadding = bottomPadding
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Instances are equal only if the superclass state matches as well as the two parts
        // compared below.
        if (!super.equals(other)) return false

        other as HeaderH2TinyButtonBodyTextMoleculeModel

        if (headlineBody != other.headlineBody) return false
        if (button != other.button) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each step multiplies by 31 and a null part adds 0; with a super hash of 1, a null
        // headline/body and a null button, the result is 31 * (31 * 1 + 0) + 0 = 961.
        result = 31 * result + (headlineBody?.hashCode() ?: 0)
        result = 31 * result + (button?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun getChildren(): MutableList<BaseModel> {
        // The button and then the headline/body are appended to the superclass's list, so those
        // two come last, in that order.
        val list = super.getChildren()
        button?.let {
            list.add(it)
        }
        headlineBody?.let {
            list.add(it)
        }
        return list
    }

    override fun getAction(): ArrayList<FormAction> {
        val actions: ArrayList<FormAction> = super.getAction()
        // The button is added to the list as a form action only when one is set.
        button?.let { actions.add(it) }
        return actions
    }

    override fun registerAction(formValidator: AtomicFormValidator) {
        // Only the button is registered with the validator here; with no button this method does
        // nothing.
        button?.registerAction(formValidator)
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // A null part is written as a null marker, which the parcel constructor reads back as
        // null.
        parcel.writeParcelable(headlineBody, flags)
        parcel.writeParcelable(button, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeaderH2TinyButtonBodyTextMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): HeaderH2TinyButtonBodyTextMoleculeModel {
            return HeaderH2TinyButtonBodyTextMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<HeaderH2TinyButtonBodyTextMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }


    constructor(parcel: Parcel) : super(parcel) {
        // The reads mirror the order in writeToParcel, with the superclass fields consumed first
        // by super(parcel).
        headlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        button = parcel.readParcelable(ButtonAtomModel::class.java.classLoader)
    }

}
