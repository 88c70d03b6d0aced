/*
 * Dagger generates the implementation of this assisted factory. create() passes the possibly null
 * callback as the assisted argument and fills ContentManagerImpl's remaining constructor
 * dependencies from the graph.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.ContentManagerImpl
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback
import dagger.assisted.AssistedFactory

@AssistedFactory
interface ContentManagerFactory {
    fun create(callback: TransportCallback?): ContentManagerImpl
}
