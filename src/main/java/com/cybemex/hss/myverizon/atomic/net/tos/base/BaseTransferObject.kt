/*
 * Holds the display and layout properties shared by molecule payloads, filled from JSON by Gson
 * through the @SerializedName keys and open so subclasses add their own fields. Nested CommonProp
 * repeats the layout subset and is read from the "commonPropModel" key. The class has a
 * no-argument constructor, so Gson runs the initializers and absent keys keep these defaults:
 * false, null, or FILL for verticalAlignment.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.base

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.models.Alignment
import org.apache.commons.lang3.builder.ToStringBuilder

open class BaseTransferObject {

    @SerializedName("moleculeName")
    var moleculeName: String? = null

    /**
     * The JSON key is "id", but the Kotlin property is moleculeId, so code must use moleculeId.
     */
    @SerializedName("id")
    var moleculeId: String? = null

    @SerializedName("gone")
    var gone: Boolean = false

    @SerializedName("inverted")
    var inverted: Boolean = false

    @SerializedName("topPadding")
    var topPadding: Float? = null

    @SerializedName("bottomPadding")
    var bottomPadding: Float? = null

    @SerializedName("leftPadding")
    var leftPadding: Float? = null

    @SerializedName("rightPadding")
    var rightPadding: Float? = null

    @SerializedName("backgroundColor")
    var backgroundColor: String? = null

    @SerializedName("accessibilityId")
    var accessibilityId: String? = null

    @SerializedName("footerlessSpacerColor")
    var footerlessSpacerColor: String? = null

    @SerializedName("useVerticalMargins")
    var useVerticalMargins: Boolean? = null

    @SerializedName("useHorizontalMargins")
    var useHorizontalMargins: Boolean? = null

    @SerializedName("footerlessSpacerHeight")
    var footerlessSpacerHeight: Int? = null

    @SerializedName("horizontalAlignment")
    var horizontalAlignment: String? = null

    /**
     * Non-null unlike horizontalAlignment: it holds Alignment.FILL's string form until the payload
     * sets it.
     */
    @SerializedName("verticalAlignment")
    var verticalAlignment: String = Alignment.FILL.toString()

    @SerializedName("fieldValue")
    var fieldValue: String? = null

    @SerializedName("fieldKey")
    var fieldKey: String? = null

    @SerializedName("groupName")
    var groupName: String? = null

    /**
     * A separate copy of the layout fields; this class does not merge its values with the
     * top-level ones.
     */
    @SerializedName("commonPropModel")
    var commonPropModel: CommonProp? = null

    override fun toString(): String {
        // Lists every field through reflection; commonPropModel prints in Object's default form
        // because CommonProp does not override toString.
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Omits moleculeName, id, inverted, accessibilityId, fieldValue, fieldKey and groupName, so
     * only the layout properties can be set here.
     */
    class CommonProp {
        @SerializedName("gone")
        var gone: Boolean = false

        @SerializedName("topPadding")
        var topPadding: Float? = null

        @SerializedName("bottomPadding")
        var bottomPadding: Float? = null

        @SerializedName("leftPadding")
        var leftPadding: Float? = null

        @SerializedName("rightPadding")
        var rightPadding: Float? = null

        @SerializedName("backgroundColor")
        var backgroundColor: String? = null

        @SerializedName("footerlessSpacerColor")
        var footerlessSpacerColor: String? = null

        @SerializedName("useVerticalMargins")
        var useVerticalMargins: Boolean? = null

        @SerializedName("useHorizontalMargins")
        var useHorizontalMargins: Boolean? = null

        @SerializedName("footerlessSpacerHeight")
        var footerlessSpacerHeight: Int? = null

        @SerializedName("horizontalAlignment")
        var horizontalAlignment: String? = null

        @SerializedName("verticalAlignment")
        var verticalAlignment: String = Alignment.FILL.toString()
    }
}
