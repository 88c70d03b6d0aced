package com.minonia.android.network.interfaces

/*
* Contract to declare that an object is protected by an authentication mechanism or scheme.
*/
interface Authorizable {
    /**
     * Supplies credentials for requests to the protected object.
     */
    val authorizing: Authorizing
    /**
     * Judges whether a result counts as authenticated success.
     */
    val authenticationCondition: Condition
}
