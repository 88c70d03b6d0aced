/*
 * Handles the checkAccountStatus topic by narrowing a map of subscription id to MDN in three
 * stages, each looping only over the keys the previous stage kept. The first keeps ids with a
 * non-empty SSO token, the next keeps ids whose token exchange yields a non-empty nabToken, and
 * the last keeps ids whose Tokens carry a refresh token or whose account summary does not need
 * provisioning. The surviving map is written to a newly built result on the same event. The token
 * and summary calls pass their inputs by writing request properties onto that shared event. Any
 * failure there is logged and treated as a missing value, so it drops only that id.
 */
package com.torsavio.android.sync.service.impl.handler

import android.annotation.SuppressLint
import android.text.TextUtils
import com.torsavio.android.handler.AbstractWsgHandler
import com.torsavio.android.handler.provisioning.ProvisioningUtil
import com.torsavio.android.sync.utils.SsoTokenManager
import com.torsavio.dsp.framework.ServiceReference
import com.torsavio.dsp.service.event.Event
import com.minonia.android.nabretrofit.model.accountsummary.AccountSummary
import com.minonia.android.nabretrofit.model.accounttokens.Tokens

@SuppressLint("UseSparseArrays")
class CheckAccountStatusHandler : AbstractWsgHandler(null) {

    public override fun handleEventInternal(event:
                                            Event,
                                            ref: ServiceReference) {
        log.d(LOG_TAG, "The Event topic is %s", event.topic)
        if ("sp/action/wsg/checkAccountStatus" == event.topic) {
            checkAccountStatus(event)
        }
    }

    /**
     * Example: ids 1, 2 and 3 come in, only 1 and 2 have an SSO token, and only 1 gets a nabToken.
     * If 1 has no refresh token but its summary has needProv false, the final map is {1 to its
     * MDN}. Because that map has one entry, its token status code is reported too.
     */
    internal fun checkAccountStatus(event: Event) {
        val subscriptionInfoMap =
                event.properties["param_subscription_info_map"] as HashMap<Int, String>
        val tokensMap = checkAuthTokensStatus(event, subscriptionInfoMap,
                checkSsoStatus(subscriptionInfoMap))

        val accountsSummaryMap = checkAccountSummaryStatus(event, subscriptionInfoMap,
                tokensMap)
        setAccountStatusResult(event, tokensMap, accountsSummaryMap)
    }

    internal fun setAccountStatusResult(event: Event, nabTokensMap: HashMap<Int, Tokens>,
                                        existingUserSubscriptionInfoMap: HashMap<Int, String>) {
        // Replaces the result with a new Event that keeps the previous result's properties and has
        // operation result 0, so reaching this point reports success even when no subscription
        // survived.
        event.setResult(Event(null, null, event.result?.properties,
                0, event.progressListener, event.nabRetrofitApi))

        // With exactly one surviving account, ProvisioningUtil updates the account summary result
        // and that account's Tokens status code is added. The key is in nabTokensMap because the
        // final map's keys are a subset of it.
        if (1 == existingUserSubscriptionInfoMap.size) {
            ProvisioningUtil.getProvisioningUtilInstance().
                    updateGetAccountSummaryResult(event, this.session)
            val key = existingUserSubscriptionInfoMap.keys.elementAt(0)
            event.result.setProperty("dvAccountStatusCode", nabTokensMap[key]?.status?.code)
        }
        event.result.setProperty("param_subscription_info_map",
                existingUserSubscriptionInfoMap)
    }

    internal fun checkSsoStatus(subscriptionInfoMap: HashMap<Int, String>):
            HashMap<Int, String> {
        val existingUserSubscriptionInfoMap = HashMap<Int, String>()

        for (subscriptionId in subscriptionInfoMap.keys) {
            log.d(LOG_TAG, "subscriptionInfo:(subscriptionId:%d," +
                    " subscriptionMdn: %s)", subscriptionId, subscriptionInfoMap[subscriptionId])
            val ssoToken = getSsoToken(subscriptionId)
            if (!TextUtils.isEmpty(ssoToken)) {
                // TextUtils.isEmpty has already ruled out null, so the non-null assertion cannot
                // fail here.
                existingUserSubscriptionInfoMap[subscriptionId] = ssoToken!!
            }
        }
        return existingUserSubscriptionInfoMap
    }

    internal fun checkAuthTokensStatus(event: Event, subscriptionInfoMap: HashMap<Int, String>,
                                       vlcTokensMap: HashMap<Int, String>):
            HashMap<Int, Tokens> {
        val tokensMap = HashMap<Int, Tokens>()
        // Loops over the ids that have an SSO token, passing the MDN as account name along with
        // that token. Ids whose reply has no nabToken are dropped.
        for (subscriptionId in vlcTokensMap.keys) {
            val authTokens = getAuthTokens(event, subscriptionInfoMap[subscriptionId],
                    vlcTokensMap[subscriptionId])
            if (authTokens != null && !TextUtils.isEmpty(authTokens.nabToken)) {
                tokensMap[subscriptionId] = authTokens
            }
        }
        return tokensMap
    }

    internal fun checkAccountSummaryStatus(event: Event,
                                           subscriptionInfoMap: HashMap<Int, String>,
                                           nabTokensMap: HashMap<Int, Tokens>)
            : HashMap<Int, String> {

        val summaryExistingUserSubscriptionInfoMap = HashMap<Int, String>()

        for (subscriptionId in nabTokensMap.keys) {
            val tokenV3 = nabTokensMap[subscriptionId]
            // This key reached the map through the earlier stages, which all started from
            // subscriptionInfoMap's keys.
            val subscriptionMdn = subscriptionInfoMap[subscriptionId]!!
            // A refresh token already proves the account exists; otherwise ask the account summary
            var hasAccount = tokenV3 != null && !TextUtils.isEmpty(tokenV3.refreshToken)
            if (!hasAccount) {
                // This branch runs only when there is no refresh token. tokenV3 is not null here,
                // because the earlier stage stored only non-null Tokens.
                val accountSummary = getAccountSummary(event, subscriptionMdn, tokenV3?.nabToken)
                hasAccount = accountSummary != null && !accountSummary.needProv
            }
            if (hasAccount) {
                log.d(LOG_TAG, "ExistingAccountInfo:(subscriptionId:%d, " +
                        "subscriptionMdn: %s)", subscriptionId, subscriptionMdn)
                summaryExistingUserSubscriptionInfoMap[subscriptionId] = subscriptionMdn
            }
        }
        return summaryExistingUserSubscriptionInfoMap
    }

    internal fun getSsoToken(subscriptionId: Int): String? {
        try {
            // Each access to ssoTokenManagerInstance calls SsoTokenManager.getInstance again. Any
            // exception is logged and turned into null, which checkSsoStatus treats as having no
            // token.
            return ssoTokenManagerInstance.getVlcToken(
                    subscriptionId, SSO_RETRY_COUNT)
        } catch (exception: Exception) {
            log.e(LOG_TAG, "Exception at:", exception)
        }
        return null
    }

    internal val ssoTokenManagerInstance: SsoTokenManager
        get() = SsoTokenManager.getInstance(androidContext, log, encryption)

    internal fun getAuthTokens(event: Event, accountName: String?,
                               vlcToken: String?): Tokens? {
        if (!TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(vlcToken)) {
            try {
                // These properties stay on the shared event after the call, so later calls,
                // including getAccountSummary for the same id, still see them unless they are
                // overwritten.
                event.setProperty("userName", accountName)
                event.setProperty("accountName", accountName)
                event.setProperty("TOKEN", vlcToken)
                event.setProperty("AUTH_DOMAIN_HEADER", "vzw.devices.sso.domain")
                event.setProperty("param_wsg_check_account_status", true)
                return getProvisioningUtilInstance().
                        getAuthTokens(eventRunner, event)
            } catch (exception: Exception) {
                log.e(LOG_TAG, "Exception at:", exception)
            }
        }
        return null
    }

    internal fun getAccountSummary(event: Event, accountName: String, nabToken: String?): AccountSummary? {
        // Returns null without a call when the MDN or nabToken is empty, and also when the lookup
        // throws. checkAccountSummaryStatus then treats the id as having no account.
        if (!TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(nabToken)) {
            try {
                event.setProperty("userName", accountName)
                event.setProperty("accountName", accountName)
                event.setProperty("AUTHENTICATION_TYPE", "MDN")
                event.setProperty("NAB_TOKEN", nabToken)
                event.setProperty("param_wsg_check_account_status", true)
                return getProvisioningUtilInstance().
                        getAccountSummary(eventRunner, event)
            } catch (exception: Exception) {
                log.e(LOG_TAG, "Exception at:", exception)
            }
        }
        return null
    }

    companion object {
        private const val LOG_TAG = "CheckAccountStatusHandler"
        private const val ONLY_ONE_EXISTING_USER = 1
        /**
         * Retry count passed to getVlcToken for each subscription.
         */
        private const val SSO_RETRY_COUNT = 1
    }
}
