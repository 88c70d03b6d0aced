/*
 * Holds the page-level settings that Gson reads from JSON: navigation bar, tabs, progress steps,
 * notification, close action, chat button and analytics data. Each field is filled from its
 * @SerializedName key, and notification and closeAction go through their own deserializers instead
 * of the default mapping. Two pages compare equal only by a fixed subset of these fields, checked
 * through EqualsBuilder.
 */
package com.pelvatix.fintech.atomic.transformobjects.base

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.converters.molecules.FTNotificationDeserializer
import com.pelvatix.fintech.atomic.transformobjects.atoms.FABAtom
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTProgressStepsMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTTabLayoutMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.NavigationBarMolecule
import org.apache.commons.lang3.builder.EqualsBuilder
import org.apache.commons.lang3.builder.HashCodeBuilder

open class AtomicBasePage {
    @SerializedName("swipeRefreshEnabled")
    var swipeRefreshEnabled = false
    @SerializedName("navigationBar")
    var navigationBar: NavigationBarMolecule? = null
    @SerializedName("analyticsData")
    var analyticsData: Map<String, String>? = null
    @SerializedName("template")
    var template: String? = null
    @SerializedName("presentationStyle")
    var presentationStyle: String? = null
    @SerializedName("pageType")
    var pageType: String? = null
    @SerializedName("parentPageType")
    var parentPageType: String? = null
    @SerializedName("screenHeading")
    var screenHeading: String? = null
    /**
     * The setter is private, so other code can't assign this property, but Gson still fills the
     * field by reflection through FTNotificationDeserializer.
     */
    @JsonAdapter(FTNotificationDeserializer::class)
    @SerializedName("notification")
    var topNotification: BaseTransferObject? = null
        private set
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("closeAction")
    var closeAction: Action? = null

    @SerializedName("cache")
    var isCache = false
    /**
     * Either JSON key, notificationBackground or notificationSurface, fills this field.
     */
    @SerializedName(value = "notificationBackground", alternate = ["notificationSurface"])
    var notificationBackground: String? = null
    @SerializedName("chatFab")
    var chatFab: FABAtom? = null

    @SerializedName("topTab")
    var topTab: FTTabLayoutMolecule? = null
    /**
     * Stays 0 when the JSON leaves the key out, because Gson builds the object through the no-arg
     * constructor and keeps the initializer values.
     */
    @SerializedName("currentTabIndex")
    var currentTabIndex = 0

    @SerializedName("topSteps")
    var topSteps: FTProgressStepsMolecule? = null
    @SerializedName("tabBarHidden")
    var tabBarHidden: Boolean = false

    /**
     * Compares pageType, template, parentPageType, presentationStyle, screenHeading, isCache,
     * analyticsData, topTab and navigationBar. Other fields, such as closeAction, chatFab or
     * currentTabIndex, don't change the result.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        // Requires the exact same runtime class, so a subclass page never equals a plain
        // AtomicBasePage, even when every compared field matches.
        if (other.javaClass != javaClass) {
            return false
        }
        val that = other as AtomicBasePage
        return EqualsBuilder().append(pageType, that.pageType)
            .append(template, that.template)
            .append(parentPageType, that.parentPageType)
            .append(presentationStyle, that.presentationStyle)
            .append(screenHeading, that.screenHeading)
            .append(isCache, that.isCache)
            .append(analyticsData, that.analyticsData)
            .append(topTab, that.topTab)
            .append(navigationBar, that.navigationBar)
            .isEquals
    }

    override fun hashCode(): Int {
        return HashCodeBuilder().append(pageType).append(template).append(parentPageType)
            .append(presentationStyle).append(screenHeading).append(isCache).append(analyticsData)
            .append(topTab).append(currentTabIndex).append(navigationBar).toHashCode()
    }
}
