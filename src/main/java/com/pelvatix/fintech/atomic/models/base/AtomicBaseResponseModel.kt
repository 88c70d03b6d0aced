/*
 * Base response wrapper for an atomic screen: it pairs a page model with a follow-up action, a top
 * notification container, a bottom tab bar, a map of named module models and a floating button,
 * and is Parcelable. writeToParcel writes postAction, topNotificationContainerModel, bottomNav and
 * moduleMap in that order and the Parcel constructor reads them back in the same order. pageModel
 * is not part of the parcel, so an unparceled response has it null.
 */
package com.pelvatix.fintech.atomic.models.base

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.models.atoms.FABAtomModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.fintech.atomic.utils.Constants
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel

import java.util.HashMap

open class AtomicBaseResponseModel() :
    Parcelable {

    /**
     * Open so subclasses can override it with their own page model.
     */
    open var pageModel: AtomicBasePageModel? = null
     var postAction: ActionModel? = null
    var topNotificationContainerModel: TopNotificationContainerModel? = null
    var bottomNav: TabBarAtomModel? = null
    /**
     * Modules keyed by String; they cross the parcel through Constants.writeMapObject and
     * readMapObject rather than Parcel's own map methods.
     */
    var moduleMap: HashMap<String, BaseModel>? = null
    var fabAtomModel: FABAtomModel? = null
    var ftTopNotificationContainerModel: FTTopNotificationContainerModel?=null

    /**
     * This and the next two constructors set only the arguments they take; every other field keeps
     * its null default.
     */
    constructor(postAction: ActionModel?, topNotificationContainerModel: TopNotificationContainerModel?) : this() {
        this.postAction = postAction
        this.topNotificationContainerModel = topNotificationContainerModel
    }

    constructor(
        postAction: ActionModel?,
        topNotificationContainerModel: TopNotificationContainerModel?,
        bottomNav: TabBarAtomModel?
    ) : this() {
        this.postAction = postAction
        this.topNotificationContainerModel = topNotificationContainerModel
        this.bottomNav = bottomNav
    }

    constructor(
        pageModel: AtomicBasePageModel,
        postAction: ActionModel?,
        topNotificationContainerModel: TopNotificationContainerModel?,
        bottomNav: TabBarAtomModel?,
        moduleMap: HashMap<String, BaseModel>?
    ) : this() {
        this.pageModel = pageModel
        this.postAction = postAction
        this.topNotificationContainerModel = topNotificationContainerModel
        this.bottomNav = bottomNav
        this.moduleMap = moduleMap

    }

    constructor(parcel: Parcel) : this() {
        postAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        topNotificationContainerModel =
            parcel.readParcelable(TopNotificationContainerModel::class.java.classLoader)
        bottomNav = parcel.readParcelable(TabBarAtomModel::class.java.classLoader)
        // Reads the module map with String keys and BaseModel's class loader for the values; the
        // !! throws if that loader is null.
        moduleMap = Constants.readMapObject(
            parcel, String::class.java,
            BaseModel::class.java.classLoader!!
        )
        fabAtomModel = parcel.readParcelable(FABAtomModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * After super.equals, compares pageModel, postAction, topNotificationContainerModel, bottomNav
     * and moduleMap; fabAtomModel and ftTopNotificationContainerModel take no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AtomicBaseResponseModel) return false
        if (!super.equals(other)) return false

        if (pageModel != other.pageModel) return false
        if (postAction != other.postAction) return false
        if (topNotificationContainerModel != other.topNotificationContainerModel) return false
        if (bottomNav != other.bottomNav) return false
        if (moduleMap != other.moduleMap) return false

        return true
    }

    /**
     * Hashes the same five fields as equals with the multiply-by-31 step, counting a null field as
     * 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (pageModel?.hashCode() ?: 0)
        result = 31 * result + (postAction?.hashCode() ?: 0)
        result = 31 * result + (topNotificationContainerModel?.hashCode() ?: 0)
        result = 31 * result + (bottomNav?.hashCode() ?: 0)
        result = 31 * result + (moduleMap?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(postAction, flags)
        parcel.writeParcelable(topNotificationContainerModel, flags)
        parcel.writeParcelable(bottomNav, flags)
        Constants.writeMapObject(parcel, moduleMap)
    }

    /**
     * Creator that Parcel uses to rebuild responses; it always yields the base class, not a
     * subclass.
     */
    companion object CREATOR : Parcelable.Creator<AtomicBaseResponseModel> {
        override fun createFromParcel(parcel: Parcel): AtomicBaseResponseModel {
            return AtomicBaseResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<AtomicBaseResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
