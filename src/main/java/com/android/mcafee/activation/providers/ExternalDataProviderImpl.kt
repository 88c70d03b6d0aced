/*
 * Answers ExternalDataProvider calls by reading and writing persisted app state, user and device
 * info, config entries, the ledger, service discovery and local VPN state. The class holds no
 * state of its own beyond its injected collaborators. Most methods are one-line delegations. The
 * real logic is in numeric parsing with a 0 fallback, the tier2 suffix added to the flow,
 * rebuilding auth tokens from a registration response, and EULA acceptance kept as a ledger state.
 */
package com.android.mcafee.activation.providers

import com.android.mcafee.activation.initialize.utils.ActivationParams
import com.android.mcafee.activation.registration.webregistration.RegistrationResponse
import com.android.mcafee.activation.registration.webregistration.Token_claims
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.servicediscovery.ServiceDiscovery
import com.android.mcafee.servicediscovery.Urls
import com.android.mcafee.storage.AppStateManager

import javax.inject.Inject

internal class ExternalDataProviderImpl @Inject constructor(
    private val userInfoProvider: UserInfoProvider,
    private val appStateManager: AppStateManager,
    private val configManager: ConfigManager,
    private val serviceDiscovery: ServiceDiscovery,
    private val ledgerManager: LedgerManager,
    private val appLocalStateManager: AppLocalStateManager
) : ExternalDataProvider {

    companion object {}

    /**
     * Non-numeric or out-of-range text yields 0, so "42" gives 42 and "abc" or "" gives 0.
     */
    override fun getAccountId(): Int {
        return appStateManager.accountId.toIntOrNull() ?: 0
    }

    override fun getActivationCode(): String {
        return appStateManager.activationCode
    }

    /**
     * Same fallback as getAccountId, done with try/catch. For example, "12x" or "" throws inside
     * toInt, and affId keeps its initial 0.
     */
    override fun getAffId(): Int {
        var affId = 0
        try {
            affId = appStateManager.affId.toInt()
        } catch (ignored: NumberFormatException) {
        }
        return affId
    }

    /**
     * Returns the same stored value as getCSPAppId.
     */
    override fun getAppID(): String {
        return appStateManager.cspAppId
    }

    override fun getAutoRenewalFlag(): String {
        return appStateManager.autoRenewalFlagStored
    }

    override fun getCSPAppId(): String {
        return appStateManager.cspAppId
    }

    override fun getCSPClientId(): String {
        return appStateManager.cspClientId
    }

    override fun getCulture(): String {
        return userInfoProvider.getCulture()
    }

    /**
     * The default affiliate id comes from user info, not app state, and is returned as text.
     */
    override fun getDefualtAffId(): String {
        return userInfoProvider.getAffId().toString()
    }

    override fun getDeviceOs(): String {
        return userInfoProvider.getDeviceOs()
    }

    override fun getDeviceSyncApiResponseCode(): Int {
        return appStateManager.deviceSyncResponseCode
    }

    override fun getDeviceType(): String {
        return userInfoProvider.getDeviceType()
    }

    /**
     * The key is the name of a Config constant from the usermanagement provider, not
     * ConfigProviderImpl's enum. When the key is absent, the literal URL is returned.
     */
    override fun getEinsteinBaseUrl(): String {
        return configManager.getString(
            com.android.mcafee.usermanagement.providers.ExternalDataProviderImpl.Config.EINSTEIN_BASE_URL.name,
            "https://einstein-qa.example"
        )
    }

    override fun getFeatureCode(): String {
        return appStateManager.featureCode
    }

    override fun getFlexPakageId(): String {
        return userInfoProvider.getFlexPakageId()
    }

    /**
     * When the tier2 migration check passes, "tier2" is appended directly. A stored flow of "abc"
     * becomes "abctier2"; otherwise the flow is returned unchanged.
     */
    override fun getFlow(isFallBackRequired: Boolean): String {
        val flow = appStateManager.flowType
        return if (isTier2MigrationFlow(isFallBackRequired))
            "${flow}tier2"
        else
            flow
    }

    override fun getGAInstallReferrerDetail(): AppStateManager.GAReferrerDetail? {
        return appStateManager.gaInstallReferrer
    }

    override fun getGlobalRefId(): String {
        return appStateManager.grid
    }

    override fun getHardwareId(): String? {
        return userInfoProvider.getHardwareId()
    }

    /**
     * An empty stored JSON string means nothing was saved, so null is returned. Any other text is
     * wrapped in ActivationParams as saved by setInitializeActivationParam.
     */
    override fun getInitializeActivationParam(): ActivationParams? {
        val initializeActivationParamAsJSon =
            appStateManager.initializeActivationParamAsJSon
        return if (initializeActivationParamAsJSon.isNotEmpty()) ActivationParams(
            initializeActivationParamAsJSon
        ) else null
    }

    override fun getIpAddress(): String? {
        return userInfoProvider.getIpAddress()
    }

    override fun getLicenceType(): String {
        return appStateManager.migratedLicenceType
    }

    override fun getMachineName(): String? {
        return userInfoProvider.getMachineName()
    }

    override fun getMigratedAccountId(): String {
        return appStateManager.migratedAccountId
    }

    override fun getMigratedHardwareId(): String? {
        return appStateManager.migratedDeviceId
    }

    override fun getNextActionCode(): String {
        return appStateManager.nextActionCode
    }

    override fun getPakageId(): String {
        return userInfoProvider.getPakageId()
    }

    override fun getProvisionId(): String {
        return appStateManager.provisionId
    }

    override fun getSoftwareId(): String? {
        return userInfoProvider.getSoftwareId()
    }

    /**
     * A blank id token, whether empty or only whitespace, counts as anonymous. This feeds the
     * tier2 check below.
     */
    override fun isAnonymous(): Boolean {
        return appStateManager.idToken.isBlank()
    }

    override fun isDataMigrationFlow(): Boolean {
        return appStateManager.isDataMigrationFlow
    }

    override fun isDeviceAdded(): Boolean {
        return appStateManager.isDeviceAdded
    }

    /**
     * EULA acceptance is the presence of the "eula_accepted" ledger state, which setEulaAccpeted
     * adds.
     */
    override fun isEulaAccepted(): Boolean {
        return ledgerManager.isStatePresent("eula_accepted")
    }

    override fun isPhoneVerificationFlow(): Boolean {
        return appStateManager.isPhoneNumberVerificationFlow
    }

    override fun persistRemoteConfigResponse(responseJson: String) {
        appStateManager.remoteConfigResponse = responseJson
    }

    /**
     * Registers the Urls with service discovery. By contrast, setDiscoveryUrl writes a plain
     * config entry keyed by the service name.
     */
    override fun saveURL(url: Urls) {
        serviceDiscovery.addService(url)
    }

    override fun setAffId(affId: String) {
        appStateManager.affId = affId
    }

    override fun setAutoRenewalFlag(arFlagValue: String) {
        appStateManager.autoRenewalFlagStored = arFlagValue
    }

    override fun setCSPTokens(data: MutableMap<String, String>) {
        appStateManager.cspTokens = data
    }

    override fun setDeviceAdded(status: Boolean) {
        appStateManager.isDeviceAdded = status
    }

    override fun setDeviceSyncStatus(code: String) {
        appStateManager.setDeviceStatus(code)
    }

    override fun setDiscoveryUrl(service: String, stringUrl: String) {
        configManager.setString(service,stringUrl)
    }

    /**
     * Adds the ledger state that isEulaAccepted checks, whatever value is passed.
     */
    override fun setEulaAccpeted(value: Boolean) {
        ledgerManager.addState("eula_accepted")
    }

    override fun setFeatureCode(featureCode: String) {
        appStateManager.featureCode = featureCode
    }

    override fun setGrid(grid: String) {
        appStateManager.grid = grid
    }

    /**
     * Stores the raw JSON text, so getInitializeActivationParam can rebuild the object from it
     * later.
     */
    override fun setInitializeActivationParam(activationParam: ActivationParams) {
        val activationParamAsJSon = activationParam.activationParams
        appStateManager.setInitializeActivationParamAsJSon(activationParamAsJSon)
    }

    override fun setNextActionCode(nextActionCode: String) {
        appStateManager.setNextActionCode(nextActionCode)
    }

    override fun setProvisionId(provisionId: String) {
        appStateManager.provisionId = provisionId
    }

    override fun setSubStatusFlag(status: Boolean) {
        appStateManager.setShowSyncSubscriptionStatusFlag(status)
    }

    override fun setSubSuccessBottomSheetFlag(status: Boolean) {
        appStateManager.setShowBottomSheetDashboardFlag(status)
    }

    /**
     * Copies the four claims from the registration response into TokenClaims, wraps them with
     * timing data in TokenProperties, and bundles both with the three tokens. Everything is saved
     * in a single setAccessToken call.
     */
    override fun setTokens(registrationResponse: RegistrationResponse) {
        val activationClaims: Token_claims = registrationResponse.token_claims
        val tokenClaims: AppStateManager.TokenClaims =
            AppStateManager.TokenClaims(
                activationClaims.aff_id,
                activationClaims.ebiz_acct_id,
                activationClaims.grid,
                activationClaims.provision_id
            )
        // The current clock time is recorded at the moment of storing; it is not taken from the
        // response. The TTLs come straight from the response.
        val tokenProperties = AppStateManager.TokenProperties(
            System.currentTimeMillis(),
            registrationResponse.access_token_ttl,
            0,
            registrationResponse.refresh_token_ttl,
            "",
            tokenClaims
        )
        val authTokens = AppStateManager.AuthTokens(
            registrationResponse.access_token,
            registrationResponse.refresh_token,
            registrationResponse.id_token,
            tokenProperties
        )
        appStateManager.setAccessToken(authTokens)
    }


    override fun setUpdatePhoneNumberSuccess(updatePhoneNumberStatus: Boolean) {
        appStateManager.setSmsAlertFeatureActivated(updatePhoneNumberStatus)
    }

    /**
     * VPN carrier and product ids are stored under fixed config keys rather than in app state.
     */
    override fun setVPNCarrierId(scCarrierId: String) {
        configManager.setString("VPN_CARRIER_ID", scCarrierId)
    }

    override fun setVPNProductId(scProductId: String) {
        configManager.setString("VPN_PRODUCT_ID", scProductId)
    }

    override fun showVPNResetDataInfo(status: Boolean) {
        appStateManager.setShowVPNResetDataInfo(status)
    }

    /**
     * Read from AppLocalStateManager, not from appStateManager like most getters here.
     */
    override fun getVPNConnectionstatus(): Boolean {
        return appLocalStateManager.isVPNConnected
    }
    /*
     * if true flow is fallbackflow for tier2 user
     * else flow for other tier user
     * */
    private fun isTier2MigrationFlow(isFallBackInitialize: Boolean): Boolean {
        // All conditions must hold: fallback was requested, the user is anonymous, this is a data
        // migration flow, and the user is a migrated paid user. Either the current tier must be
        // exactly "2", or the branding id must contain "MTP_MMS_DIRECT_0" ignoring case. Because
        // && short-circuits, a false fallback flag returns false without reading any state.
        return isFallBackInitialize && isAnonymous() && (appStateManager.isDataMigrationFlow && appStateManager.isMigratedPaidUser()) && (appStateManager.currentTier == "2" || appStateManager.brandingId.contains("MTP_MMS_DIRECT_0", true))
    }
}
