/*
 * Bundles a user id, tokens, account fields and a status code into one mutable value that
 * implements ApplicationAuthorizing.
 */
package com.minonia.vzauthentication

import com.minonia.mobilecomponents.android.authentication.application.ApplicationAuthorizing

/**
 * Only userId and refreshToken override ApplicationAuthorizing; equals, hashCode and copy use all
 * nine vars, so reassigning any field changes its hash.
 */
data class VzAuthenticationModel(override var userId: String,
                                 override var refreshToken:String,
                                 var nabToken: String,
                                 var dvToken:String,
                                 var mdn:String,
                                 var locationUri:String,
                                 var accountType:String,
                                 var featureCode:String,
                                 var authenticationStatusCode: AuthenticationStatusCode) : ApplicationAuthorizing
