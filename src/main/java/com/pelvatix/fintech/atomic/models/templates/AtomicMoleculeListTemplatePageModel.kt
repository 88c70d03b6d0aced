/*
 * Holds a page model that carries a ListTemplateModel on top of the base page fields, and moves it
 * through a Parcel. The base class writes and reads its own fields first, and this class appends
 * the list template after them, so the parcel constructor must read in the same order that
 * writeToParcel writes. Callers reach the template through getTemplateModel, which the subclasses
 * here override to return the same field.
 */
package com.pelvatix.fintech.atomic.models.templates

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NavigationBarMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.templates.ListTemplateModel

/**
 * AtomicMoleculeListTemplatePageModel
 * Used to pass template model to List Template Modal
 * **/
open  class AtomicMoleculeListTemplatePageModel:AtomicBasePageModel{
    /**
     * Stays null after the no-argument constructor until it is set by hand; the full constructor
     * and the parcel constructor fill it.
     */
    var listTemplate:ListTemplateModel?=null
    constructor():super(){}

    constructor(
        listTemplateModel: ListTemplateModel,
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
        this.listTemplate=listTemplateModel
    }
    constructor(parcel: Parcel) : super(parcel) {
        // Read only after super(parcel) has consumed the base fields, because writeToParcel writes
        // the base data before this value; a null that was written comes back as null.
        listTemplate = parcel.readParcelable(ListTemplateModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Written last, so any field added later must go after it here and after it in the parcel
        // constructor.
        parcel.writeParcelable(listTemplate, flags)
    }
    /**
     * Exposes the stored list template to code that only knows the base page type.
     */
    override fun getTemplateModel(): ListTemplateModel? {
        return listTemplate
    }
    companion object CREATOR : Parcelable.Creator<AtomicMoleculeListTemplatePageModel> {
        override fun createFromParcel(parcel: Parcel): AtomicMoleculeListTemplatePageModel {
            return AtomicMoleculeListTemplatePageModel(parcel)
        }

        override fun newArray(size: Int): Array<AtomicMoleculeListTemplatePageModel?> {
            return arrayOfNulls(size)
        }
    }
}
