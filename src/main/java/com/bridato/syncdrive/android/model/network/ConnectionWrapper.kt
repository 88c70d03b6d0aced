/*
 * Makes a DvApi configuration Serializable and adds optional address and uid providers; both
 * default to null, so implementers override only the ones they supply.
 */
package com.bridato.syncdrive.android.model.network

import com.minonia.mobilecomponents.android.dvapi.model.network.DvApiConfiguration
import java.io.Serializable
import javax.inject.Provider

interface ConnectionWrapper : DvApiConfiguration, Serializable {

    val dvAddressProvider: Provider<String>?
        get() = null

    val uidProvider: Provider<String>?
        get() = null
}
