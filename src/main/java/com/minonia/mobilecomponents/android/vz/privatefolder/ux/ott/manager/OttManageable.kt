package com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.manager

interface OttManageable {
    /**
     * True when the OTT profile counts as registered, meaning no registration flow needs to be
     * launched.
     */
    fun isOttProfileComplete(): Boolean
    /**
     * The callback is kept and later invoked by notify with the isSuccess and isCancelled flags,
     * in that order.
     */
    fun launchOttProfileRegistration(ottCallBack: ((Boolean, Boolean) -> Unit))

    /**
     * Registration result callback.
     *
     * @param isSuccess true when the OTT Profile registration was successful.
     * @param isCancelled true when user cancelled the OTT Profile registration.
     */
    fun notify(isSuccess: Boolean, isCancelled: Boolean)

    /**
     * Updates the ott/profile/guid value in the shared preferences:
     * to nab preference context: [PreferenceManager.getNABPreference]
     * and the key: "cloud_for_life_user_id".
     */
    fun updateOttUserId(ottGuid: String)
}
