/*
 * Callback-based contract for fetching the EULA version, license URL and privacy URL, with results
 * or errors delivered through the nested listener.
 */
package com.android.mcafee.activation.eula.cloudserviceeulalink

@Deprecated(("Not used after pre-Einstein onboarding flow"))
interface EulaGetLinkService  {
    fun getEulaDetails(
        affid: Int, culture: String, pkgId: String,
        flexPkgId: String, listener: OnEulaLinkFetchedListener
    )

    interface OnEulaLinkFetchedListener {
        fun onEulaLinkFetched(eulaVer: String, licencseUrl: String, privacyUrl: String)
        fun onError()
    }
}
