/*
 * Page model for a searchable list that extends the list template page model with a delay value
 * and three search actions. The full constructor passes the list and page fields to the parent and
 * keeps the search fields. writeToParcel appends inputDelay and then the three actions after the
 * parent's data, and the parcel constructor reads them back in that order. getTemplateModel
 * returns the parent's listTemplate.
 */
package com.pelvatix.fintech.atomic.models.templates

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NavigationBarMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.templates.ListTemplateModel

open class AtomicSearchListTemplatePageModel:AtomicMoleculeListTemplatePageModel {
    constructor():super()
    constructor(
        listTemplateModel: ListTemplateModel,
        pageType: String?,
        template: String?,
        pageHeader: String?,
        presentationStyle: String?,
        analyticsData: Map<String, String>?,
        isCache: Boolean?,
        navBar: NavigationBarMoleculeModel,
        searchAction: ActionModel?,
        searchDoneAction: ActionModel?,
        searchEmptyAction: ActionModel?,
        inputDelay: Long?
    ) : super(
        listTemplateModel,
        pageType,
        template,
        pageHeader,
        presentationStyle,
        analyticsData,
        isCache,
        navBar
    )
    {
        // These assignments hold because the null initializers below run before this constructor
        // body.
        this.inputDelay=inputDelay
        this.searchAction=searchAction
        this.searchDoneAction=searchDoneAction
        this.searchEmptyAction=searchEmptyAction
    }
    constructor(parcel:Parcel):super(parcel){
        // readValue returns the boxed value that writeValue stored, and the safe cast gives null
        // when nothing was stored or the value is not a Long.
        inputDelay=parcel.readValue(Int::class.java.classLoader) as? Long
        // The three actions are read in the same order writeToParcel writes them: search, done,
        // then empty.
        searchAction=parcel.readParcelable(ActionModel::class.java.classLoader)
        searchDoneAction=parcel.readParcelable(ActionModel::class.java.classLoader)
        searchEmptyAction=parcel.readParcelable(ActionModel::class.java.classLoader)
    }
    /**
     * Declared after the constructors, but initialized to null before any constructor body runs,
     * so the constructor assignments are not overwritten.
     */
    var inputDelay:Long?=null
    /**
     * Each action stays null when the caller passes null or the parcel held null.
     */
    var searchAction:ActionModel?=null
    var searchDoneAction:ActionModel?=null
    var searchEmptyAction:ActionModel?=null

    override fun getTemplateModel(): ListTemplateModel? {
        return listTemplate
    }

    override fun describeContents(): Int {
        return 0
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Written with writeValue so that a null delay survives the round trip; the parcel
        // constructor reads it first after the parent's data.
        parcel.writeValue(inputDelay)
        parcel.writeParcelable(searchAction,flags)
        parcel.writeParcelable(searchDoneAction,flags)
        parcel.writeParcelable(searchEmptyAction,flags)
    }
    companion object CREATOR : Parcelable.Creator<AtomicSearchListTemplatePageModel> {
        override fun createFromParcel(parcel: Parcel): AtomicSearchListTemplatePageModel {
            return AtomicSearchListTemplatePageModel(
                parcel
            )
        }

        override fun newArray(size: Int): Array<AtomicSearchListTemplatePageModel?> {
            return arrayOfNulls(size)
        }
    }
}
