/*
 * Implementers supply a nullable channel string and an ERP logging flag.
 */
package com.minonia.android.nab.torsavio

interface NabSdkConfigurable {
    val autoProvisionChannel: String?
    val isErpLoggingFeatureEnabled: Boolean
}
