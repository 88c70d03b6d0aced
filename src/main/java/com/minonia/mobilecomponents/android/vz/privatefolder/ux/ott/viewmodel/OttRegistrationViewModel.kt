package com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.viewmodel

import androidx.lifecycle.ViewModel

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.analytics.LockFolderAnalytics
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.listener.OttRegistrationWebViewStatusListener
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.manager.OttManageable
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.model.OttRegistrationModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.parser.OttRegistrationResponseParser
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.response.OttRegistrationResponse

import java.io.ByteArrayInputStream

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Bridges the registration web view and the OTT manager: web view callbacks flip the state flows
 * the UI observes, and the final XML response decides whether an OTT user id is stored.
 */
class OttRegistrationViewModel @Inject constructor(
    private val ottRegistrationModel: OttRegistrationModel,
    private val log: Log,
    private val ottManager: OttManageable,
    private val lockFolderAnalytics: LockFolderAnalytics
): ViewModel(), OttRegistrationWebViewStatusListener {

    companion object {
        val LOG_TAG: String = OttRegistrationViewModel::class.java.simpleName
    }

    //region [StateFlow]
    /**
     * Boolean state [MutableStateFlow] to hold on 'PAGE LOAD STARTED STATE' of the web view.
     * */
    val onPageLoadStarted: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * Boolean State [MutableStateFlow] to hold on 'USER REGISTRATION IN PROGRESS STATE' of the web view.
     * */
    val isUserRegistrationInProgress: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * Boolean State [MutableStateFlow] to hold on 'USER REGISTRATION SESSION TIMEOUT ERROR STATE' of the web view.
     * */
    val isSessionTimeOut: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Boolean State [MutableStateFlow] to hold on 'PAGE LOAD ERROR' of the web view.
     * */
    val isPageLoadError: MutableStateFlow<Boolean> = MutableStateFlow(false)
    //endregion [StateFlow]

    //region [XML PULL PARSER]
    /**
     * Returns [XmlPullParserFactory] instance.
     */
    @Throws(XmlPullParserException::class)
    fun getXmlPullParserFactoryInstance(): XmlPullParserFactory {
        return XmlPullParserFactory.newInstance()
    }

    /**
     * Namespace awareness is switched on before the parser is created, because the factory setting
     * applies only to parsers made afterwards.
     */
    @Throws(XmlPullParserException::class)
    private fun getXmlPullParser(): XmlPullParser {
        val factory = getXmlPullParserFactoryInstance()
        factory.isNamespaceAware = true
        val parser = factory.newPullParser()
        return parser
    }
    //endregion [XML PULL PARSER]

    //region [OTT Registration Utility]
    /**
     * Checks whether the registration response reports the LCID as already associated with an OTT Id.
     *
     * @param ottRegistrationResponse [OttRegistrationResponse] response.
     */
    private fun isLcidAlreadyAssociatedWithOttId(
        ottRegistrationResponse: OttRegistrationResponse?
    ): Boolean {
        log.d(LOG_TAG, "isLcidAlreadyAssociatedWithOttId()")
        val alreadyAssociatedCode = ottRegistrationModel.getRegistrationResponseAlreadyAssociatedCode()
        // A null response never counts as already associated, even when the model's code would
        // match a missing status.
        return ottRegistrationResponse != null && alreadyAssociatedCode == ottRegistrationResponse.statusCode
    }

    /**
     * Checks whether the registration response reports a successful registration.
     *
     * @param ottRegistrationResponse [OttRegistrationResponse] response.
     */
    private fun isRegistrationSuccessful(
        ottRegistrationResponse: OttRegistrationResponse?
    ): Boolean {
        log.d(LOG_TAG, "isRegistrationSuccessful()")
        val successCode = ottRegistrationModel.getRegistrationResponseSuccessCode()
        // A null response is never treated as success, so a failed parse cannot store an id.
        return ottRegistrationResponse != null && successCode == ottRegistrationResponse.statusCode
    }

    /**
     * Notifies the OTT manager of the registration status.
     *
     * @param isSuccess is OTT registration successful
     * @param isCancelled are we cancelling OTT registration
     */
    fun notifyOttRegistrationStatus(isSuccess: Boolean = false, isCancelled: Boolean = false) {
        log.d(LOG_TAG, "notifyOttRegistrationStatus()")
        ottManager.notify(isSuccess, isCancelled)
    }

    /**
     * Parse XmlPullParser for [OttRegistrationResponse].
     *
     * @param parser [XmlPullParser] instance
     * @return [OttRegistrationResponse]
     */
    fun getParsedRegistrationResponse(parser: XmlPullParser?): OttRegistrationResponse? {
        log.d(LOG_TAG, "getParsedRegistrationResponse()")
        return OttRegistrationResponseParser.getRegistrationResponse(log, parser)
    }

    /**
     * Registration header keys and values fetched from model.
     */
    internal fun getRegistrationHeaderMap(): Map<String, String> {
        // Headers are built for the current registration URL, so a change in the model's URL
        // changes the headers too.
        return ottRegistrationModel.getRegistrationHeadersMap(registrationUrl)
    }

    /**
     * Registration page Url fetched from model.
     */
    internal val registrationUrl: String
        get() = ottRegistrationModel.getRegistrationUrl()
    //endregion [OTT Registration Utility]

    override fun onLastPageLoaded() {
        // When Last web page has loaded
        isUserRegistrationInProgress.value = false
    }

    override fun onPageLoadError() {
        log.d(LOG_TAG, "onPageLoadError()")
        isUserRegistrationInProgress.value = false
        isPageLoadError.value = true
    }

    override fun onPageLoadFinished() {
        log.d(LOG_TAG, "onPageLoadFinished()")
        onPageLoadStarted.value = false
    }

    override fun onPageLoadStarted() {
        log.d(LOG_TAG, "onPageLoadStarted()")
        onPageLoadStarted.value = true
    }

    /**
     * A parse failure, a null result and a non-success code all end in onPageLoadError, so the UI
     * always leaves the in-progress state unless registration succeeded.
     */
    override fun onRegistrationEndResponse(response: String) {
        log.d(LOG_TAG, "onRegistrationEndResponse()")
        // Only XmlPullParserException is caught; other exceptions from the parser propagate to the
        // web view caller.
        val parsedResponse = try {
            parseRegistrationResponse(response)
        } catch (e: XmlPullParserException) {
            log.e(LOG_TAG, "registration response parser exception", e)
            null
        }

        if (parsedResponse != null) {
            // Is Registration successful
            if (isRegistrationSuccessful(parsedResponse)) {

                log.d(LOG_TAG, "registration response successful")
                lockFolderAnalytics.tagOTTProfileStatus("Complete")

                // Store the OTT Id
                parsedResponse.userId?.let {
                    ottManager.updateOttUserId(it)
                }
            } else {
                // Registration not successful; LCID may already be associated to OTT Id
                log.d(
                    LOG_TAG,
                    "registration response not successful, code: %s; message: %s",
                    parsedResponse.statusCode,
                    parsedResponse.statusMsg
                )
                // An already-associated LCID still carries a usable OTT id, so it is stored even
                // though the screen then shows an error.
                if (isLcidAlreadyAssociatedWithOttId(parsedResponse)) {
                    // Store the OTT Id
                    parsedResponse.userId?.let {
                        ottManager.updateOttUserId(it)
                    }
                }
                // Reached for every non-success code, including the already-associated case, so
                // the page error state is set after any id is stored.
                onPageLoadError()
            }
        } else {
            log.d(LOG_TAG, "parsed registration response is null")
            onPageLoadError()
        }
    }

    /**
     * Timeout sets its own flag instead of isPageLoadError so the UI can tell a session timeout
     * from a load failure.
     */
    override fun onRegistrationTimeout() {
        log.d(LOG_TAG, "onRegistrationTimeout()")
        isUserRegistrationInProgress.value = false
        isSessionTimeOut.value = true
    }

    @Throws(XmlPullParserException::class)
    fun parseRegistrationResponse(response: String): OttRegistrationResponse? {
        log.d(LOG_TAG, "parseRegistrationResponse()")
        val parser = getXmlPullParser()
        // The response string is encoded with the platform default charset, and a null encoding
        // lets the parser detect it from the XML declaration.
        parser.setInput(ByteArrayInputStream(response.toByteArray()), null)
        return getParsedRegistrationResponse(parser = parser)
    }
}
