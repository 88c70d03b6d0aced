package com.bridato.syncdrive.android.model.datalayer.api.dv.user

/**
 * This interface handles some user information per data layer access request performed.
 */
interface UserAccount {
    /**
     * @return a String feature code, or an empty String.
     */
    val featureCode: String

    /**
     * @return TRUE if current feature code does not exists or is not loaded yet;
     * FALSE otherwise.
     */
    val isFeatureCodeEmpty: Boolean
}
