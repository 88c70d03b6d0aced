/*
 * Defines a parcelable model that describes one action the app can carry out, with an optional
 * field for each kind of action: screen, link, call, share, alert, picker, calendar event, network
 * request, biometric prompt and more. Instances are built through one large constructor with
 * defaults, or rebuilt from a Parcel by a second constructor that reads every field back in
 * exactly the order writeToParcel wrote it. Other ActionModel values nest inside an action as
 * follow-up steps and form a tree that parceling, equality, hashing and toString all walk
 * recursively. The base BaseModel state always comes first in the parcel, so the superclass read
 * and write must stay paired with these ones.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.AlertModel
import com.cybemex.hss.myverizon.atomic.models.AnalyticsReqDataModel
import com.cybemex.hss.myverizon.atomic.models.CalendarEventInfoModel
import com.cybemex.hss.myverizon.atomic.models.DataPreferenceModel
import com.cybemex.hss.myverizon.atomic.models.PickerModel
import com.cybemex.hss.myverizon.atomic.models.RequestedClientParametersModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.TopNotificationContainer
import com.cybemex.hss.myverizon.atomic.utils.ParcelableExtensor

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Open so that subclasses can add fields; a subclass must call super.writeToParcel and the Parcel
 * super constructor first so that this class's stream layout stays at the front of theirs.
 */
open class ActionModel : BaseModel {

    /**
     * Starts as true, and the constructor's default is also true, so an action counts as
     * concurrent unless a caller or the parcel sets it false.
     */
    var concurrent: Boolean = true
    var type: String? = null
    var pageType: String? = null
    var applicationContext: String? = null
    var actionType: String? = null
    var titlePostfix: String? = null
    var titlePrefix: String? = null
    /**
     * Nullable on purpose: the parcel keeps a three-way value (null, false, true) through
     * writeValue, while the constructor always stores a non-null value because its parameter
     * defaults to false.
     */
    var disabled: Boolean? = null
    var imgName: String? = null
    var msg: String? = null
    var subTitle: String? = null
    var callNumber: String? = null
    var browserUrl: String? = null
    var presentationStyle: String? = null
    var intent: String? = null
    var module: String? = null
    var selectedMTN: String? = null
    var invoiceNo: String? = null
    var deviceProdId: String? = null
    var isTryToReplaceFirst: Boolean = false
    var appUrl: String? = null
    var appPackageName: String? = null
    var languageOption: String? = null
    var isOpenInWebview: Boolean = false
    var isAddLocation: Boolean = false
    var analyticsReqData: AnalyticsReqDataModel? = null
    var validationRequired: Boolean = false
    /**
     * Same three-way handling as disabled: nullable here, non-null from the constructor, and null
     * only when it comes from a parcel that carried null.
     */
    var hideUrl: Boolean? = null
    var openOauthWebView: Boolean = false
    var alternateTitle: String? = null
    var action: String? = null
    var customUserAgent: String? = null
    var sharedType: String? = null
    var sharedText: String? = null
    /**
     * Each element is a string-to-string map. It goes through writeList and readArrayList rather
     * than the string-map helper used for the other maps.
     */
    var items: ArrayList<Map<String, String>>? = null
    var mapLocation: String? = null
    var hideCloseButton: Boolean = false
    var hideWebNavigation: Boolean = false
    /**
     * Nullable index written with writeValue, so a missing index survives a round trip as null
     * instead of turning into 0.
     */
    var tabBarIndex: Int? = null
    var showNativeNavigation: Boolean = false
    var alertModel: AlertModel? = null
    var pickerModel: PickerModel? = null
    var calendarEventInfoModel: CalendarEventInfoModel? = null
    /**
     * Typed as the base model, so it can hold any BaseModel subclass; the parcel keeps the
     * concrete class through writeParcelable.
     */
    var displayMolecule: BaseModel? = null
    var requestedClientParametersModel: RequestedClientParametersModel? = null
    var topNotificationContainerModel: TopNotificationContainerModel? = null
    var androidAppUsageDayCount: Int = 0
    var delay: String? = null
    var background: Boolean = false
    var daysToWaitForNextReview: String? = null
    var analyticsZenkeyPageData: Map<String, String>? = null
    var analyticsZenkeyButtonData: Map<String, String>? = null
    var baseUrl: String? = null
    var url: String? = null
    var extraParameters: Map<String, String>? = null
    var headerParameters: Map<String, String>? = null
    /**
     * Values may be of any type, so this map goes through writeMapObject and readMapObject rather
     * than the string-only map helper.
     */
    var analyticsData: MutableMap<String, Any?>? = null
    /**
     * Nested follow-up actions. Together with completionAction, the three biometrics fields and
     * actions, they make the model a tree that is parceled, compared and hashed recursively. A
     * model that reaches itself through these fields would make those methods recurse without end.
     */
    var redirectAction: ActionModel? = null
    var completionAction: ActionModel? = null
    var phoneNumber: String? = null
    var zenkeyAuthorizePushPayload: String? = null
    var dontSendData: Boolean = false
    var firstName: String? = null
    var lastName: String? = null
    var approach: String? = null
    var jsCallback: String? = null
    var authorizationUrl: String? = null
    var authorize: Boolean = false
    var removeConcent: Boolean = false
    /**
     * Filled from the constructor parameter formFieldMappedData, whose name differs from this
     * field's name.
     */
    var formValuesMappedData: MutableMap<String, Any?>? = null
    var apiVersion: String? = null
    var httpMethod: String? = null
    var reloadPage: Boolean = false
    var pdfString: String? = null
    var fileName: String? = null
    var fidoMap: Map<String, String>? = null
    var biometricsDisabledAlert: ActionModel? = null
    var biometricsEnabledAction: ActionModel? = null
    var biometricsDeniedAction: ActionModel? = null
    var cardToDismiss: String? = null
    var topNotificationContainerTos: TopNotificationContainer? = null
    /**
     * After a parcel round trip this is never null: a null list comes back as an empty ArrayList.
     */
    var actions: List<ActionModel>? = null
    /**
     * Same parcel behaviour as actions: a null list is rebuilt as an empty list.
     */
    var data: List<DataPreferenceModel>? = null

    @JvmOverloads
    constructor(
        type: String? = null,
        pageType: String? = null,
        applicationContext: String? = null,
        actionType: String? = null,
        titlePostfix: String? = null,
        titlePrefix: String? = null,
        disabled: Boolean = false,
        imgName: String? = null,
        msg: String? = null,
        subTitle: String? = null,
        callNumber: String? = null,
        browserUrl: String? = null,
        presentationStyle: String? = null,
        intent: String? = null,
        module: String? = null,
        selectedMTN: String? = null,
        invoiceNo: String? = null,
        deviceProdId: String? = null,
        isTryToReplaceFirst: Boolean = false,
        appUrl: String? = null,
        appPackageName: String? = null,
        analyticsData: MutableMap<String, Any?>? = null,
        languageOption: String? = null,
        isOpenInWebview: Boolean = false,
        isAddLocation: Boolean = false,
        analyticsReqData: AnalyticsReqDataModel? = null,
        extraParameters: Map<String, String>? = null,
        validationRequired: Boolean = false,
        hideUrl: Boolean = false,
        openOauthWebView: Boolean = false,
        alternateTitle: String? = null,
        action: String? = null,
        customUserAgent: String? = null,
        headerParameters: Map<String, String>? = null,
        sharedType: String? = null,
        sharedText: String? = null,
        items: ArrayList<Map<String, String>>? = null,
        hideCloseButton: Boolean = false,
        hideWebNavigation: Boolean = false,
        tabBarIndex: Int? = null,
        showNativeNavigation: Boolean = false,
        alertModel: AlertModel? = null,
        pickerModel: PickerModel? = null,
        mapLocation: String? = null,
        calendarEventInfoModel: CalendarEventInfoModel? = null,
        displayMolecule: BaseModel? = null,
        requestedClientParametersModel: RequestedClientParametersModel? = null,
        topNotificationContainerModel: TopNotificationContainerModel? = null,
        topNotificationContainerTos: TopNotificationContainer? = null,
        androidAppUsageDayCount: Int = 0,
        delay: String? = null,
        background: Boolean = false,
        daysToWaitForNextReview: String? = null,
        analyticsZenkeyPageData: Map<String, String>? = null,
        analyticsZenkeyButtonData: Map<String, String>? = null,
        actions: List<ActionModel>? = null,
        concurrent: Boolean = true,
        baseUrl: String? = null,
        url: String? = null,
        redirectAction: ActionModel? = null,
        completionAction: ActionModel? = null,
        phoneNumber: String? = null,
        zenkeyAuthorizePushPayload: String? = null,
        dontSendData: Boolean = false,
        firstName: String? = null,
        lastName: String? = null,
        approach: String? = null,
        jsCallback: String? = null,
        authorizationUrl: String? = null,
        authorize: Boolean = false,
        removeContent: Boolean = false,
        data: List<DataPreferenceModel>? = null,
        formFieldMappedData: MutableMap<String, Any?>? = null,
        apiVersion: String? = null,
        httpMethod: String? = null,
        reloadPage: Boolean = false,
        pdfString: String? = null,
        fileName: String? = null,
        fidoMap: Map<String, String>? = null,
        biometricsDisabledAlert: ActionModel? = null,
        biometricsEnabledAction: ActionModel? = null,
        biometricsDeniedAction: ActionModel? = null,
        cardToDismiss: String? = null
    ) : super() {
        // The body only copies each parameter into its field; nothing is validated or copied
        // defensively, so collections and nested models are shared with the caller.
        this.type = type
        this.pageType = pageType
        this.applicationContext = applicationContext
        this.actionType = actionType
        this.titlePostfix = titlePostfix
        this.titlePrefix = titlePrefix
        // The Boolean parameter widens into the nullable field, so a constructed model never has
        // disabled set to null.
        this.disabled = disabled
        this.imgName = imgName
        this.msg = msg
        this.subTitle = subTitle
        this.callNumber = callNumber
        this.browserUrl = browserUrl
        this.presentationStyle = presentationStyle
        this.intent = intent
        this.module = module
        this.selectedMTN = selectedMTN
        this.invoiceNo = invoiceNo
        this.deviceProdId = deviceProdId
        this.isTryToReplaceFirst = isTryToReplaceFirst
        this.appUrl = appUrl
        this.appPackageName = appPackageName
        this.analyticsData = analyticsData
        this.languageOption = languageOption
        this.isOpenInWebview = isOpenInWebview
        this.isAddLocation = isAddLocation
        this.analyticsReqData = analyticsReqData
        this.extraParameters = extraParameters
        this.validationRequired = validationRequired
        // Like disabled, a constructed model gets false here by default, never null.
        this.hideUrl = hideUrl
        this.openOauthWebView = openOauthWebView
        this.alternateTitle = alternateTitle
        this.action = action
        this.customUserAgent = customUserAgent
        this.headerParameters = headerParameters
        this.sharedType = sharedType
        this.sharedText = sharedText
        this.items = items
        this.hideCloseButton = hideCloseButton
        this.hideWebNavigation = hideWebNavigation
        this.tabBarIndex = tabBarIndex
        this.showNativeNavigation = showNativeNavigation
        this.alertModel = alertModel
        this.pickerModel = pickerModel
        this.mapLocation = mapLocation
        this.calendarEventInfoModel = calendarEventInfoModel
        this.displayMolecule = displayMolecule
        this.requestedClientParametersModel = requestedClientParametersModel
        this.topNotificationContainerModel = topNotificationContainerModel
        this.topNotificationContainerTos = topNotificationContainerTos
        this.androidAppUsageDayCount = androidAppUsageDayCount
        this.delay = delay
        this.background = background
        this.daysToWaitForNextReview = daysToWaitForNextReview
        this.analyticsZenkeyPageData = analyticsZenkeyPageData
        this.analyticsZenkeyButtonData = analyticsZenkeyButtonData
        this.actions = actions
        // The property initializer has already set true; this assignment lets a caller override
        // it.
        this.concurrent = concurrent
        this.baseUrl = baseUrl
        this.url = url
        this.redirectAction = redirectAction
        this.completionAction = completionAction
        this.phoneNumber = phoneNumber
        this.zenkeyAuthorizePushPayload = zenkeyAuthorizePushPayload
        this.dontSendData = dontSendData
        this.firstName = firstName
        this.lastName = lastName
        this.approach = approach
        this.jsCallback = jsCallback
        this.authorizationUrl = authorizationUrl
        this.authorize = authorize
        // The parameter is named removeContent but the field is removeConcent; keep both names as
        // they are when renaming, or named-argument callers will break.
        this.removeConcent = removeContent
        this.data = data
        // The parameter name formFieldMappedData maps to the field formValuesMappedData.
        this.formValuesMappedData = formFieldMappedData
        this.apiVersion = apiVersion
        this.httpMethod = httpMethod
        this.reloadPage = reloadPage
        this.pdfString = pdfString
        this.fileName = fileName
        this.fidoMap = fidoMap
        this.biometricsDisabledAlert = biometricsDisabledAlert
        this.biometricsEnabledAction = biometricsEnabledAction
        this.biometricsDeniedAction = biometricsDeniedAction
        this.cardToDismiss = cardToDismiss
    }

    // Constructor to init from parcel
    constructor(parcel: Parcel) : super(parcel) {
        // super(parcel) has already consumed BaseModel's data. From here each read must match the
        // write at the same position in writeToParcel; inserting, removing or reordering one side
        // only would shift every later field and misread the stream.
        type = parcel.readString()
        pageType = parcel.readString()
        applicationContext = parcel.readString()
        actionType = parcel.readString()
        titlePostfix = parcel.readString()
        titlePrefix = parcel.readString()
        // readValue reads the type tag that writeValue wrote, so null survives. The safe cast
        // yields null rather than throwing if the value is not a Boolean.
        disabled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        imgName = parcel.readString()
        msg = parcel.readString()
        subTitle = parcel.readString()
        callNumber = parcel.readString()
        browserUrl = parcel.readString()
        presentationStyle = parcel.readString()
        intent = parcel.readString()
        module = parcel.readString()
        selectedMTN = parcel.readString()
        invoiceNo = parcel.readString()
        deviceProdId = parcel.readString()
        // Non-null flags travel as one byte: writeToParcel writes 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
        isTryToReplaceFirst = parcel.readByte() != 0.toByte()
        appUrl = parcel.readString()
        appPackageName = parcel.readString()
        languageOption = parcel.readString()
        isOpenInWebview = parcel.readByte() != 0.toByte()
        isAddLocation = parcel.readByte() != 0.toByte()
        // readParcelable reads the class name written by writeParcelable and builds the object
        // through that class's CREATOR. A null written there reads back as null.
        analyticsReqData = parcel.readParcelable(AnalyticsReqDataModel::class.java.classLoader)
        validationRequired = parcel.readByte() != 0.toByte()
        hideUrl = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        openOauthWebView = parcel.readByte() != 0.toByte()
        alternateTitle = parcel.readString()
        action = parcel.readString()
        customUserAgent = parcel.readString()
        sharedType = parcel.readString()
        sharedText = parcel.readString()
        // Matches writeList in writeToParcel
        items = parcel.readArrayList(ArrayList::class.java.classLoader) as ArrayList<Map<String, String>>?
        mapLocation = parcel.readString()
        hideCloseButton = parcel.readByte() != 0.toByte()
        hideWebNavigation = parcel.readByte() != 0.toByte()
        // Read with readValue to keep null apart from 0; for example, a written null gives null
        // here, and a written 3 gives 3.
        tabBarIndex = parcel.readValue(Int::class.java.classLoader) as? Int
        showNativeNavigation = parcel.readByte() != 0.toByte()
        alertModel = parcel.readParcelable(AlertModel::class.java.classLoader)
        pickerModel = parcel.readParcelable(PickerModel::class.java.classLoader)
        calendarEventInfoModel = parcel.readParcelable(CalendarEventInfoModel::class.java.classLoader)
        // The class loader of BaseModel is used to find whichever concrete subclass was written
        // for displayMolecule.
        displayMolecule = parcel.readParcelable(BaseModel::class.java.classLoader)
        requestedClientParametersModel = parcel.readParcelable(RequestedClientParametersModel::class.java.classLoader)
        topNotificationContainerModel = parcel.readParcelable(TopNotificationContainerModel::class.java.classLoader)
        // A plain int with no null marker, matching the non-nullable field and its default of 0.
        androidAppUsageDayCount = parcel.readInt()
        delay = parcel.readString()
        background = parcel.readByte() != 0.toByte()
        daysToWaitForNextReview = parcel.readString()
        // Both analytics page and button maps are read by the same helper in the same order in
        // which they were written.
        analyticsZenkeyPageData = ParcelableExtensor.readStringMapFromParcel(parcel)
        analyticsZenkeyButtonData = ParcelableExtensor.readStringMapFromParcel(parcel)
        // readList appends into the new list. When writeList wrote a null list (size -1) nothing
        // is appended, so the field becomes an empty list instead of null.
        actions = ArrayList<ActionModel>().also { parcel.readList(it, ActionModel::class.java.classLoader) }
        concurrent = parcel.readByte() != 0.toByte()
        baseUrl = parcel.readString()
        url = parcel.readString()
        extraParameters = ParcelableExtensor.readStringMapFromParcel(parcel)
        headerParameters = ParcelableExtensor.readStringMapFromParcel(parcel)
        // Values of mixed type are rebuilt with readMapObject, the counterpart of writeMapObject
        // used for this same position in writeToParcel.
        analyticsData = ParcelableExtensor.readMapObject(parcel, String::class.java, Any::class.java.classLoader!!)
        // Nested actions are rebuilt recursively, each through CREATOR and this same constructor.
        redirectAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        completionAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        phoneNumber = parcel.readString()
        zenkeyAuthorizePushPayload = parcel.readString()
        dontSendData = parcel.readByte() != 0.toByte()
        firstName = parcel.readString()
        lastName = parcel.readString()
        approach = parcel.readString()
        jsCallback = parcel.readString()
        authorizationUrl = parcel.readString()
        authorize = parcel.readByte() != 0.toByte()
        removeConcent = parcel.readByte() != 0.toByte()
        // Same null-to-empty behaviour as actions, with elements created through
        // DataPreferenceModel's loader.
        data = ArrayList<DataPreferenceModel>().also { parcel.readList(it, DataPreferenceModel::class.java.classLoader) }
        formValuesMappedData = ParcelableExtensor.readMapObject(parcel, String::class.java, Any::class.java.classLoader!!)
        apiVersion = parcel.readString()
        httpMethod = parcel.readString()
        reloadPage = parcel.readByte() != 0.toByte()
        pdfString = parcel.readString()
        fileName = parcel.readString()
        fidoMap = ParcelableExtensor.readStringMapFromParcel(parcel)
        biometricsDisabledAlert = parcel.readParcelable(ActionModel::class.java.classLoader)
        biometricsEnabledAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        biometricsDeniedAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        // Last value in the stream; any new field must be read after it and written after
        // cardToDismiss in writeToParcel.
        cardToDismiss = parcel.readString()
    }

    // Methods to be executed by the framework
    override fun describeContents(): Int {
        // Returns 0, reporting no special contents such as file descriptors.
        return 0
    }

    // Write the members onto the parcel
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Must run first so BaseModel's data comes first in the stream, where the Parcel
        // constructor's super(parcel) expects it.
        super.writeToParcel(dest, flags)
        dest.writeString(type)
        dest.writeString(pageType)
        dest.writeString(applicationContext)
        dest.writeString(actionType)
        dest.writeString(titlePostfix)
        dest.writeString(titlePrefix)
        // writeValue adds a type tag that lets null be sent; the Parcel constructor reads it with
        // readValue at the same position.
        dest.writeValue(disabled)
        dest.writeString(imgName)
        dest.writeString(msg)
        dest.writeString(subTitle)
        dest.writeString(callNumber)
        dest.writeString(browserUrl)
        dest.writeString(presentationStyle)
        dest.writeString(intent)
        dest.writeString(module)
        dest.writeString(selectedMTN)
        dest.writeString(invoiceNo)
        dest.writeString(deviceProdId)
        // Non-null Booleans are written as a single byte, 1 or 0, read back with readByte.
        dest.writeByte(if (isTryToReplaceFirst) 1 else 0)
        dest.writeString(appUrl)
        dest.writeString(appPackageName)
        dest.writeString(languageOption)
        dest.writeByte(if (isOpenInWebview) 1 else 0)
        dest.writeByte(if (isAddLocation) 1 else 0)
        // writeParcelable accepts null and writes a null class name, which readParcelable turns
        // back into null.
        dest.writeParcelable(analyticsReqData, flags)
        dest.writeByte(if (validationRequired) 1 else 0)
        dest.writeValue(hideUrl)
        dest.writeByte(if (openOauthWebView) 1 else 0)
        dest.writeString(alternateTitle)
        dest.writeString(action)
        dest.writeString(customUserAgent)
        dest.writeString(sharedType)
        dest.writeString(sharedText)
        // writeList writes the size and then each map through writeValue; a null list is written
        // as size -1.
        dest.writeList(items)
        dest.writeString(mapLocation)
        dest.writeByte(if (hideCloseButton) 1 else 0)
        dest.writeByte(if (hideWebNavigation) 1 else 0)
        dest.writeValue(tabBarIndex)
        dest.writeByte(if (showNativeNavigation) 1 else 0)
        dest.writeParcelable(alertModel, flags)
        dest.writeParcelable(pickerModel, flags)
        dest.writeParcelable(calendarEventInfoModel, flags)
        dest.writeParcelable(displayMolecule, flags)
        dest.writeParcelable(requestedClientParametersModel, flags)
        dest.writeParcelable(topNotificationContainerModel, flags)
        // Written with writeInt, matching readInt in the Parcel constructor.
        dest.writeInt(androidAppUsageDayCount)
        dest.writeString(delay)
        dest.writeByte(if (background) 1 else 0)
        dest.writeString(daysToWaitForNextReview)
        // These string-keyed maps share one helper so the read side can call its paired reader in
        // the same order.
        ParcelableExtensor.writeStringMapToParcel(dest, analyticsZenkeyPageData)
        ParcelableExtensor.writeStringMapToParcel(dest, analyticsZenkeyButtonData)
        // A null actions list is written as size -1, which the reader turns into an empty list.
        dest.writeList(actions)
        dest.writeByte(if (concurrent) 1 else 0)
        dest.writeString(baseUrl)
        dest.writeString(url)
        ParcelableExtensor.writeStringMapToParcel(dest, extraParameters)
        ParcelableExtensor.writeStringMapToParcel(dest, headerParameters)
        // Used for maps whose values are not all strings, paired with readMapObject on the read
        // side.
        ParcelableExtensor.writeMapObject(dest, analyticsData)
        // Each nested action writes its full state recursively, including its own nested actions,
        // so deep chains produce large parcels.
        dest.writeParcelable(redirectAction, flags)
        dest.writeParcelable(completionAction, flags)
        dest.writeString(phoneNumber)
        dest.writeString(zenkeyAuthorizePushPayload)
        dest.writeByte(if (dontSendData) 1 else 0)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(approach)
        dest.writeString(jsCallback)
        dest.writeString(authorizationUrl)
        dest.writeByte(if (authorize) 1 else 0)
        dest.writeByte(if (removeConcent) 1 else 0)
        dest.writeList(data)
        ParcelableExtensor.writeMapObject(dest,formValuesMappedData)
        dest.writeString(apiVersion)
        dest.writeString(httpMethod)
        dest.writeByte(if (reloadPage) 1 else 0)
        dest.writeString(pdfString)
        dest.writeString(fileName)
        ParcelableExtensor.writeStringMapToParcel(dest,fidoMap)
        dest.writeParcelable(biometricsDisabledAlert, flags)
        dest.writeParcelable(biometricsEnabledAction, flags)
        dest.writeParcelable(biometricsDeniedAction, flags)
        // New fields must be appended after this write and read in the same place at the end of
        // the Parcel constructor.
        dest.writeString(cardToDismiss)
    }

    /**
     * Two models are equal when the BaseModel parts match and every listed field matches by value.
     * Nested models, maps and lists compare through their own equals, so nested actions are
     * compared recursively.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionModel) return false
        // A mismatch in the base model's state rules out equality before any field of this class
        // is checked.
        if (!super.equals(other)) return false

        if (type != other.type) return false
        if (pageType != other.pageType) return false
        if (applicationContext != other.applicationContext) return false
        if (actionType != other.actionType) return false
        if (titlePostfix != other.titlePostfix) return false
        if (titlePrefix != other.titlePrefix) return false
        // null and false count as different here, so a model read from a parcel with a null flag
        // does not equal one built with the default false.
        if (disabled != other.disabled) return false
        if (imgName != other.imgName) return false
        if (msg != other.msg) return false
        if (subTitle != other.subTitle) return false
        if (callNumber != other.callNumber) return false
        if (browserUrl != other.browserUrl) return false
        if (presentationStyle != other.presentationStyle) return false
        if (intent != other.intent) return false
        if (module != other.module) return false
        if (selectedMTN != other.selectedMTN) return false
        if (invoiceNo != other.invoiceNo) return false
        if (deviceProdId != other.deviceProdId) return false
        if (isTryToReplaceFirst != other.isTryToReplaceFirst) return false
        if (appUrl != other.appUrl) return false
        if (appPackageName != other.appPackageName) return false
        // Map equality is by entries, so two maps with the same pairs match whatever their
        // concrete class.
        if (analyticsData != other.analyticsData) return false
        if (languageOption != other.languageOption) return false
        if (isOpenInWebview != other.isOpenInWebview) return false
        if (isAddLocation != other.isAddLocation) return false
        if (analyticsReqData != other.analyticsReqData) return false
        if (extraParameters != other.extraParameters) return false
        if (validationRequired != other.validationRequired) return false
        if (hideUrl != other.hideUrl) return false
        if (openOauthWebView != other.openOauthWebView) return false
        if (alternateTitle != other.alternateTitle) return false
        if (action != other.action) return false
        if (customUserAgent != other.customUserAgent) return false
        if (headerParameters != other.headerParameters) return false
        if (sharedType != other.sharedType) return false
        if (sharedText != other.sharedText) return false
        // Lists compare element by element in order, so the same maps in a different order make
        // the models unequal.
        if (items != other.items) return false
        if (mapLocation != other.mapLocation) return false
        if (hideCloseButton != other.hideCloseButton) return false
        if (hideWebNavigation != other.hideWebNavigation) return false
        if (tabBarIndex != other.tabBarIndex) return false
        if (showNativeNavigation != other.showNativeNavigation) return false
        if (alertModel != other.alertModel) return false
        if (pickerModel != other.pickerModel) return false
        if (calendarEventInfoModel != other.calendarEventInfoModel) return false
        if (displayMolecule != other.displayMolecule) return false
        if (requestedClientParametersModel != other.requestedClientParametersModel) return false
        if (topNotificationContainerModel != other.topNotificationContainerModel) return false
        if (topNotificationContainerTos != other.topNotificationContainerTos) return false
        if (androidAppUsageDayCount != other.androidAppUsageDayCount) return false
        if (delay != other.delay) return false
        if (background != other.background) return false
        if (daysToWaitForNextReview != other.daysToWaitForNextReview) return false
        if (analyticsZenkeyPageData != other.analyticsZenkeyPageData) return false
        if (analyticsZenkeyButtonData != other.analyticsZenkeyButtonData) return false
        // Compares nested actions in order; each element comparison calls this method again.
        if (actions != other.actions) return false
        if (concurrent != other.concurrent) return false
        if (baseUrl != other.baseUrl) return false
        if (url != other.url) return false
        if (redirectAction != other.redirectAction) return false
        if (completionAction != other.completionAction) return false
        if (phoneNumber != other.phoneNumber) return false
        if (zenkeyAuthorizePushPayload != other.zenkeyAuthorizePushPayload) return false
        if (dontSendData != other.dontSendData) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (approach != other.approach) return false
        if (jsCallback != other.jsCallback) return false
        if (authorizationUrl != other.authorizationUrl) return false
        if (authorize != other.authorize) return false
        if (removeConcent != other.removeConcent) return false
        if (data != other.data) return false
        if (formValuesMappedData != other.formValuesMappedData) return false
        if (apiVersion != other.apiVersion) return false
        if (httpMethod != other.httpMethod) return false
        if (reloadPage != other.reloadPage) return false
        if (pdfString != other.pdfString) return false
        if (fileName != other.fileName) return false
        if (fidoMap != other.fidoMap) return false
        if (biometricsDisabledAlert != other.biometricsDisabledAlert) return false
        if (biometricsEnabledAction != other.biometricsEnabledAction) return false
        if (biometricsDeniedAction != other.biometricsDeniedAction) return false
        if (cardToDismiss != other.cardToDismiss) return false

        // Reached only after every compared field has matched.
        return true
    }

    /**
     * Folds each field into an accumulator with the usual 31 multiplier, starting from the base
     * hash. Because the fields it reads are all ones that equals also compares, equal models
     * always get equal hashes. It leaves out appPackageName, which only means that models
     * differing in that field alone hash alike.
     */
    override fun hashCode(): Int {
        // Example: if the base hash is 1 and type is null, the next line gives 31*1+0 = 31; if
        // pageType is "a" (hash 97), the following line gives 31*31+97 = 1058. Int overflow simply
        // wraps around.
        var result = super.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (pageType?.hashCode() ?: 0)
        result = 31 * result + (applicationContext?.hashCode() ?: 0)
        result = 31 * result + (actionType?.hashCode() ?: 0)
        result = 31 * result + (titlePostfix?.hashCode() ?: 0)
        result = 31 * result + (titlePrefix?.hashCode() ?: 0)
        result = 31 * result + (disabled?.hashCode() ?: 0)
        result = 31 * result + (imgName?.hashCode() ?: 0)
        result = 31 * result + (msg?.hashCode() ?: 0)
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (callNumber?.hashCode() ?: 0)
        result = 31 * result + (browserUrl?.hashCode() ?: 0)
        result = 31 * result + (presentationStyle?.hashCode() ?: 0)
        result = 31 * result + (intent?.hashCode() ?: 0)
        result = 31 * result + (module?.hashCode() ?: 0)
        result = 31 * result + (selectedMTN?.hashCode() ?: 0)
        result = 31 * result + (invoiceNo?.hashCode() ?: 0)
        result = 31 * result + (deviceProdId?.hashCode() ?: 0)
        // Non-null Booleans use Boolean's own hash, so a flag's value changes the result even
        // though it cannot be null.
        result = 31 * result + isTryToReplaceFirst.hashCode()
        result = 31 * result + (appUrl?.hashCode() ?: 0)
        result = 31 * result + (analyticsData?.hashCode() ?: 0)
        result = 31 * result + (languageOption?.hashCode() ?: 0)
        result = 31 * result + isOpenInWebview.hashCode()
        result = 31 * result + isAddLocation.hashCode()
        result = 31 * result + (analyticsReqData?.hashCode() ?: 0)
        result = 31 * result + (extraParameters?.hashCode() ?: 0)
        result = 31 * result + validationRequired.hashCode()
        result = 31 * result + (hideUrl?.hashCode() ?: 0)
        result = 31 * result + openOauthWebView.hashCode()
        result = 31 * result + (alternateTitle?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (customUserAgent?.hashCode() ?: 0)
        result = 31 * result + (headerParameters?.hashCode() ?: 0)
        result = 31 * result + (sharedType?.hashCode() ?: 0)
        result = 31 * result + (sharedText?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + (mapLocation?.hashCode() ?: 0)
        result = 31 * result + hideCloseButton.hashCode()
        result = 31 * result + hideWebNavigation.hashCode()
        // The Int value itself is the hash, and null adds 0; an index of 0 and a null index
        // therefore contribute the same amount.
        result = 31 * result + (tabBarIndex ?: 0)
        result = 31 * result + showNativeNavigation.hashCode()
        result = 31 * result + (alertModel?.hashCode() ?: 0)
        result = 31 * result + (pickerModel?.hashCode() ?: 0)
        result = 31 * result + (calendarEventInfoModel?.hashCode() ?: 0)
        result = 31 * result + (displayMolecule?.hashCode() ?: 0)
        result = 31 * result + (requestedClientParametersModel?.hashCode() ?: 0)
        result = 31 * result + (topNotificationContainerModel?.hashCode() ?: 0)
        result = 31 * result + (topNotificationContainerTos?.hashCode() ?: 0)
        // An Int's hash is its own value, so a day count of 5 adds 5.
        result = 31 * result + androidAppUsageDayCount.hashCode()
        result = 31 * result + (delay?.hashCode() ?: 0)
        result = 31 * result + background.hashCode()
        result = 31 * result + (topNotificationContainerTos?.hashCode() ?: 0)
        result = 31 * result + (analyticsZenkeyPageData?.hashCode() ?: 0)
        result = 31 * result + (analyticsZenkeyButtonData?.hashCode() ?: 0)
        result = 31 * result + (actions?.hashCode() ?: 0)
        result = 31 * result + concurrent.hashCode()
        result = 31 * result + (baseUrl?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (redirectAction?.hashCode() ?: 0)
        result = 31 * result + (completionAction?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (zenkeyAuthorizePushPayload?.hashCode() ?: 0)
        result = 31 * result + dontSendData.hashCode()
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (approach?.hashCode() ?: 0)
        result = 31 * result + (jsCallback?.hashCode() ?: 0)
        result = 31 * result + (authorizationUrl?.hashCode() ?: 0)
        result = 31 * result + authorize.hashCode()
        result = 31 * result + removeConcent.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (formValuesMappedData?.hashCode() ?: 0)
        result = 31 * result + (apiVersion?.hashCode() ?: 0)
        result = 31 * result + (httpMethod?.hashCode() ?: 0)
        result = 31 * result + reloadPage.hashCode()
        result = 31 * result + (pdfString?.hashCode() ?: 0)
        result = 31 * result + (fileName?.hashCode() ?: 0)
        result = 31 * result + (fidoMap?.hashCode() ?: 0)
        result = 31 * result + (biometricsDisabledAlert?.hashCode() ?: 0)
        result = 31 * result + (biometricsEnabledAction?.hashCode() ?: 0)
        result = 31 * result + (biometricsDeniedAction?.hashCode() ?: 0)
        result = 31 * result + (cardToDismiss?.hashCode() ?: 0)
        // Contents can change through the public vars, so a model should not be changed while it
        // is used as a key in a hash-based collection.
        return result
    }

    /**
     * Apache Commons ToStringBuilder lists every field by reflection, including nested models and
     * maps through their own toString, so the output includes personal fields such as phoneNumber,
     * firstName and lastName.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(
            this
        )
    }


    // Creates instances from a parcel
    companion object CREATOR : Parcelable.Creator<ActionModel> {
        /**
         * Delegates to the Parcel constructor, which reads the base data first and then this
         * class's fields.
         */
        override fun createFromParcel(parcel: Parcel): ActionModel {
            return ActionModel(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<ActionModel?> {
            return arrayOfNulls(size)
        }
    }

}
