/*
 * Base model for one atomic page: it holds the page's settings, such as type, template, header,
 * tabs, navigation bar, notification area, floating button, progress steps and close action, and
 * is Parcelable so a page can be passed between Android components. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so a new field must be added at the same
 * position in both. Subclasses override getTemplateModel to expose their list template.
 */
package com.pelvatix.fintech.atomic.models.base

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.models.atoms.FABAtomModel
import com.pelvatix.fintech.atomic.models.molecules.FTProgressStepsMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTTabLayoutMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NavigationBarMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.templates.ListTemplateModel

open class AtomicBasePageModel() : Parcelable {

    var pageType: String? = ""
    var template: String? = ""
    var pageHeader: String? = ""
    var presentationStyle: String? = ""
    /**
     * analyticsData is neither written to nor read from the parcel, so a page rebuilt from a
     * Parcel has it null.
     */
    var analyticsData: Map<String, String>? = null
    var isCache: Boolean? = false
    var topTab: FTTabLayoutMoleculeModel? = null
    var currentTabIndex: Int = 0
    var navbar: NavigationBarMoleculeModel? = null
    var tabBarHidden: Boolean? = false
    /**
     * swipeRefreshEnabled is also outside the parcel, equals and hashCode, and reads back as its
     * default false.
     */
    var swipeRefreshEnabled:Boolean?=false
    var notificationBackground: String? = null
    var notificationContainer: FTTopNotificationContainerModel? = null
    var ftFabAtomModel: FABAtomModel? = null
    var topStepsModel: FTProgressStepsMoleculeModel? = null
    var closeAction: ActionModel? = null


    /**
     * Rebuilds a page in writeToParcel's order; booleans travel as bytes, and any non-zero byte
     * reads as true, so a written 1 gives true and 0 gives false.
     */
    constructor(parcel: Parcel) : this() {
        pageType = parcel.readString()
        template = parcel.readString()
        pageHeader = parcel.readString()
        presentationStyle = parcel.readString()
        isCache = parcel.readByte() != 0.toByte()
        currentTabIndex = parcel.readInt()
        // Each nested model is read with its own class's loader so its Parcelable creator can be
        // found; a null written by writeParcelable reads back as null.
        topTab = parcel.readParcelable(FTTabLayoutMoleculeModel::class.java.classLoader)
        navbar = parcel.readParcelable(NavigationBarMoleculeModel::class.java.classLoader)
        tabBarHidden = parcel.readByte() != 0.toByte()
        notificationBackground = parcel.readString()
        notificationContainer = parcel.readParcelable(FTTopNotificationContainerModel::class.java.classLoader)
        ftFabAtomModel = parcel.readParcelable(FABAtomModel::class.java.classLoader)
        topStepsModel = parcel.readParcelable(FTProgressStepsMoleculeModel::class.java.classLoader)
        closeAction = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    /**
     * For pages with a top tab layout; tabBarHidden is forced to false and fields not passed keep
     * their defaults.
     */
    constructor(
        pageType: String?,
        template: String?,
        pageHeader: String?,
        presentationStyle: String?,
        analyticsData: Map<String, String>?,
        isCache: Boolean?,
        topTab: FTTabLayoutMoleculeModel?,
        currentTabIndex: Int,
        navbar: NavigationBarMoleculeModel
    ) : this() {
        this.pageType = pageType
        this.template = template
        this.pageHeader = pageHeader
        this.presentationStyle = presentationStyle
        this.analyticsData = analyticsData
        this.isCache = isCache
        this.currentTabIndex = currentTabIndex
        this.topTab = topTab
        this.navbar = navbar
        this.tabBarHidden = false
    }

    /**
     * Same as above without tabs, so topTab stays null.
     */
    constructor(
        pageType: String?, template: String?, pageHeader: String?,
        presentationStyle: String?, analyticsData: Map<String, String>?,
        isCache: Boolean?,
        navbar: NavigationBarMoleculeModel
    ) : this() {
        this.pageType = pageType
        this.template = template
        this.pageHeader = pageHeader
        this.presentationStyle = presentationStyle
        this.analyticsData = analyticsData
        this.isCache = isCache
        this.currentTabIndex = currentTabIndex
        this.navbar = navbar
        this.tabBarHidden = false
    }

    /**
     * After super.equals, compares every field except notificationBackground, swipeRefreshEnabled
     * and nothing of analytics beyond map equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AtomicBasePageModel) return false
        if (!super.equals(other)) return false

        if (pageType != other.pageType) return false
        if (template != other.template) return false
        if (pageHeader != other.pageHeader) return false
        if (presentationStyle != other.presentationStyle) return false
        if (analyticsData != other.analyticsData) return false
        if (isCache != other.isCache) return false
        if (topTab != other.topTab) return false
        if (currentTabIndex != other.currentTabIndex) return false
        if (navbar != other.navbar) return false
        if (tabBarHidden != other.tabBarHidden) return false
        if (notificationContainer != other.notificationContainer) return false
        if (ftFabAtomModel != other.ftFabAtomModel) return false
        if (topStepsModel != other.topStepsModel) return false
        if (closeAction != other.closeAction) return false

        return true
    }

    /**
     * The base page carries no list template and returns null; subclasses that have one override
     * this.
     */
    open fun getTemplateModel(): ListTemplateModel? {
        return null
    }

    /**
     * Folds the fields compared in equals with the multiply-by-31 step, counting a null as 0: a
     * running result r and a pageType hash h give 31*r + h.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (pageType?.hashCode() ?: 0)
        result = 31 * result + (template?.hashCode() ?: 0)
        result = 31 * result + (pageHeader?.hashCode() ?: 0)
        result = 31 * result + (presentationStyle?.hashCode() ?: 0)
        result = 31 * result + (analyticsData?.hashCode() ?: 0)
        result = 31 * result + (isCache?.hashCode() ?: 0)
        result = 31 * result + (topTab?.hashCode() ?: 0)
        result = 31 * result + currentTabIndex
        result = 31 * result + (navbar?.hashCode() ?: 0)
        result = 31 * result + (tabBarHidden?.hashCode() ?: 0)
        result = 31 * result + (notificationContainer?.hashCode() ?: 0)
        result = 31 * result + (ftFabAtomModel?.hashCode() ?: 0)
        result = 31 * result + (topStepsModel?.hashCode() ?: 0)
        result = 31 * result + (closeAction?.hashCode() ?: 0)
        return result
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pageType)
        parcel.writeString(template)
        parcel.writeString(pageHeader)
        parcel.writeString(presentationStyle)
        // isCache and tabBarHidden must be non-null here because !! throws NullPointerException;
        // true is written as 1 and false as 0.
        parcel.writeByte(if (isCache!!) 1 else 0)
        parcel.writeInt(currentTabIndex)
        parcel.writeParcelable(topTab, flags)
        parcel.writeParcelable(navbar, flags)

        parcel.writeByte(if (tabBarHidden!!) 1 else 0)
        parcel.writeString(notificationBackground)
        parcel.writeParcelable(notificationContainer, flags)
        parcel.writeParcelable(ftFabAtomModel, flags)
        parcel.writeParcelable(topStepsModel, flags)
        parcel.writeParcelable(closeAction, flags)
    }

    /**
     * Naming the companion CREATOR yields the static CREATOR field that Parcel looks for; it
     * always builds the base class, so a subclass needs its own creator to come back as itself.
     */
    companion object CREATOR : Parcelable.Creator<AtomicBasePageModel> {
        override fun createFromParcel(parcel: Parcel): AtomicBasePageModel {
            return AtomicBasePageModel(parcel)
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<AtomicBasePageModel?> {
            return arrayOfNulls(size)
        }
    }


}
