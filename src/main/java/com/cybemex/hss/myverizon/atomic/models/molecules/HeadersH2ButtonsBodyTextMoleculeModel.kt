/*
 * Holds the data for a header molecule made of a headline-and-body block plus a pair of buttons,
 * on top of the fields kept by HeaderBaseMoleculeModel. Instances are built either directly, with
 * 24f default paddings, or from a Parcel that must hold the parent's fields followed by the two
 * children in the order writeToParcel writes them. getChildren exposes the set children to code
 * that walks the model tree, and form actions are taken from the buttons model.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormAction
import com.cybemex.hss.myverizon.atomic.views.validation.FormActionContainer

import org.apache.commons.lang3.builder.ToStringBuilder

open class HeadersH2ButtonsBodyTextMoleculeModel : HeaderBaseMoleculeModel {
    var headlineBody: HeadlineBodyMoleculeModel? = null
    var buttons: TwoButtonMoleculeModel? = null

    /**
     * Reads in the same order writeToParcel writes: parent fields, then headlineBody, then
     * buttons; swapping any step would hand the wrong bytes to each reader.
     */
    constructor(parcel: Parcel) : super(parcel) {
        this.headlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        this.buttons = parcel.readParcelable(TwoButtonMoleculeModel::class.java.classLoader)
    }
    
    @JvmOverloads
    constructor(
        headlineBody: HeadlineBodyMoleculeModel? = null,
        buttons: TwoButtonMoleculeModel? = null,
        topPadding: Float = 24f,
        bottomPadding: Float = 24f
    ) {
        this.headlineBody = headlineBody
        this.buttons = buttons
        this.topPadding = topPadding
        this.bottomPadding = bottomPadding
    }

    override fun getChildren(): MutableList<BaseModel> {
        val children = super.getChildren()
        // Children are appended after the parent's list, so with both fields null the parent's
        // list comes back unchanged.
        headlineBody?.let { children.add(it) }
        buttons?.let { children.add(it) }
        return children
    }
	
	override fun getAction(): ArrayList<FormAction> {
        return (buttons as FormActionContainer).getAction()
    }

	/**
	 * Nothing is registered when buttons is null.
	 */
	override fun registerAction(formValidator: AtomicFormValidator) {
	    buttons?.registerAction(formValidator)
    }
	
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(headlineBody, flags)
        parcel.writeParcelable(buttons, flags)
    }

    companion object CREATOR :
        Parcelable.Creator<HeadersH2ButtonsBodyTextMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): HeadersH2ButtonsBodyTextMoleculeModel {
            return HeadersH2ButtonsBodyTextMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<HeadersH2ButtonsBodyTextMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
