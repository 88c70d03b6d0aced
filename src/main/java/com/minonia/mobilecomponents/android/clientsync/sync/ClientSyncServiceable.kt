/*
 * Entry point through which a sync is started for one repository or for all repositories.
 */
package com.minonia.mobilecomponents.android.clientsync.sync

import java.io.IOException
import org.xmlpull.v1.XmlPullParserException

internal interface ClientSyncServiceable {

    @Throws(IOException::class, XmlPullParserException::class)
    fun startSync(repositoryName: String?)
}
