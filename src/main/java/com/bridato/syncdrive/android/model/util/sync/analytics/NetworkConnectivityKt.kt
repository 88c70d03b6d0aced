/*
 * Connectivity strings chosen by getNetworkType; clear() resets to WIFI.
 */
@file:JvmName("NetworkConnectivityKt")

package com.bridato.syncdrive.android.model.util.sync.analytics

const val WIFI = "Wifi"

const val CELLULAR = "Cellular"

const val MULTIPLE = "Multiple"
