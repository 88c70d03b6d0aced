/*
 * Page model that carries a StackTemplateModel beside the base page fields and moves it through a
 * Parcel. The full constructor passes the shared fields to AtomicBasePageModel and keeps the stack
 * template. writeToParcel appends the template after the base data, and the parcel constructor
 * reads it back in that order.
 */
package com.pelvatix.fintech.atomic.models.templates

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NavigationBarMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.templates.StackTemplateModel
import com.cybemex.hss.myverizon.atomic.models.templates.ThreeLayerTemplateModel

/**
 * AtomicMoleculeStackPageModel
 * Used to pass template model to Stack Template Modal
 * **/
open class AtomicMoleculeStackPageModel :AtomicBasePageModel {
    /**
     * Null after the no-argument constructor until a caller sets it.
     */
    var stackTemplateModel:StackTemplateModel?=null
    constructor():super(){}
    constructor(
        stackTemplateModel: StackTemplateModel,
        pageType:String?,
        template:String?,
        pageHeader:String?,
        presentationStyle:String?,
        analyticsData:Map<String,String>?,
        isCache:Boolean?,
        navBar: NavigationBarMoleculeModel
    ) : super(pageType,
        template,
        pageHeader,
        presentationStyle,
        analyticsData,
        isCache,
        navBar) {
        this.stackTemplateModel=stackTemplateModel
    }
    constructor(parcel: Parcel) : super(parcel) {
        // Read after the base fields to mirror writeToParcel; the ThreeLayerTemplateModel class
        // loader is used to load the parcelled template class.
        stackTemplateModel = parcel.readParcelable(ThreeLayerTemplateModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Appended after the base data, which is the position the parcel constructor reads from.
        parcel.writeParcelable(stackTemplateModel, flags)
    }
    companion object CREATOR : Parcelable.Creator<AtomicMoleculeStackPageModel> {
        override fun createFromParcel(parcel: Parcel): AtomicMoleculeStackPageModel {
            return AtomicMoleculeStackPageModel(
                parcel
            )
        }

        override fun newArray(size: Int): Array<AtomicMoleculeStackPageModel?> {
            return arrayOfNulls(size)
        }
    }
}
