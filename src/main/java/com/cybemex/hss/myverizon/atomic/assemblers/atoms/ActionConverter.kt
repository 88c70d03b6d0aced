/*
 * Turns an Action transfer object, parsed from JSON, into an ActionModel by copying its fields one
 * by one onto the model that the base converter's convert returns. Nested actions go back through
 * MoleculeModelFactory under the "action" key, so conversion recurses through any depth of nested
 * actions. This covers redirect, completion, biometrics, alert buttons, the picker button and the
 * child action list. Small private helpers build the alert, picker, calendar, analytics-request
 * and client-parameter sub-models, and each returns null when its source block is absent. The
 * companion object holds a process-wide registry of converters keyed by actionType.
 * ActionDeserializer reads that registry while JSON is parsed, so a converter must be registered
 * before any JSON of its type is parsed.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.TopNotificationContainerConverter
import com.cybemex.hss.myverizon.atomic.models.AlertActionModel
import com.cybemex.hss.myverizon.atomic.models.AlertModel
import com.cybemex.hss.myverizon.atomic.models.AnalyticsReqDataModel
import com.cybemex.hss.myverizon.atomic.models.CalendarEventInfoModel
import com.cybemex.hss.myverizon.atomic.models.DataPreferenceModel
import com.cybemex.hss.myverizon.atomic.models.PickerModel
import com.cybemex.hss.myverizon.atomic.models.RequestedClientParametersModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

/**
 * Open, along with its getModel, getTransformObject and convert, so a registered subclass can
 * replace the model, the transfer class and the copying logic for its own action type.
 */
open class ActionConverter : BaseAtomicConverter<Action, ActionModel>(), IActionConverter<Action> {

    /**
     * Supplies a fresh ActionModel; a subclass overrides it to hand back its own model instance.
     */
    open override fun getModel(): ActionModel = ActionModel()

    /**
     * ActionDeserializer passes this class to Gson when this converter is registered for the
     * incoming actionType, so a subclass that returns an Action subclass makes parsing produce
     * that subtype.
     */
    open override fun getTransformObject(): Class<Action> = Action::class.java


    /**
     * Registry of custom action converters, keyed by action type.
     */
    companion object {

        /**
         * A single map shared by every instance in the process, holding one converter per action
         * type; registering the same type again replaces the earlier entry.
         */
        private val customActionConverterMap =  HashMap<String, ActionConverter>()

        /**
         * Returns null when nothing is registered for the type, and ActionDeserializer then falls
         * back to parsing a plain Action.
         */
        fun getCustomActionConverter(actionType: String): ActionConverter? {
            return customActionConverterMap[actionType]
        }

        /**
         * The lookup happens at parse time, so registering after an action of this type has been
         * parsed does not change the object already built.
         */
        fun <T : ActionConverter> registerCustomActionConverter(actionType: String, customActionConverter: T) {
            customActionConverterMap[actionType] = customActionConverter
        }

    }

    /**
     * Gets the add to calendar model.
     *
     * @param action the action
     * @return the add to calendar model
     */
    private fun getAddToCalendarModel(action: Action): CalendarEventInfoModel? {
        // When calendarEventInfo is absent the model's calendar field stays null rather than
        // holding an empty CalendarEventInfoModel.
        if (action.calendarEventInfo != null) {
            val calendarEventInfoModel = CalendarEventInfoModel()
            calendarEventInfoModel.location = action.calendarEventInfo!!.location
            calendarEventInfoModel.startTime = action.calendarEventInfo!!.starttime
            calendarEventInfoModel.id = action.calendarEventInfo!!.id
            calendarEventInfoModel.calenderTitle = action.calendarEventInfo!!.calenderTitle
            calendarEventInfoModel.timezone = action.calendarEventInfo!!.timezone
            calendarEventInfoModel.endTime = action.calendarEventInfo!!.endtime
            calendarEventInfoModel.type = action.calendarEventInfo!!.type
            return calendarEventInfoModel
        }
        return null
    }

    /**
     * Gets the AlertModel
     *
     * @param action the action
     * @return the AlertModel
     */
    private fun getAlertModel(action: Action): AlertModel? {
        // Copied into a local val so the null check smart-casts and the later reads need no
        // assertions.
        val tos_alertModel = action.alert
        if (tos_alertModel != null) {
            val alertModel = AlertModel()
            alertModel.title = tos_alertModel.title
            alertModel.message = tos_alertModel.message
            alertModel.style = tos_alertModel.style
            // The alert's action list is always set, and it is empty when the transfer alert has
            // no alertActions.
            val alertActionModelList = ArrayList<AlertActionModel>()
            tos_alertModel.alertActions?.let {
                for (alertAction in it) {
                    val alertActionModel = AlertActionModel()
                    alertActionModel.title = alertAction.title
                    alertActionModel.style = alertAction.style
                    // Each alert button's action is converted recursively through the factory, and
                    // as? leaves it null when the factory result is not an ActionModel.
                    alertActionModel.action = MoleculeModelFactory.getMoleculeModel("action", null, alertAction.action) as? ActionModel
                    alertActionModelList.add(alertActionModel)
                }
            }

            alertModel.alertActions = alertActionModelList
            return alertModel
        }
        return null
    }

    /**
     * Gets the analytics req data.
     *
     * @param action the action
     * @return the analytics req data
     */
    private fun getAnalyticsReqData(action: Action): AnalyticsReqDataModel? {
        val analyticsReqDataModel: AnalyticsReqDataModel
        if (action.analyticsReqData != null) {
            // Arguments are positional, so their order has to match the AnalyticsReqDataModel
            // constructor's parameter order; reordering them would silently swap values.
            analyticsReqDataModel = AnalyticsReqDataModel(
                    action.analyticsReqData?.name,
                    action.analyticsReqData?.defaultContent,
                    action.analyticsReqData?.analyticsReq,
                    action.analyticsReqData?.timeout,
                    action.analyticsReqData?.at_property,
                    action.analyticsReqData?.profileParameters,
                    action.analyticsReqData?.orderParameters,
                    action.analyticsReqData?.mboxParameters,
                    action.analyticsReqData?.requestLocationPrameters)

            return analyticsReqDataModel
        }
        return null
    }

    /**
     * Gets the picker model.
     *
     * @param action the action
     * @return the picker model
     */
    private fun getPickerModel(action: Action): PickerModel? {
        if (action.picker != null) {
            val pickerModel = PickerModel()
            pickerModel.pickerButtonTitle = action.picker!!.pickerButtonTitle
            pickerModel.options = action.picker!!.options
            // The picker's button action is converted recursively like any other nested action,
            // and it becomes null when the result is not an ActionModel.
            pickerModel.pickerButtonAction = MoleculeModelFactory.getMoleculeModel("action", null, action.picker!!.pickerButtonAction) as? ActionModel
            pickerModel.fieldKey = action.picker!!.fieldKey
            return pickerModel
        }
        return null
    }

    /**
     * Gets the requested client parameters model.
     *
     * @param action the action
     * @return the requested client parameters model
     */
    private fun getRequestedClientParametersModel(action: Action): RequestedClientParametersModel? {
        // Held in a local val so the null check smart-casts; absent parameters give a null model.
        val requestedClientParameters = action.requestedClientParameters
        if (requestedClientParameters != null) {
            val requestedClientParametersModel = RequestedClientParametersModel()
            requestedClientParametersModel.timeout = requestedClientParameters.timeout
            requestedClientParametersModel.list = requestedClientParameters.list
            return requestedClientParametersModel
        }
        return null
    }

    /**
     * Returns null for null input without calling the base converter, whereas convert always calls
     * the base converter and returns a model even for null.
     */
    fun convertNullableAction(transferObject: Action?): ActionModel? {
        if(transferObject == null)
            return null
        return convert(transferObject)
    }

    fun convertNullableActionWithExtra(transferObject: Action?, authorize: Boolean, removeConcent: Boolean): ActionModel? {
        if (transferObject == null) return null
        // Writes removeConcent onto the caller's transfer object before converting, which mutates
        // that object; convert then copies the flag onto the model.
        transferObject.removeConcent = removeConcent
        return convert(transferObject)
    }

    /**
     * Convert.
     *
     * @param transferObject the action
     * @return the ActionModel
     */
    open override fun convert(transferObject: Action?): ActionModel {
        // The base convert runs even for null input, and the field copying below happens only for
        // a non-null transfer object.
        val actionModel = super.convert(transferObject)
        if (transferObject != null) {
            actionModel.pageType = transferObject.pageType
            actionModel.actionType = transferObject.actionType
            actionModel.applicationContext = transferObject.applicationContext
            actionModel.type = transferObject.type
            actionModel.titlePostfix = transferObject.titlePostfix
            actionModel.titlePrefix = transferObject.titlePrefix
            actionModel.disabled = transferObject.disabled
            actionModel.imgName = transferObject.imgName
            actionModel.msg = transferObject.msg
            actionModel.subTitle = transferObject.subTitle
            actionModel.callNumber = transferObject.callNumber
            actionModel.browserUrl = transferObject.browserUrl
            actionModel.presentationStyle = transferObject.presentationStyle
            actionModel.intent = transferObject.intent
            actionModel.module = transferObject.module
            actionModel.selectedMTN = transferObject.selectedMTN
            actionModel.invoiceNo = transferObject.invoiceNo
            actionModel.deviceProdId = transferObject.deviceProdId
            actionModel.isTryToReplaceFirst = transferObject.isTryToReplaceFirst
            actionModel.appUrl = transferObject.appUrl
            actionModel.appPackageName = transferObject.appPackageName
            // toMutableMap builds a new map, so later edits to the model's analyticsData do not
            // reach the transfer object's map.
            actionModel.analyticsData = transferObject.analyticsData?.toMutableMap<String, Any?>()
            actionModel.languageOption = transferObject.languageOption
            actionModel.isOpenInWebview = transferObject.isOpenInWebview

            actionModel.isAddLocation = transferObject.isAddLocation
            actionModel.analyticsReqData = getAnalyticsReqData(transferObject)

            actionModel.extraParameters = transferObject.extraParameters
            actionModel.validationRequired = transferObject.validationRequired
            actionModel.hideUrl = transferObject.hideUrl
            actionModel.openOauthWebView = transferObject.openOauthWebView
            actionModel.alternateTitle = transferObject.alternateTitle
            actionModel.action = transferObject.action
            actionModel.customUserAgent = transferObject.customUserAgent
            actionModel.headerParameters = transferObject.headerParameters
            actionModel.sharedType = transferObject.sharedType
            actionModel.sharedText = transferObject.sharedText
            actionModel.items = transferObject.items
            actionModel.hideCloseButton = transferObject.hideCloseButton
            actionModel.hideWebNavigation = transferObject.hideWebNavigation
            actionModel.tabBarIndex = transferObject.tabBarIndex
            actionModel.showNativeNavigation = transferObject.showNativeNavigation
            actionModel.alertModel = getAlertModel(transferObject)
            actionModel.pickerModel = getPickerModel(transferObject)
            actionModel.mapLocation = transferObject.mapLocation
            actionModel.calendarEventInfoModel = getAddToCalendarModel(transferObject)
            // A new TopNotificationContainerConverter is built for each conversion; the converted
            // model and the raw transfer object are both kept on the action model.
            actionModel.topNotificationContainerModel = TopNotificationContainerConverter().toModel(transferObject.topNotification)
            actionModel.topNotificationContainerTos = transferObject.topNotification
            actionModel.apiVersion = transferObject.apiVersion
            actionModel.httpMethod = transferObject.httpMethod
            actionModel.reloadPage = transferObject.reloadPage
            transferObject.displayMolecule?.let {
                // The molecule is built only when the JSON carries a "moleculeName" key, whose
                // string value selects the model type, and the whole object is passed as its data;
                // without that key displayMolecule stays unset.
                if (it.has("moleculeName")){
                    actionModel.displayMolecule = MoleculeModelFactory.getMoleculeModel(it.get("moleculeName").asString, it)
                }
            }
            actionModel.requestedClientParametersModel = getRequestedClientParametersModel(transferObject)
            actionModel.androidAppUsageDayCount = transferObject.androidAppUsageDayCount

            actionModel.delay = transferObject.delay

            actionModel.background = transferObject.background

            actionModel.daysToWaitForNextReview = transferObject.daysToWaitForNextReview

            actionModel.analyticsZenkeyPageData = transferObject.analyticsZenkeyPageData

            actionModel.analyticsZenkeyButtonData = transferObject.analyticsZenkeyButtonData


            // The child action list is always non-null and is empty when the transfer object has
            // none. Unlike the single nested actions, which use as?, each element here uses a hard
            // cast.
            val actionModels = ArrayList<ActionModel>()
            transferObject.actions?.let {
                for (action in it) {
                    actionModels.add(MoleculeModelFactory.getMoleculeModel("action", null, action) as ActionModel)
                }
            }
            actionModel.actions = actionModels

            actionModel.concurrent = transferObject.concurrent
            actionModel.baseUrl = transferObject?.baseUrl
            actionModel.url = transferObject?.requestURL
            // The factory is called even when redirectAction is null; as? turns any result that is
            // not an ActionModel into null, and the same pattern applies to completionAction and
            // the biometrics actions below.
            actionModel.redirectAction = MoleculeModelFactory.getMoleculeModel("action", null, transferObject?.redirectAction) as? ActionModel
            actionModel.completionAction = MoleculeModelFactory.getMoleculeModel("action", null, transferObject?.completionAction) as? ActionModel
            actionModel.phoneNumber = transferObject?.phoneNumber
            actionModel.firstName = transferObject?.firstName
            actionModel.lastName = transferObject?.lastName
            actionModel.approach = transferObject?.approach
            actionModel.jsCallback = transferObject?.jsCallback
            actionModel.authorizationUrl = transferObject?.authorizationUrl
            actionModel.authorize = transferObject.authorize
            // This carries the value that convertNullableActionWithExtra may have written onto the
            // transfer object.
            actionModel.removeConcent = transferObject.removeConcent
            actionModel.zenkeyAuthorizePushPayload = transferObject?.zenkeyAuthorizePushPayload

            actionModel.dontSendData = transferObject.dontSendData
            // The data list is always set, holding one DataPreferenceModel per entry in source
            // order; each value is stored as its toString() form, so a numeric 5 becomes "5".
            val dataPreferenceModels = ArrayList<DataPreferenceModel>()
            transferObject?.data?.let { dataPreferences ->
                for (dataPreference in dataPreferences) {
                    val dataPreferenceModel = DataPreferenceModel()
                    dataPreferenceModel.key = dataPreference.key
                    dataPreferenceModel.value = dataPreference.value.toString()
                    dataPreferenceModel.launchParameter = dataPreference.launchParameter
                    dataPreferenceModels.add(dataPreferenceModel)
                }
            }

            actionModel.data = dataPreferenceModels

            actionModel.pdfString = transferObject?.pdfString
            actionModel.fileName = transferObject?.fileName

            // The three biometrics outcomes, disabled, enabled and denied, are each converted
            // separately, so any of them can be null on its own.
            actionModel.biometricsDisabledAlert = MoleculeModelFactory.getMoleculeModel("action", null, transferObject?.biometricsDisabledAlert) as? ActionModel
            actionModel.biometricsEnabledAction = MoleculeModelFactory.getMoleculeModel("action", null, transferObject?.biometricsEnabledAction) as? ActionModel
            actionModel.biometricsDeniedAction = MoleculeModelFactory.getMoleculeModel("action", null, transferObject?.biometricsDeniedAction) as? ActionModel

            actionModel.fidoMap = transferObject?.fidoMap

            actionModel.cardToDismiss = transferObject?.cardToDismiss

        }
        return actionModel

    }


}
