/*
 * Describes a joined content query: URI, inner join clause, optional prefixes and grouping column.
 */
package com.minonia.mobilecomponents.android.clientsync.provider

import android.net.Uri

interface VaultJoin {

    val contentUri: Uri

    val innerJoin: String

    val joinInnerPrefix: String?

    val joinOuterPrefix: String?

    val groupByColumn: String
}
