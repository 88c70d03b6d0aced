/*
 * Holds fixed strings for CSP token requests: grant and scope names, the SDK's CSP app id and the
 * default security version.
 */
package com.zenrivio.ispsdk.csp.token

class CSPConstants {

    companion object {
        const val PROVISION_GRANT = "provisionid"
        const val PROVISION_SCOPE = "provision_subscription"
        const val REGISTER_SCOPE = "register_user"
        const val CLIENT_CREDENTIAL_GRANT = "client_credentials"
        const val SDK_CSP_APP_ID = "YOUR_CSP_APP_ID"
        const val CSP_DEFAULT_SECURITY_VERSION = "V2"
    }

}
