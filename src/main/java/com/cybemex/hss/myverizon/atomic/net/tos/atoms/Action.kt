/*
 * A Gson-mapped transfer object describing one server-sent action, with every field bound to a
 * JSON key through @SerializedName. Several Kotlin names differ from their keys, and imgName
 * accepts either "imageName" or "imageURL"; if both appear, Gson keeps the last one it reads.
 * Nested actions, both single and in lists, are read through the custom deserializers named in
 * @JsonAdapter rather than by plain reflection, so an action can carry a tree of further actions.
 * Keys missing from the JSON leave the Kotlin initial values in place.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ListOfActionsDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.Alert
import com.cybemex.hss.myverizon.atomic.net.tos.AnalyticsReqData
import com.cybemex.hss.myverizon.atomic.net.tos.CalendarEventInfo
import com.cybemex.hss.myverizon.atomic.net.tos.DataPreference
import com.cybemex.hss.myverizon.atomic.net.tos.Picker
import com.cybemex.hss.myverizon.atomic.net.tos.RequestedClientParameters
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.TopNotificationContainer
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Declared open so other transfer objects can extend it. Its no-argument constructor lets Gson
 * build instances with the declared defaults already set.
 */
open class Action : BaseTransferObject() {

    /**
     * Values are typed Any, so callers must check the runtime type of each entry before using it.
     */
    @SerializedName("analyticsData")
    var analyticsData: Map<String, Any>? = null

    @SerializedName("analyticsReqData")
    var analyticsReqData: AnalyticsReqData? = null

    @SerializedName("analyticsZenkeyPageData")
    var analyticsZenkeyPageData: Map<String, String>? = null

    @SerializedName("analyticsZenkeyButtonData")
    var analyticsZenkeyButtonData: Map<String, String>? = null

    /**
     * Stays 0 when the key is absent, so 0 cannot be told apart from a missing count.
     */
    @SerializedName("androidAppUsageDayCount")
    var androidAppUsageDayCount: Int = 0

    /**
     * The property is exposed as isOpenInWebview, but the JSON key is openInWebview.
     */
    @SerializedName("openInWebview")
    var isOpenInWebview: Boolean = false

    /**
     * This holds the "action" key as a string and is distinct from actionType below.
     */
    @SerializedName("action")
    var action: String? = null

    // may not exist on some actions
    @SerializedName("actions")
    @JsonAdapter(ListOfActionsDeserializer::class)
    var actions: List<Action>? = null
    /**
     * Remains null when the key is absent, so callers reading it must handle null.
     */
    @SerializedName("actionType")
    var actionType: String? = null
    /**
     * The JSON key is appContext; the property is renamed to applicationContext.
     */
    @SerializedName("appContext")
    var applicationContext: String? = null
    @SerializedName("approach")
    var approach: String? = null
    @SerializedName("delay")
    var delay: String? = null
    /**
     * This is kept as a raw JsonObject rather than a typed object, so its contents are interpreted
     * only when a caller reads it.
     */
    @SerializedName("displayMolecule")
    var displayMolecule: JsonObject? = null

    //may not exist on some actions
    @SerializedName(value = "imageName", alternate = ["imageURL"])
    var imgName: String? = null
    @SerializedName("module")
    var module: String? = null

    //may not exist on some actions
    @SerializedName("type")
    var type: String? = null


    /**
     * Unlike the other flags, this is a nullable Boolean, so null (key absent) stays distinct from
     * an explicit false.
     */
    @SerializedName("disabled")
    var disabled: Boolean? = null

    @SerializedName("hideWebNavigation")
    var hideWebNavigation: Boolean = false

    @SerializedName("hideCloseButton")
    var hideCloseButton = false

    @SerializedName("hideUrl")
    var hideUrl: Boolean = false

    @SerializedName("requestURL")
    var requestURL: String? = null

    /**
     * The property mirrors the JSON key spelling exactly, so the name must not be corrected on
     * only one side.
     */
    @SerializedName("removeConcent")
    var removeConcent: Boolean = false

    @SerializedName("httpMethod")
    var httpMethod: String? = null

    @SerializedName("headerParameters")
    var headerParameters: Map<String, String>? = null

    @SerializedName("extraParameters")
    var extraParameters: Map<String, String>? = null

    @SerializedName("openOauthWebView")
    var openOauthWebView: Boolean = false
    /**
     * The JSON key is eventInfo, mapped here to calendarEventInfo.
     */
    @SerializedName("eventInfo")
    var calendarEventInfo: CalendarEventInfo? = null
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null

    @SerializedName("customUserAgent")
    var customUserAgent: String? = null


    @SerializedName("cardToDismiss")
    var cardToDismiss: String? = null

    @SerializedName("addLocation")
    var isAddLocation: Boolean = false
    @SerializedName("selectedMTN")
    var selectedMTN: String? = null
    @SerializedName("presentationStyle")
    var presentationStyle: String? = null
    @SerializedName("sharedType")
    var sharedType: String? = null
    @SerializedName("pdfString")
    var pdfString: String? = null
    @SerializedName("browserUrl")
    var browserUrl: String? = null

    @SerializedName("fileName")
    var fileName: String? = null
    @SerializedName("callNumber")
    var callNumber: String? = null
    @SerializedName("baseURL")
    var baseUrl: String? = null
    @SerializedName("mapLocation")
    var mapLocation: String? = null
    /**
     * Read from the "message" key.
     */
    @SerializedName("message")
    var msg: String? = null
    @SerializedName("authorize")
    var authorize: Boolean = false

    // may not exist on some actions
    @SerializedName("data")
    var data: List<DataPreference>? = null

    @SerializedName("deviceProdId")
    var deviceProdId: String? = null

    /**
     * Parsed by ActionDeserializer, so a nested action follows the same custom rules as the other
     * nested actions in this class.
     */
    @SerializedName(value="redirectAction")
    @JsonAdapter(ActionDeserializer::class)
    var redirectAction: Action? = null

    /**
     * Also parsed through ActionDeserializer; it stays null when the key is absent.
     */
    @SerializedName(value="completionAction")
    @JsonAdapter(ActionDeserializer::class)
    var completionAction: Action? = null

    //may not exist on some actions
    @SerializedName("alert")
    var alert: Alert? = null

    @SerializedName("topNotification")
    var topNotification: TopNotificationContainer? = null

    @SerializedName("reloadPage")
    var reloadPage: Boolean = false

    /**
     * This is the only Boolean here that defaults to true, so an action without the key counts as
     * concurrent.
     */
    @SerializedName("concurrent")
    var concurrent: Boolean = true

    @SerializedName("dontSendData")
    var dontSendData: Boolean = false

    @SerializedName("showNativeNavigation")
    var showNativeNavigation: Boolean = false

    @SerializedName("validationRequired")
    var validationRequired: Boolean = false

    /**
     * Read from the "version" key, not "apiVersion".
     */
    @SerializedName("version")
    var apiVersion: String? = null

    @SerializedName("subTitle")
    var subTitle: String? = null

    @SerializedName("languageOption")
    var languageOption: String? = null

    @SerializedName("titlePrefix")
    var titlePrefix: String? = null

    @SerializedName("titlePostfix")
    var titlePostfix: String? = null

    @SerializedName("alternateTitle")
    var alternateTitle: String? = null

    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("lastName")
    var lastName: String? = null

    /**
     * Nullable, so a missing index is null rather than 0.
     */
    @SerializedName("tabBarIndex")
    var tabBarIndex: Int? = null

    @SerializedName("pageType")
    var pageType: String? = null

    /**
     * Read from the "clientParameters" key.
     */
    @SerializedName("clientParameters")
    var requestedClientParameters: RequestedClientParameters? = null

    @SerializedName("zenkeyAuthorizePushPayload")
    var zenkeyAuthorizePushPayload: String? = null

    @SerializedName("jsCallback")
    var jsCallback: String? = null

    /**
     * This field and the two below hold follow-up actions for each biometric outcome, and each one
     * is parsed through ActionDeserializer.
     */
    @SerializedName("biometricsEnabledAction")
    @JsonAdapter(ActionDeserializer::class)
    var biometricsEnabledAction: Action? = null

    @SerializedName("biometricsDeniedAction")
    @JsonAdapter(ActionDeserializer::class)
    var biometricsDeniedAction: Action? = null

    /**
     * Despite its name, this holds an Action rather than an Alert and is parsed like the other
     * nested actions.
     */
    @SerializedName("biometricsDisabledAlert")
    @JsonAdapter(ActionDeserializer::class)
    var biometricsDisabledAlert: Action? = null

    //-----------------Review Change-----------------
    @SerializedName("daysToWaitForNextReview")
    var daysToWaitForNextReview: String? = null
    /**
     * Typed as a concrete ArrayList, so Gson builds a mutable list of string-to-string maps for
     * it.
     */
    @SerializedName("items")
    var items: ArrayList<Map<String, String>>? = null
    @SerializedName("fidoMap")
    var fidoMap: Map<String, String>? = null

    @SerializedName("sharedText")
    var sharedText: String? = null
    @SerializedName("picker")
    var picker: Picker? = null
    @SerializedName("invoiceNo")
    var invoiceNo: String? = null

    /**
     * Exposed as isTryToReplaceFirst; the JSON key is tryToReplaceFirst.
     */
    @SerializedName("tryToReplaceFirst")
    var isTryToReplaceFirst: Boolean = false

    //-----------------MIN READER-------------------------------
    @SerializedName(value = "authorizationUrl")
    var authorizationUrl:String? = null
    @SerializedName(value = "appPackageName")
    var appPackageName:String? = null
    /**
     * Read from "appURL", separate from baseUrl and browserUrl.
     */
    @SerializedName("appURL")
    var appUrl:String? = null
    @SerializedName("intent")
    var intent:String? = null
    /**
     * Defaults to false when the key is absent.
     */
    @SerializedName("background")
    var background:Boolean = false
    //-----------------MIN READER-------------------------------

    override fun toString(): String {
        // Reflection lists every field of this object. Nested actions are printed through their
        // own toString, so a deep action tree yields a long string.
        return ToStringBuilder.reflectionToString(this)
    }
}
