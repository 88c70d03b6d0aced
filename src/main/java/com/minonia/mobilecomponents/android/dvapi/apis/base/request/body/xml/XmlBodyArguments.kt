/*
 * Groups the dependencies XmlBody needs: the configuration holding the Dv accept header value, and
 * the OkHttp helper that parses it and builds the body.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.base.request.body.xml

import com.minonia.mobilecomponents.android.dvapi.helpers.OkHttpInstantiator
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The injector shares one instance within its singleton scope.
 */
@Singleton
data class XmlBodyArguments @Inject constructor(
    val configuration: DvConfigurable,
    val okHttpInstantiator: OkHttpInstantiator
)
