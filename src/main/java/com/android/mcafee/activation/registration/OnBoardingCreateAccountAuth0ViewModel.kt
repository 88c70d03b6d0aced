package com.android.mcafee.activation.registration

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.mcafee.activation.initialize.utils.GAInstallReferrerParser
import com.android.mcafee.activation.onboarding.LoginType
import com.android.mcafee.activation.registration.authstrategy.AuthStrategyChain
import com.android.mcafee.activation.registration.createsubscription.CreateSubscriptionChain
import com.android.mcafee.activation.registration.customclaims.CustomClaimsChain
import com.android.mcafee.activation.registration.enccodeverify.EncCodeVerificationChain
import com.android.mcafee.activation.registration.entitlestrategy.EntitlementStrategyChain
import com.android.mcafee.activation.registration.faketoreal.FakeToRealChain
import com.android.mcafee.activation.registration.verifyactcode.ActCodeVerificationChain
import com.android.mcafee.activation.storage.ModuleStateManager
import com.android.mcafee.chain.ChainBuilder
import com.android.mcafee.chain.ChainContext
import com.android.mcafee.chain.ChainContextWithLooper
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chain.ChainOutput
import com.android.mcafee.chain.ChainableTask
import com.android.mcafee.chain.OnChainListener
import com.android.mcafee.common.event.EventAddToLedger
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.JSONUtil
import com.android.mcafee.util.JWTUtils
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials
import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.android.debug.McLog
import com.zenrivio.oauth.auth0.AuthOManager

import javax.inject.Inject

import org.json.JSONObject

/**
 * Runs the account sign-up or sign-in flow in three stages: determineAuthStrategy, then
 * goToAuth0SignUP (browser login through authOManager), then onAuth0Success (subscription
 * resolution). activationState records how far the flow has got, so repeated calls from the UI
 * hand back the existing LiveData instead of starting the same work again.
 */
class OnBoardingCreateAccountAuth0ViewModel @Inject constructor(
    application: Application,
    val mLedgerManager: LedgerManager,
    val appStateManager: AppStateManager,
    val authOManager: AuthOManager,
    val configSettings: ProductSettings
) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "OnBoardingCreateAccountAuth0ViewModel"
    }

    @Inject
    lateinit var mModuleStateManager: ModuleStateManager

    @Inject
    lateinit var userInfoProvider: UserInfoProvider

    /**
     * The first value is the success flag. On success the map holds the properties parsed from
     * "aai_params". On failure it holds the chain error's "code" and "message".
     */
    private var authStrategyLiveData = MutableLiveData<Pair<Boolean, Map<String, String>>>()
    /**
     * Gets one Auth0Response for each browser login attempt. postValue is used because the login
     * callbacks and the catch block may run off the main thread.
     */
    private var auth0ResponseLiveData = MutableLiveData<Auth0Response>()
    /**
     * Gets true when the subscription resolution chain completes and false when it fails.
     */
    var mAuth0SubscriptionLiveData = MutableLiveData<Boolean>()
    private var auth0ErrorLiveData: MutableLiveData<ChainError> = MutableLiveData<ChainError>()
    /**
     * This is a settable alias of auth0ErrorLiveData. Assigning it swaps the backing object, so
     * observers of the old instance receive no later errors. getAuth0ErrorLiveData returns
     * whatever object is current.
     */
    var mAuth0ErrorLiveData: MutableLiveData<ChainError>
        get() = auth0ErrorLiveData
        set(auth0ErrorLiveData) {
            this.auth0ErrorLiveData = auth0ErrorLiveData
        }
    /**
     * Only this class changes the state. The guards compare ordinals, so the order of
     * ActivationState values decides which calls are skipped.
     */
    var activationState = ActivationState.NONE
        private set
    /**
     * This class never changes the count itself. It only stores what postAuthStrategyErrorCount
     * passes in and returns it from getAuthStrategyErrorCount.
     */
    private var authStrategyErrorCount = 0

    /**
     * The declaration order is part of the logic: determineAuthStrategy uses > and goToAuth0SignUP
     * uses >= against these ordinals.
     */
    enum class ActivationState {
        NONE, DETERMINE_STRATEGY, DETERMINED_STRATEGY, LAUNCHED_AUTH0, AUTH0_RESPONDED, ACTIVATED
    }

    fun getAuth0ErrorLiveData(): LiveData<ChainError> {
        return auth0ErrorLiveData
    }

    /**
     * Decodes the JWT body and returns true only when the numeric claim "isSignup" equals 1. A
     * decode or parse failure, or a non-integer claim, is logged and yields false, so such a token
     * is treated as a sign-in.
     */
    private fun isSignupToken(idToken: String): Boolean {
        try {
            val decoded = JWTUtils().decoded(idToken)
            val json = JSONObject(decoded.body)
            if (json.has("isSignup") && json.getInt("isSignup") == 1) {
                return true
            }
        } catch (e: Exception) {
            McLog.e(TAG, "Email token json parsing failed")
        }
        return false
    }

    /**
     * Publishes three ledger events, then stores loginType from the token. isActionRegistration
     * later reads that stored value.
     */
    private fun recordLoginSuccess(credentials: Credentials) {
        EventAddToLedger("registration_succeeded").publish()
        EventAddToLedger("user_authenticated").publish()
        EventAddToLedger("auth0_log_in_success").publish()
        if (isSignupToken(credentials.idToken)) {
            appStateManager.loginType = LoginType.SIGNUP.name
        } else {
            appStateManager.loginType = LoginType.SIGNIN.name
        }
    }

    /**
     * Returns the LiveData at once and posts the result later from a background worker. The chain
     * is skipped only when the state is DETERMINED_STRATEGY or later. In NONE or
     * DETERMINE_STRATEGY, a second call submits another run.
     */
    fun determineAuthStrategy(type: String, actCode: String?): MutableLiveData<Pair<Boolean, Map<String, String>>> {
        McLog.d(TAG, "type = $type actCode= $actCode")
        if (activationState.ordinal > ActivationState.DETERMINE_STRATEGY.ordinal) {
            return authStrategyLiveData
        }
        activationState = ActivationState.DETERMINE_STRATEGY
        BackgroundWorker.submit {
            executeAuthStrategy(
                actCode,
                this,
                type
            )
        }
        return authStrategyLiveData
    }

    /**
     * Runs on the background worker thread. All view model access goes through the passed
     * viewModel reference.
     */
    private fun executeAuthStrategy(
        actCode: String?,
        viewModel: OnBoardingCreateAccountAuth0ViewModel,
        type: String
    ) {
        var actCode = actCode
        // The empty starting value means the encrypted-code step is left out unless the install
        // referrer supplies "enccode".
        var encCode: String? = ""

        // Retrieving the referrer parameters
        if (actCode == null) {
            val gaInstallReferrer: AppStateManager.GAReferrerDetail? = viewModel.appStateManager.gaInstallReferrer
            // The referrer is read only when no actCode was passed and the stored referrer is
            // non-empty and not organic. A missing "code" or "enccode" key leaves that value null.
            if (gaInstallReferrer != null && gaInstallReferrer.installReferrer.isNotEmpty()) {
                val referrerParser = GAInstallReferrerParser(gaInstallReferrer.installReferrer)
                if (!referrerParser.isOrganicInstall()) {
                    actCode = referrerParser.getUtmContentMap()["code"]
                    encCode = referrerParser.getUtmContentMap()["enccode"]
                    McLog.d(TAG, "code: $actCode")
                    McLog.d(TAG, "enccode: $encCode")
                }
            }
        }
        // Example: a referrer with enccode "X" builds EncCodeVerificationChain, then
        // ActCodeVerificationChain, then AuthStrategyChain. Without enccode only the last two run,
        // and actCode may still be null there.
        var chain = if (encCode != null && encCode.isNotEmpty()) {
            val encodingChain = EncCodeVerificationChain(encCode)
            val actCodeChain = ActCodeVerificationChain(actCode)
            val authStrategyChain = AuthStrategyChain(
                type, viewModel.isForceLogout(), viewModel.appStateManager
            )
            ChainBuilder(encodingChain)
                .next(actCodeChain)
                .next(authStrategyChain)
        } else {
            val activationChain = ActCodeVerificationChain(actCode)
            val authStrategyChain = AuthStrategyChain(
                type, viewModel.isForceLogout(), viewModel.appStateManager
            )
            ChainBuilder(activationChain).next(authStrategyChain)
        }
        val chainContext: ChainContext =
            ChainContextWithLooper.createChainContext(
                viewModel.getApplication(),
                RegistrationChainHelper.AUTH_STRATEGY_CHAIN,
                viewModel.appStateManager
            )
        chainContext.setChainListener(object : OnChainListener {
            override fun onCompleted(chainOutput: ChainOutput) {
                // A missing "aai_params" becomes "" before it is parsed into the properties map.
                var params: String? = chainOutput.getString("aai_params")
                params = params ?: ""
                // The state is set before posting, so an observer that reacts by calling
                // goToAuth0SignUP passes its below-LAUNCHED_AUTH0 guard.
                viewModel.activationState = ActivationState.DETERMINED_STRATEGY
                viewModel.postAuthStrategyLiveData(Pair(true, JSONUtil.getJSONPropertiesMap(params)))
            }

            override fun onFailed(
                failedChain: ChainableTask,
                chainError: ChainError,
                chainOutput: ChainOutput
            ) {
                val map: MutableMap<String, String> = HashMap()
                map["code"] = chainError.code
                map["message"] = chainError.message
                // Going back to NONE lets the next determineAuthStrategy call run the chain again
                // instead of returning the failed result.
                viewModel.activationState = ActivationState.NONE
                viewModel.postAuthStrategyLiveData(Pair(false, map))
            }
        })
        chain?.root?.execute(chainContext)
    }

    /**
     * A stored migrated account id forces "login". Otherwise the bundle's "type" string is used,
     * and "registration" when the bundle or the key is absent.
     */
    fun getRegistrationType(bundle: Bundle?): String {
        if (appStateManager.migratedAccountId.isNotEmpty()) {
            // if have MAID then always attempt login
            return "login"
        } else {
            if (bundle != null) {
                val registrationType = bundle.getString("type")
                if (registrationType != null) {
                    return registrationType
                }
            }
            return "registration"
        }
    }

    fun getSupportURL(): String = userInfoProvider.getMcafeeSupportURL()

    fun getPrivacyURL(): String = mModuleStateManager.eulaPrivacyURL

    /**
     * Login launches only while the state is below LAUNCHED_AUTH0. Otherwise the same LiveData is
     * returned, possibly still holding an earlier response.
     */
    fun goToAuth0SignUP(
        activity: Activity,
        type: String,
        activationCode: String?,
        aai: Map<String, String>,
    ): MutableLiveData<Auth0Response> {
        McLog.d(
            TAG,
            "goToAuth0SignUP called type:" + type + " ar.length:" + aai.size + ", state:" + activationState
        )
        if (activationState.ordinal >= ActivationState.LAUNCHED_AUTH0.ordinal) {
            McLog.d(TAG, "goToAuth0SignUP already launched auth0 so simply returning")
        } else {
            // The state is set before loginWithBrowser is called, so a second call made while the
            // browser is open is ignored.
            activationState = ActivationState.LAUNCHED_AUTH0
            try {
                authOManager.loginWithBrowser(
                    activity, aai, object : Callback<Credentials, AuthenticationException> {
                        override fun onFailure(error: AuthenticationException) {
                            McLog.d(
                                TAG,
                                "onFailed: code:" + error.getCode() + ", error:" + error
                            )
                            // Dropping back to DETERMINED_STRATEGY allows goToAuth0SignUP to be
                            // retried without determining the strategy again.
                            activationState = ActivationState.DETERMINED_STRATEGY
                            auth0ResponseLiveData.postValue(Auth0Response(false, null, error))
                        }

                        override fun onSuccess(result: Credentials) {
                            McLog.d(
                                TAG, "onSuccess: login token received"
                            )
                            McLog.d(
                                TAG, "onSuccess: type = " + type + " activationCode = " + activationCode
                            )
                            // After AUTH0_RESPONDED, further goToAuth0SignUP calls return the
                            // LiveData that already holds these credentials.
                            activationState = ActivationState.AUTH0_RESPONDED
                            auth0ResponseLiveData.postValue(
                                Auth0Response(
                                    true, credentials = result, null
                                )
                            )
                        }
                    })
            } catch (exception: Exception) {
                // A synchronous exception is reported like a callback failure, wrapped as an
                // AuthenticationException with code "-1" and the exception's message.
                exception.printStackTrace()
                McLog.e(TAG, "Exception: " + exception.message)
                activationState = ActivationState.DETERMINED_STRATEGY
                auth0ResponseLiveData.postValue(
                    Auth0Response(
                        false, null, AuthenticationException("-1", exception.message.orEmpty())
                    )
                )
            }
        }
        return auth0ResponseLiveData
    }

    /**
     * Any exception from the stored-email getter is swallowed, and "" is returned.
     */
    fun getUserEmail(): String {
        var email = ""
        try {
            email = appStateManager.email
        } catch (e: Exception) {
        }
        return email
    }

    /**
     * Any exception from the stored-phone getter is swallowed, and "" is returned.
     */
    fun getUserPhone(): String {
        var phone = ""
        try {
            phone = appStateManager.otpPhoneNumber
        } catch (e: Exception) {
        }
        return phone
    }

    fun isActionRegistration(): Boolean {
        return appStateManager.loginType == LoginType.SIGNUP.name
    }

    /**
     * True only when the ledger holds "auth0_force_logged_out" and does not hold
     * "auth0_log_in_success". AuthStrategyChain receives this value.
     */
    fun isForceLogout(): Boolean {
        return (mLedgerManager.isStatePresent("auth0_force_logged_out")
                && !mLedgerManager.isStatePresent("auth0_log_in_success"))
    }

    /**
     * Has no activationState guard, so each call records the login again and runs a new
     * subscription resolution chain. The activation code comes from the argument, or else from a
     * non-organic referrer's "code".
     */
    fun onAuth0Success(
        credentials: Credentials, type: String, activationCode: String?
    ): LiveData<Boolean> {
        var typeName = type
        var activationCode = activationCode
        recordLoginSuccess(credentials)
        var entitlementStrategyChain: EntitlementStrategyChain
        if (activationCode == null) {
            val gaInstallReferrer: AppStateManager.GAReferrerDetail? =
                appStateManager.gaInstallReferrer
            if (gaInstallReferrer != null && gaInstallReferrer.installReferrer.isNotEmpty()) {
                val referrerParser = GAInstallReferrerParser(gaInstallReferrer.installReferrer)
                if (!referrerParser.isOrganicInstall()) {
                    activationCode = referrerParser.getUtmContentMap()["code"]
                    val encryptedCode = referrerParser.getUtmContentMap()["enccode"]
                }
            }
        }
        // Example: type "registration" with code "ABC" gives
        // EntitlementStrategyChain("registration", "ABC"), and "activation_code" is logged as the
        // type. Without a code the chain gets two empty strings.
        if (activationCode != null) {
            entitlementStrategyChain = EntitlementStrategyChain(typeName, activationCode)
            typeName = "activation_code"
        } else {
            entitlementStrategyChain = EntitlementStrategyChain("", "")
        }
        McLog.d(
            TAG, "typeFinal = $typeName activationCode = $activationCode"
        )
        // The steps run in this order: entitlement strategy, create subscription, fake-to-real,
        // then custom claims when that step is enabled.
        val completeChain: ChainBuilder = ChainBuilder(entitlementStrategyChain)
            .next(CreateSubscriptionChain()).next(FakeToRealChain())
        // The custom claims step is appended last, and only when the ADD_CUSTOM_CLAIMS product
        // setting is true.
        if (configSettings.getBooleanProductSetting(ProductConfig.ADD_CUSTOM_CLAIMS)) {
            completeChain.next(CustomClaimsChain(authOManager))
        }
        val chainContext: ChainContext =
            ChainContextWithLooper.createChainContext(
                this.getApplication(),
                RegistrationChainHelper.SUBSCRIPTION_RESOLUTION_CHAIN,
                appStateManager
            )
        chainContext.setChainListener(object : OnChainListener {
            override fun onCompleted(chainOutput: ChainOutput) {
                McLog.d(
                    TAG,
                    "onAuth0Success:onCompleted: output:$chainOutput"
                )
                // Only a full chain success reaches ACTIVATED. On failure the state stays where it
                // was, for example AUTH0_RESPONDED.
                activationState = ActivationState.ACTIVATED
                mAuth0SubscriptionLiveData.postValue(true)
            }

            override fun onFailed(
                failedChain: ChainableTask,
                chainError: ChainError,
                chainOutput: ChainOutput
            ) {
                McLog.d(
                    TAG,
                    "onAuth0Success:onFailed: error:$chainError"
                )
                mAuth0SubscriptionLiveData.postValue(false)
                // The error is posted to whichever object mAuth0ErrorLiveData currently holds.
                mAuth0ErrorLiveData.postValue(chainError)
            }
        })
        completeChain.root.execute(chainContext)
        return mAuth0SubscriptionLiveData
    }

    fun getAuthStrategyErrorCount(): Int {
        return authStrategyErrorCount
    }

    /**
     * The view model keeps this count across configuration changes, so callers store and read it
     * here.
     */
    fun postAuthStrategyErrorCount(count: Int) {
        authStrategyErrorCount = count
    }

    /**
     * Uses postValue, so it is safe to call from the chain's background thread. If several values
     * are posted before the main thread runs, observers see only the last one.
     */
    fun postAuthStrategyLiveData(pair: Pair<Boolean, Map<String, String>>) {
        authStrategyLiveData.postValue(pair)
    }

    /**
     * Returns to NONE and replaces three LiveData objects. The error LiveData and the error count
     * are kept. Observers of the old objects must observe the ones returned by the next calls.
     */
    fun reset() {
        activationState = ActivationState.NONE
        authStrategyLiveData = MutableLiveData()
        auth0ResponseLiveData = MutableLiveData()
        mAuth0SubscriptionLiveData = MutableLiveData()
    }

    /**
     * Every response posted by this class sets exactly one of credentials or
     * authenticationException, chosen by isSuccess.
     */
    data class Auth0Response(
        val isSuccess: Boolean,
        val credentials: Credentials?,
        val authenticationException: AuthenticationException?
    )
}
