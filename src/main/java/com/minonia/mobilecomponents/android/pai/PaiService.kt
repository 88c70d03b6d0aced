package com.minonia.mobilecomponents.android.pai

/**
 * Retrofit API of the PAI server, whose base url comes from the pai section of the SNC config
 * (see PaiNetworkBuildService). The network graph builds and provides it; no call of it is made
 * by the client yet, so it declares no endpoints.
 */
interface PaiService
