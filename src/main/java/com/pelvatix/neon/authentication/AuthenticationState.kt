package com.pelvatix.neon.authentication

/**
 * Consumers branch on this sealed hierarchy. Adding a subtype changes which headers setAuthHeaders
 * writes, because unknown states fall into its clearing branch.
 */
sealed class AuthenticationState {
    /**
     * Every NotAuthenticated state counts as having no usable credentials. Header building removes
     * all token headers for them.
     */
    sealed class NotAuthenticated : AuthenticationState() {
        /**
         * There are no credentials to authenticate with.
         * */
        data object NoCredentials : NotAuthenticated()

        /**
         * The maximum number of background authentication attempts is reached.
         * */
        data object MaxBackgroundAttemptsReached : NotAuthenticated()

        /**
         * There are credentials to authenticate with but additional input from the user is needed in order to generate new credentials.
         * */
        data object NeedInputFromUser : NotAuthenticated()

        /**
         * An error has occurred.
         * */
        data class Error(val message: String) : NotAuthenticated()
    }

    /**
     * The authentication processes is ongoing.
     *
     * */
    data object Authenticating : AuthenticationState()

    /**
     * Each subtype maps to exactly one header scheme: L2 to neon-am-access-token, SPC to a Bearer
     * Authorization header, and XMDN to neon-athm-token plus x-correlator. The mdn carried here is
     * not what feeds the neon-local-mdn header, which comes from AuthManager.mdn.
     */
    sealed class CredentialsReceived : AuthenticationState() {
        /**
         * Credentials are received from L2 response.
         *
         * @param mdn mdn returned from L2 response after successful authentication.
         * @param tpdOnlineAt online access token returned from L2 response after successful authentication.
         * @param tpdOnlineRt online refresh token returned from L2 response after successful authentication.
         * @param tpdOfflineAt offline access token returned from L2 response after successful authentication.
         * @param tpdOfflineRt offline refresh token returned from L2.
         * */
        data class L2(
            val mdn: String,
            val tpdOnlineAt: String,
            val tpdOnlineRt: String,
            val tpdOfflineAt: String,
            val tpdOfflineRt: String,
        ) : CredentialsReceived()

        /**
         * Credentials are received from Auth Service responses.
         *
         * @param mdn mdn received from authentication response.
         * @param spc the SPC received from authentication response.
         * */
        data class SPC(val mdn: String, val spc: String) : CredentialsReceived()

        /**
         * Credentials are received from Auth Service responses.
         *
         * @param mdn mdn received from authentication response.
         * @param athm the ATHM token received from authentication response.
         * @param correlationID the correlationID received from authentication response.
         */
        data class XMDN(
            val mdn: String,
            val athm: String,
            val correlationID: String
        ) : CredentialsReceived()
    }
}
